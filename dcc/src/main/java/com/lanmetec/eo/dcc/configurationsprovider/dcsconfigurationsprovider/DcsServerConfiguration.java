/*
 * Process-wide holder for the DCS server address, context root and REST API version.
 * createDcsConfiguration must run before getDcsConfiguration, which otherwise returns null, and
 * each call replaces the stored instance.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

public class DcsServerConfiguration {
	
	private String server;
	private String contextRoot;
	private String restApiVersion;
	
	/**
	 * Single shared instance, set only through createDcsConfiguration; an instance's values never
	 * change after construction.
	 */
	private static DcsServerConfiguration dcsServerConfiguration;
	
	private DcsServerConfiguration(String server, String contextRoot, String restApiVersion) {
		this.contextRoot = contextRoot;
		this.restApiVersion = restApiVersion;
		this.server = server;
	}

	public static synchronized void createDcsConfiguration(String server, String contextRoot, String restApiVersion) {
		dcsServerConfiguration = new DcsServerConfiguration(server, contextRoot, restApiVersion);
	}
	
	public static DcsServerConfiguration getDcsConfiguration() {
		return dcsServerConfiguration;
	}
	
	public String getServer() {
		return server;
	}
	
	public String getContextRoot() {
		return contextRoot;
	}

	public String getRestApiVersion() {
		return restApiVersion;
	}
}
