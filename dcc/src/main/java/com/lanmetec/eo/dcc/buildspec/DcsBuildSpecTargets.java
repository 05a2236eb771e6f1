/*
 * Holds the list of build targets for JSON binding and skips unknown properties on read; the
 * getter creates an empty list when none is set, so it never returns null.
 */
package com.lanmetec.eo.dcc.buildspec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsBuildSpecTargets {
	
	private List<BuildSpecTarget> buildTargets;

	public List<BuildSpecTarget> getBuildTargets() {
		if (buildTargets == null) {
			buildTargets = new ArrayList<>();
		}
		return buildTargets;
	}

	public void setBuildTargets(List<BuildSpecTarget> buildTargets) {
		this.buildTargets = buildTargets;
	}

}
