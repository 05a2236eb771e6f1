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

	DcsConfigurations getConfigurations(UserId userId, String filter) throws ConfigurationsProviderException;

	DcsConfiguration getConfiguration(String configurationName, String org, UserId userId) throws ConfigurationsProviderException;
	
	DcsConfiguration createConfiguration(DcsConfiguration dcsConfiguration, UserId userId) throws ConfigurationsProviderException;
	
    DcsResources getResources(String configName, String org, UserId userId) throws ConfigurationsProviderException;
	
	DcsResource getResource(String configurationName, String org, String resourceName,  UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Returns the raw content bytes, whereas getResource returns a DcsResource wrapper.
	 */
	byte[] getResourceData(String configurationName, String org, String resourceName,  UserId userId) throws ConfigurationsProviderException;
	
    /**
     * Identifies the configuration by id, not by name and org as most other calls do.
     */
    DcsConfiguration uploadResourceFile(String configurationId, byte[] data, UserId userId) throws ConfigurationsProviderException;

	ByteArrayResource exportConfiguration(String configName, String org, UserId userId) throws ConfigurationsProviderException;
	
	DcsProperties getProperties(String configName, String org, UserId userId) throws ConfigurationsProviderException;
	
	DcsProperty getProperty(String configName, String org, String propertyName, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Overload that takes an orgs path string. The variant below takes a ProviderBodyLabel
	 * instead.
	 */
	void applyLabels(String configName, String orgsPath, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Takes only the configuration name, with no org.
	 */
	void deleteConfiguration(String configurationName, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * The deliver-only-marked-for-install flag is passed as a String, not a boolean.
	 */
	ByteArrayResource exportBuildSpec(String configurationName, DcsBuildSpecTargets dcsBuildSpecTargets, String deliverOnlyMarkedForInstall, UserId userId) throws ConfigurationsProviderException;
	
	/**
	 * Takes the same arguments as exportBuildSpec but returns validations instead of a
	 * ByteArrayResource.
	 */
	DcsBuildSpecValidations validateBuildSpecificationExportRequest(String configurationName, DcsBuildSpecTargets dcsBuildSpecTargets, String deliverOnlyMarkedForInstall, UserId userId) throws ConfigurationsProviderException;

	DcsBuildSpecTargets getBuildSpecTargets(String configName, String org, UserId userId) throws ConfigurationsProviderException;
	
	void applyLabels(String configName, ProviderBodyLabel data, UserId userId) throws ConfigurationsProviderException;
	
	void applyLabelsToResource(String configName, String resourcePath, ProviderBodyLabel data, UserId userId) throws ConfigurationsProviderException;

	DcsProperty createProperty(String configName, DcsProperty property, UserId userId) throws ConfigurationsProviderException;
}
