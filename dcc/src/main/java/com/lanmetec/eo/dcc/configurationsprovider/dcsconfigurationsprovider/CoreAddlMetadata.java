/*
 * Wraps a string-to-string metadata map, which Jackson fills through CoreAddlMetadataConverter,
 * and reads an organization flag from it.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(converter = CoreAddlMetadataConverter.class)
public class CoreAddlMetadata {

    private Map<String, String> metadata;

    public CoreAddlMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public boolean getIsOrg() {
        // Boolean.valueOf gives true only for a case-insensitive "true", so a missing key or any
        // other value yields false; the map itself must be non-null.
        return Boolean.TRUE.equals(Boolean.valueOf(this.metadata.get(DcsMetadataKey.IS_ORG.getCode())));
    }
}
