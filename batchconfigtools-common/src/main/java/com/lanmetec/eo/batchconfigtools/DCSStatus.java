/*
 * Pairs each upload outcome with a numeric status and a message template. getMessage fills the %s
 * with the configuration name; templates without %s, such as UNAUTHORIZED's, ignore the argument.
 */
package com.lanmetec.eo.batchconfigtools;

import java.util.function.Consumer;

public enum DCSStatus {

	SUCCESS(0, "Configuration %s successfully uploaded"),
	FAILURE(1, "Unable to upload configuration %s , Internal error - check logs"),
	BAD_REQUEST(2, "Unable to upload configuration %s , Bad request - check the request"),
	CONFIG_DOES_NOT_EXIST(3, "Configuration %s do not exist - create the configuration before you upload"),
	RESOURCE_CONFLICT_EXCEPTION(4, "Unable to upload %s configuration - conflict error , check the configuration"),
	UNAUTHORIZED(5, "User do not have permissions to perform this operation"),
	FORBIDDEN(6, "User is forbidden to perform this operation"), CONFIG_EXIST(7, "Configuration %s is available");

	private int status;
	private String message;

	private DCSStatus(final int status, final String message) {
		this.status = status;
		this.message = message;
	}

	/**
	 * Passes the numeric status to the consumer, so FAILURE hands over 1.
	 */
	public void process(Consumer<Integer> consumer) {
		consumer.accept(status);
	}

	public int getStatus() {
		return status;
	}

	public String getMessage(String configPlaceHolder) {
		return String.format(message, configPlaceHolder);
	}

}
