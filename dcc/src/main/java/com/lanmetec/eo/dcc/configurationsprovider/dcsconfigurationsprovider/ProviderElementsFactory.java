/*
 * Bundles the given sets of provider properties and resources into a new ProviderElements, passing
 * the set references straight to its setters.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderElements;
import com.lanmetec.eo.dcc.configurationsprovider.ProviderProperty;
import com.lanmetec.eo.dcc.configurationsprovider.ProviderResource;

import java.util.Set;

class ProviderElementsFactory {
	
	public ProviderElements create(Set<ProviderProperty> properties, Set<ProviderResource> resources) {
		ProviderElements dst = new ProviderElements();
		dst.setProperties(properties);
		dst.setResources(resources);
		return dst;
	}
}
