/*
 * Builds a ProviderProperty from a CoreProperty's name and value, one new object per call.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderProperty;

class ProviderPropertyFactory {
	
	public ProviderProperty create(CoreProperty src) {
		return new ProviderProperty(src.getName(), src.getValue());
	}
}
