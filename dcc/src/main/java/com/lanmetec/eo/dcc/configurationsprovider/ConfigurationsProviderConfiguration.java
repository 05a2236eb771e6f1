/*
 * Registers a prototype bean named "configsProvider" that resolves a ConfigurationsProvider by
 * bean name on each request. A caller can pass the name as an explicit argument to getBean, and
 * each call does a fresh lookup.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class ConfigurationsProviderConfiguration {

	private final ConfigurationsProviderConfigurationProperties props;
	private final BeanFactory beanFactory;

	@Autowired
	public ConfigurationsProviderConfiguration(ConfigurationsProviderConfigurationProperties props, BeanFactory beanFactory) {
		this.props = props;
		this.beanFactory = beanFactory;
	}

	@Bean(name = "configsProvider")
	@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	public ConfigurationsProvider configsProvider(String name) {
		// The lookup is type-checked: if no bean has that name, or the bean does not implement
		// ConfigurationsProvider, getBean throws.
		return beanFactory.getBean(name, ConfigurationsProvider.class);
	}
}
