/*
 * Checked exception for failed identity provider calls. Its constructors pass the message, cause
 * and suppression settings straight to Exception, and the authenticator throws it for failed URI,
 * query-string and HTTP steps.
 */
package com.lanmetec.eo.batchconfigtools.idpintegration;

public class IdpApiException extends Exception {

	private static final long serialVersionUID = 7252584216353370652L;

	public IdpApiException() {
		super();
	}

	public IdpApiException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public IdpApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public IdpApiException(String message) {
		super(message);
	}

	public IdpApiException(Throwable cause) {
		super(cause);
	}

}
