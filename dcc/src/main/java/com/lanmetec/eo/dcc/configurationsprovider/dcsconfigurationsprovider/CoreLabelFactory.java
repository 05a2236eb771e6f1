/*
 * Builds a CoreLabel by copying each field of a ProviderBodyLabel through the label's setters. The
 * excludes map is created only when there are resource names to exclude.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderBodyLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class CoreLabelFactory {
    /**
     * Returns a CoreLabel based on the fields of a ProviderBodyLabel
     */
    public CoreLabel create(ProviderBodyLabel providerBodyLabel) {
        CoreLabel coreLabel = new CoreLabel(providerBodyLabel.getLabel());
        coreLabel.setFromLabels(providerBodyLabel.getFromLabels());
        coreLabel.setTraverseHierarchy(providerBodyLabel.getTraverseHierarchy());
        coreLabel.setIncludeContent(providerBodyLabel.getIncludeContent());
        coreLabel.setUpdateResourceVersion(providerBodyLabel.isUpdateResourceVersion());
        // CollectionUtils.isEmpty is true for both null and empty lists, so in either case
        // excludes is left null rather than set to an empty map.
        if (!CollectionUtils.isEmpty(providerBodyLabel.getExcludeResourcesNames())) {
            Map<String, List<String>> excludes = new HashMap<String, List<String>>();
            // The caller's list is stored by reference, not copied, so later changes to it show in
            // the label.
            excludes.put(CoreLabel.EXCLUDES_RESOURCES_KEY, providerBodyLabel.getExcludeResourcesNames());
            coreLabel.setExcludes(excludes);
        }
        coreLabel.setApprove(providerBodyLabel.isApprove());
        return coreLabel;
    }
}
