/*
 * Pairs a configuration's property set with its resource set. Unlike the lazily created lists
 * elsewhere, both getters return null until a set is assigned.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

import java.util.Set;

/**
 * Object representing EO Config elements body containing resource and property details.
 * 
 *
 */
public class ProviderElements {
        
	private Set<ProviderProperty> properties;
        
	private Set<ProviderResource> resources;

	public Set<ProviderProperty> getProperties() {
		return properties;
	}

	public void setProperties(Set<ProviderProperty> properties) {
		this.properties = properties;
	}

	public Set<ProviderResource> getResources() {
		return resources;
	}

	public void setResources(Set<ProviderResource> resources) {
		this.resources = resources;
	}
}
