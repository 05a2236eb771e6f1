/*
 * Wraps a single CoreConfiguration, the payload shape exchanged with the remote configuration
 * service.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

public class DcsConfiguration {
    private CoreConfiguration configuration;

    public CoreConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(CoreConfiguration configuration) {
        this.configuration = configuration;
    }
}
