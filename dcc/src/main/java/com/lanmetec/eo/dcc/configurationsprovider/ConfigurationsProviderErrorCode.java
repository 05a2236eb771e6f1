/*
 * Shared error code strings; as interface fields they are implicitly public, static and final.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

/**
 * Constants definitions representing configuration provider error code
 * 
 */
public interface ConfigurationsProviderErrorCode {
	String BAD_REQUEST = "BAD_REQUEST";
	String RESOURCE_DOES_NOT_EXIST = "RESOURCE_DOES_NOT_EXIST";
	/**
	 * The value differs from the constant name, so code comparing strings sees
	 * "RESOURCE_ALREADY_EXIST".
	 */
	String RESOURCE_CONFLICT_EXCEPTION = "RESOURCE_ALREADY_EXIST";
	String CONFIGURATION_DOES_NOT_EXIST = "CONFIGURATION_DOES_NOT_EXIST";
	String INVALID_REQUEST = "INVALID_REQUEST";
	String UNAUTHORIZED = "UNAUTHORIZED";
	String INVALID_TAG = "INVALID_TAG";
	String INVALID_PATH = "INVALID_PATH";
	String INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
	String FORBIDDEN = "FORBIDDEN";
}
