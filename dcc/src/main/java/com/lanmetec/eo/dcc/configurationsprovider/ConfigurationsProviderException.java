/*
 * A checked exception that ConfigurationsProvider methods declare for failures; each constructor
 * only forwards its arguments to Exception.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

public class ConfigurationsProviderException extends Exception {

	/**
	 * Fixes the serialization version id instead of letting the JVM compute one from the class
	 * shape.
	 */
	private static final long serialVersionUID = -6847413747546013908L;

	public ConfigurationsProviderException() {
		super();
	}

	public ConfigurationsProviderException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ConfigurationsProviderException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigurationsProviderException(String message) {
		super(message);
	}

	public ConfigurationsProviderException(Throwable cause) {
		super(cause);
	}

}
