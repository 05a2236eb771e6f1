/*
 * Collects the result of validating one build target: its errors, the target itself and any
 * expirable artifacts.
 */
package com.lanmetec.eo.dcc.buildspec;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing EO DCC build spec validation results;
 * 
 *
 */
public class DcsBuildSpecValidations {
	
	private List<BuildSpecError> errors;
	private BuildSpecTarget buildTarget;
    private List<BuildSpecExpirableArtifact> expirableArtifacts;

    /**
     * Both list getters create an empty list on first call, so callers may add to the result
     * directly; passing null to a setter makes the next get start a fresh list.
     */
    public List<BuildSpecError> getErrors() {
		if (errors == null) {
			errors = new ArrayList<>();
		}
		return errors;
	}
	
	public void setErrors(List<BuildSpecError> errors) {
		this.errors = errors;
	}

	public BuildSpecTarget getBuildTarget() {
		return buildTarget;
	}
	
	public void setBuildTarget(BuildSpecTarget buildTarget) {
		this.buildTarget = buildTarget;
	}

    public List<BuildSpecExpirableArtifact> getExpirableArtifacts() {
        if (expirableArtifacts == null) {
            expirableArtifacts = new ArrayList<>();
        }
        return expirableArtifacts;
    }

    public void setExpirableArtifacts(List<BuildSpecExpirableArtifact> expirableArtifacts) {
        this.expirableArtifacts = expirableArtifacts;
    }
}
