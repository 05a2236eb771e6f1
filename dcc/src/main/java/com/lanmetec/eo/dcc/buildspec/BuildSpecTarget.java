package com.lanmetec.eo.dcc.buildspec;

import java.util.List;

/**
 * One build target as DCS writes it: platform and form factor as strings, and the target types.
 */
public class BuildSpecTarget {

	private String platform;

	private String formFactor;

	private List<String> types;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getFormFactor() {
		return formFactor;
	}

	public void setFormFactor(String formFactor) {
		this.formFactor = formFactor;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}
}
