/*
 * Jackson binding of one configuration as DCS sends it. Name, description, parent and additional
 * metadata have setters. Path, updated and version have only getters, which under Jackson's
 * default settings still lets it fill them through their private fields when reading.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.joda.time.DateTime;

/**
 * A configuration as DCS reads and writes it. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoreConfiguration {
    private String name;
    private String description;
    private String parent;
    private String path;
    /**
     * A Joda DateTime, so the mapper that reads this class must be able to handle Joda types.
     */
    private DateTime updated;
    /**
     * Only versionName is kept from this nested object, since CoreVersion ignores its other
     * fields.
     */
    private CoreVersion version;
    /**
     * Read through CoreAddlMetadataConverter, which wraps the JSON object as a string map.
     */
    private CoreAddlMetadata addlMetadata;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getPath() {
        return path;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public CoreVersion getVersion() {
        return version;
    }

    public CoreAddlMetadata getAddlMetadata() {
        return addlMetadata;
    }

    public void setAddlMetadata(CoreAddlMetadata addlMetadata) {
        this.addlMetadata = addlMetadata;
    }
}
