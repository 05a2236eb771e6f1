/*
 * Builds a ProviderResource that carries only the CoreResource's name; no other resource fields
 * are copied.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderResource;

class ProviderResourceFactory {
	
	public ProviderResource create(CoreResource src) {
		ProviderResource dst = new ProviderResource();
		dst.setName(src.getName());
		return dst;
	}
}
