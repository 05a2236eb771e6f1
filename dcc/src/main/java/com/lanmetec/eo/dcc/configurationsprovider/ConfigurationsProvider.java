/*
 * Declares the operations a configuration provider offers: reading configurations and their
 * resources, properties and advanced elements, adding and deleting configurations, applying
 * labels, uploading resource files, and exporting a configuration or its build specifications.
 * Every method signals failure through the checked ConfigurationsProviderException. Many reads
 * take a label next to the configuration id.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

import com.lanmetec.eo.dcc.domain.UserId;

import java.util.List;
import java.util.Set;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;

public interface ConfigurationsProvider {

    String getProviderName();

    List<ProviderConfiguration> getConfigurations(UserId userId, String label)
            throws ConfigurationsProviderException;

    Resource getExportedConfiguration(UserId userId, String configurationId) throws ConfigurationsProviderException;

    ProviderConfiguration getLightweightConfiguration(UserId userId, String configId, String label)
            throws ConfigurationsProviderException;

    /**
     * Here and in applyLabels, deleteConfiguration, getConfiguration, uploadResourceFile and
     * getExportConfigurationDetails, the user id comes last, while the other methods take it
     * first, so check argument order for each method.
     */
    ProviderConfiguration addConfiguration(ProviderConfiguration providerConfiguration, UserId userId)
            throws ConfigurationsProviderException;

    void applyLabels(String configurationId, String label, UserId forUserId) throws ConfigurationsProviderException;

    void deleteConfiguration(String configurationId, UserId forUserId) throws ConfigurationsProviderException;

    ProviderConfiguration getConfiguration(String configurationId, String label, UserId userId)
            throws ConfigurationsProviderException;

    Set<ProviderResource> getResources(UserId userId, String configId, String label)
            throws ConfigurationsProviderException;

    ProviderResource getResource(UserId userId, String configurationId, String label, String resourceName)
            throws ConfigurationsProviderException;

    /**
     * Returns the raw bytes of one named resource, whereas getResource returns it as a
     * ProviderResource and getResources returns all of them as a set.
     */
    byte[] getResourceData(UserId userId, String configurationId, String label, String resourceName)
            throws ConfigurationsProviderException;

    void uploadResourceFile(String configurationId, byte[] resourceContent, UserId forUserId)
            throws ConfigurationsProviderException;

    ByteArrayResource getExportConfigurationDetails(String configurationId, UserId userId)
            throws ConfigurationsProviderException;

    ProviderElements getAdvancedConfiguration(UserId userId, String configId, String label)
            throws ConfigurationsProviderException;

    Set<ProviderProperty> getProperties(UserId userId, String configId, String label)
            throws  ConfigurationsProviderException;

    ProviderProperty getProperty(UserId userId, String configId, String label, String propertyName)
            throws ConfigurationsProviderException;

    /**
     * Takes a ProviderBuildSpecRequest, such as one built by
     * ProviderBuildSpecExportRequestFactory, and returns the export as an in-memory byte resource.
     */
    ByteArrayResource getExportedBuildSpecifications(UserId userId, String configurationId, ProviderBuildSpecRequest providerBuildSpec) throws ConfigurationsProviderException;
}
