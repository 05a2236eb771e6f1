package com.lanmetec.eo.dcc.configurationsprovider;

import org.springframework.stereotype.Component;

/**
 * The settings ConfigurationsProviderConfiguration is built with.
 */
@Component
public class ConfigurationsProviderConfigurationProperties {
}
