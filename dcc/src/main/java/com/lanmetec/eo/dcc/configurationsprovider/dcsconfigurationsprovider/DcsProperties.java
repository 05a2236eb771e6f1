package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The reply of DCS to a request for the properties of a configuration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DcsProperties {
}
