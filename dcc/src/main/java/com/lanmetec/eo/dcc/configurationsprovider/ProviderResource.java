package com.lanmetec.eo.dcc.configurationsprovider;

/**
 * A resource of a configuration, known by its name.
 */
public class ProviderResource {

	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
