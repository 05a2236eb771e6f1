/*
 * Holds the settings of one label, on top of CoreBaseLabel. These include hierarchy traversal,
 * whether content is included, resource exclusions, whether resource versions are updated and
 * whether the label is approved. Unknown JSON fields are ignored when it is read. CoreLabelFactory
 * fills it from a ProviderBodyLabel.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
class CoreLabel extends CoreBaseLabel {
    /**
     * Map key under which CoreLabelFactory stores the excluded resource names in excludes.
     */
    public static final String EXCLUDES_RESOURCES_KEY = "resources";

    private boolean traverseHierarchy;
    /**
     * Defaults to false unless a setter or deserialization changes it.
     */
    private boolean includeContent = false;
    /**
     * Stays null unless set; CoreLabelFactory sets it only when there are resource names to
     * exclude.
     */
    private Map<String, List<String>> excludes;
    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    private boolean updateResourceVersion = true;
    private boolean approve;

    public CoreLabel(String label) {
        super(label);
    }

    public boolean isTraverseHierarchy() {
        return traverseHierarchy;
    }

    public void setTraverseHierarchy(boolean traverseHierarchy) {
        this.traverseHierarchy = traverseHierarchy;
    }

    public boolean getIncludeContent() {
        return includeContent;
    }

    public void setIncludeContent(boolean includeContent) {
        this.includeContent = includeContent;
    }

    public Map<String, List<String>> getExcludes() {
        return excludes;
    }

    public void setExcludes(Map<String, List<String>> excludes) {
        this.excludes = excludes;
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
}
