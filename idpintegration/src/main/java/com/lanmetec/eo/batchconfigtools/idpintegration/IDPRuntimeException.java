/*
 * Unchecked wrapper that carries any exception from the authentication flow as its cause.
 */
package com.lanmetec.eo.batchconfigtools.idpintegration;

public class IDPRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	public IDPRuntimeException(Exception e) {
		super(e);
	}

}
