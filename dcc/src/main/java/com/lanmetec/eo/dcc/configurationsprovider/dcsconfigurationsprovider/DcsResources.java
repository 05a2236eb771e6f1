/*
 * Jackson-bound list of CoreResource entries that ignores unknown incoming fields; both the
 * constructor and setResourceList keep the given list reference, and the default constructor
 * leaves it null.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
class DcsResources {

	private List<CoreResource> resourceList;

	public DcsResources() {}
	
	public DcsResources(List<CoreResource> resourceList) {
		this.resourceList = resourceList;
	}
	
	public List<CoreResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<CoreResource> resourceList) {
		this.resourceList = resourceList;
	}
	
	
}
