/*
 * Jackson-bound wrapper around a single CoreProperty that ignores unknown incoming fields; the
 * no-argument constructor leaves the property null until setProperty is called.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsProperty {

	private CoreProperty property;

	public DcsProperty() {}
	
	public DcsProperty(CoreProperty property) {
		this.property = property;
	}
	
	public CoreProperty getProperty() {
		return property;
	}

	public void setProperty(CoreProperty property) {
		this.property = property;
	}
	
}
