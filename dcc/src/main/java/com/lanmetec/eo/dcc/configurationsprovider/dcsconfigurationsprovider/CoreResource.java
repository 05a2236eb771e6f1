/*
 * Jackson-bound value for a named resource: its MIME type, its version, its extra metadata and the
 * configuration it belongs to. Unknown JSON fields are skipped, and each field has a plain getter
 * and setter.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoreResource {
    private CoreVersion version;
    /**
     * Read through CoreAddlMetadataConverter, so the JSON object must map strings to strings;
     * getIsOrg on it reads the organization flag.
     */
    private CoreAddlMetadata addlMetadata;
    private String name;
    /**
     * Kept as the raw string from the JSON; it is not parsed or checked here.
     */
    private String mimeType;
    private CoreConfiguration configuration;

    public CoreVersion getVersion() {
        return version;
    }

    public void setVersion(CoreVersion version) {
        this.version = version;
    }

    public CoreAddlMetadata getAddlMetadata() {
        return addlMetadata;
    }

    public void setAddlMetadata(CoreAddlMetadata addlMetadata) {
        this.addlMetadata = addlMetadata;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public CoreConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(CoreConfiguration configuration) {
        this.configuration = configuration;
    }
}
