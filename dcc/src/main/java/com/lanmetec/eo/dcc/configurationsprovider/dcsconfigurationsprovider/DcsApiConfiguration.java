/*
 * Supplies per-call DcsRestTemplate instances: the bean is prototype-scoped and takes an access
 * token, so each call gets a new template bound to the value passed in.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class DcsApiConfiguration {

    private final BeanFactory beanFactory;

    @Autowired
    public DcsApiConfiguration(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Bean(name = "dcsRestTemplate")
    @Scope("prototype")
    public DcsRestTemplate dcsRestTemplate(String accessToken) {
        return new DcsRestTemplate(accessToken);
    }
}
