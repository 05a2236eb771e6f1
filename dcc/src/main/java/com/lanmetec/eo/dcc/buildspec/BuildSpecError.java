package com.lanmetec.eo.dcc.buildspec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One error of a build spec validation result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuildSpecError {
}
