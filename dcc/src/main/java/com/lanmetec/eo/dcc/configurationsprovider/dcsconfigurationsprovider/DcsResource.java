/*
 * Jackson-bound wrapper around one CoreResource that ignores unknown incoming fields; the
 * no-argument constructor leaves the resource null until setResource is called.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsResource {

	private CoreResource resource;

	public DcsResource() {}
	
	public DcsResource(CoreResource resource) {
		this.resource = resource;
	}
	
	public CoreResource getResource() {
		return resource;
	}

	public void setResource(CoreResource resource) {
		this.resource = resource;
	}
}
