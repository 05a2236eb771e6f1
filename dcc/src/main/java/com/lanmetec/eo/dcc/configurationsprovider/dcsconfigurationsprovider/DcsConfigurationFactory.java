/*
 * Converts a ProviderConfiguration into the DcsConfiguration wrapper sent to the service. It
 * copies the name, description and parent name, and records the org flag and an optional access
 * code as additional metadata.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderConfiguration;

import java.util.HashMap;
import java.util.Map;

class DcsConfigurationFactory {
    public DcsConfiguration create(ProviderConfiguration src) {
        DcsConfiguration dcsConfiguration = new DcsConfiguration();
        CoreConfiguration dst = new CoreConfiguration();
        dst.setName(src.getName());
        dst.setDescription(src.getDescription());
        dst.setParent(src.getParentName());
        Map<String, String> map = new HashMap<>();
        // The org flag is always stored, as "true" or "false"; the access code entry is added only
        // when non-null, so the map has one or two entries.
        map.put(DcsMetadataKey.IS_ORG.getCode(), Boolean.toString(src.isOrg()));
        if(src.getAccessCode() != null){
            map.put(DcsMetadataKey.ACCESS_CODE.getCode(), src.getAccessCode());
        }
        CoreAddlMetadata addlMetadata = new CoreAddlMetadata(map);
        dst.setAddlMetadata(addlMetadata);
        dcsConfiguration.setConfiguration(dst);
        return dcsConfiguration;
    }
}
