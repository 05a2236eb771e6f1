package com.lanmetec.eo.dcc.configurationsprovider;

/**
 * A property of a configuration: its name and value.
 */
public class ProviderProperty {

	private final String name;
	private final String value;

	public ProviderProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
