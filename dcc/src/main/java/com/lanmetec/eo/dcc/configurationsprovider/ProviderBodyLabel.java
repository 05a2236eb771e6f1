package com.lanmetec.eo.dcc.configurationsprovider;

import java.util.List;

/**
 * Body for creating a label from existing labels. Each constructor leaves unset fields at their
 * defaults: traverseHierarchy false, includeContent true, updateResourceVersion true, approve
 * false, lists null. Lists are kept by reference, so later changes to the caller's list show here.
 */
public class ProviderBodyLabel {

	/**
	 * Leaves approve false and updateResourceVersion true.
	 */
	public ProviderBodyLabel(String label, boolean traverseHierarchy, List<String> fromLabels, boolean includeContent,
			List<String> excludeResourcesNames) {
		super();
		this.label = label;
		this.traverseHierarchy = traverseHierarchy;
		this.fromLabels = fromLabels;
		this.includeContent = includeContent;
		this.excludeResourcesNames = excludeResourcesNames;
	}

	/**
	 * Leaves excludeResourcesNames null and updateResourceVersion true.
	 */
	public ProviderBodyLabel(String label, boolean traverseHierarchy, List<String> fromLabels, boolean includeContent,
                             boolean approve) {
        super();
        this.label = label;
        this.traverseHierarchy = traverseHierarchy;
        this.fromLabels = fromLabels;
        this.includeContent = includeContent;
        this.approve = approve;
    }

	/**
	 * Sets only label and fromLabels; every flag keeps its default.
	 */
	public ProviderBodyLabel(String label, List<String> fromLabels) {
        super();
        this.label = label;
        this.fromLabels = fromLabels;
    }

    /**
     * Label value
     */
	private String label;

	/**
	 * Whether to include all preceding objects or not. Default is false.
	 */
	private boolean traverseHierarchy = false;

	/**
	 * Tags from which new label will be created
	 */
	private List<String> fromLabels;

	/**
     * Whether the label should contain all the resources and configuration elements or only the difference from
     * the fromLabels. Defaults to true.
     */
    private boolean includeContent = true;

	/**
	 * List of resources that must not belong to this label.
	 */
    private List<String> excludeResourcesNames;

    /**
     * Boolean value for whether the label should contain updated resource version or not. Default is true.
     */
    private boolean updateResourceVersion = true;

    /**
     * No initializer, so this is false unless a constructor or setter sets it.
     */
    private boolean approve;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean getTraverseHierarchy() {
		return traverseHierarchy;
	}

	public void setTraverseHierarchy(boolean traverseHierarchy) {
		this.traverseHierarchy = traverseHierarchy;
	}

	public List<String> getFromLabels() {
		return fromLabels;
	}

	public void setFromLabels(List<String> fromLabels) {
		this.fromLabels = fromLabels;
	}

	public boolean getIncludeContent() {
		return includeContent;
	}

	public void setIncludeContent(boolean includeContent) {
		this.includeContent = includeContent;
	}

	public List<String> getExcludeResourcesNames() {
		return excludeResourcesNames;
	}

	public void setExcludeResourcesNames(List<String> excludeResourcesNames) {
		this.excludeResourcesNames = excludeResourcesNames;
	}

    public boolean isUpdateResourceVersion() {
        return updateResourceVersion;
    }

    public void setUpdateResourceVersion(boolean updateResourceVersion) {
        this.updateResourceVersion = updateResourceVersion;
    }

    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

	/**
	 * Sets only label, fromLabels and updateResourceVersion. includeContent stays true and
	 * traverseHierarchy stays false.
	 */
	public ProviderBodyLabel(String label, List<String> fromLabels, boolean updateResourceVersion) {
		this.label = label;
		this.fromLabels = fromLabels;
		this.updateResourceVersion = updateResourceVersion;
	}
}
