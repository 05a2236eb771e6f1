package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The version DCS reports for a configuration, property or resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoreVersion {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
