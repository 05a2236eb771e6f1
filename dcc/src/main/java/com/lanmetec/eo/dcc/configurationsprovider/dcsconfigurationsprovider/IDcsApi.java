/*
 * Declares operations for reading and changing configurations, which are named and mostly read at
 * a label, along with their resources, properties, labels and build specification exports. Callers
 * depend only on these signatures, so any implementation can be put behind them. Exported content
 * comes back as Spring ByteArrayResource values.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.buildspec.DcsBuildSpecTargets;
import com.lanmetec.eo.dcc.buildspec.DcsBuildSpecValidations;
import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;
import com.lanmetec.eo.dcc.configurationsprovider.ProviderBodyLabel;
import com.lanmetec.eo.dcc.domain.UserId;

import org.springframework.core.io.ByteArrayResource;

/**
 * Each operation takes the requesting UserId and reports failure as
 * ConfigurationsProviderException.
 */
public interface IDcsApi {

	/**
	 * Unlike every other method here, this one takes the UserId first, before the label.
	 */
	DcsConfigurations getConfigurations(UserId userId, String label) throws ConfigurationsProviderException;

	/**
	 * Arguments go name, then label, then user. Both strings share a type, so swapping them still
	 * compiles.
	 */
	DcsConfiguration getConfiguration(String configurationName, String label, UserId userId) throws ConfigurationsProviderException;
	
	DcsConfiguration createConfiguration(DcsConfiguration dcsConfiguration, UserId userId) throws ConfigurationsProviderException;
	
    DcsResources getResources(String configName, String label, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * The resource is found by configuration name, then label, then resource name, in that order.
	 */
	DcsResource getResource(String configurationName, String label, String resourceName,  UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Returns the raw content bytes, whereas getResource returns a DcsResource wrapper.
	 */
	byte[] getResourceData(String configurationName, String label, String resourceName,  UserId userId) throws ConfigurationsProviderException;
	
    /**
     * Takes a configuration name and raw bytes but no label, and returns the DcsConfiguration
     * rather than a resource.
     */
    DcsConfiguration uploadResourceFile(String configName, byte[] data, UserId userId) throws ConfigurationsProviderException;

	ByteArrayResource exportConfiguration(String configName, String label, UserId userId) throws ConfigurationsProviderException;
	
	DcsProperties getProperties(String configName, String label, UserId userId) throws ConfigurationsProviderException;
	
	DcsProperty getProperty(String configName, String label, String propertyName, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Overload that takes a plain label. The variant below takes a ProviderBodyLabel instead.
	 */
	void applyLabels(String configName, String label, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Takes only the configuration name, with no label.
	 */
	void deleteConfiguration(String configurationName, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * The targets passed here select what the exported build specification covers.
	 */
	ByteArrayResource exportBuildSpec(String configurationName, DcsBuildSpecTargets dcsBuildSpecTargets, String label, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Takes the same arguments as exportBuildSpec but returns validations instead of a
	 * ByteArrayResource.
	 */
	DcsBuildSpecValidations validateBuildSpecificationExportRequest(String configurationName, DcsBuildSpecTargets dcsBuildSpecTargets, String label, UserId userId) throws ConfigurationsProviderException;

	DcsBuildSpecTargets getBuildSpecTargets(String configName, String label, UserId userId) throws ConfigurationsProviderException;
	
	void applyLabels(String configName, ProviderBodyLabel data, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Unlike applyLabels, this also takes a resource path, so the labels go to that one resource
	 * within the configuration.
	 */
	void applyLabelsToResource(String configName, String resourcePath, ProviderBodyLabel data, UserId userId) throws ConfigurationsProviderException;

	/**
	 * Takes a configuration name but no label, and returns a DcsProperty.
	 */
	DcsProperty createProperty(String configName, DcsProperty property, UserId userId) throws ConfigurationsProviderException;
}
