/*
 * Holds a list of CoreConfiguration entries for Jackson binding, skipping any incoming fields that
 * the class does not declare.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsConfigurations {

	private List<CoreConfiguration> configList;

	public List<CoreConfiguration> getConfigList() {
		return configList;
	}

	/**
	 * Stores the given list reference as it is.
	 */
	public void setConfigList(List<CoreConfiguration> configurationsList) {
		this.configList = configurationsList;
	}
}
