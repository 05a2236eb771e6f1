package com.lanmetec.eo.batchconfigtools;

public final class ValidationErrorCode {

	private ValidationErrorCode() {

	}

	// null or missing value
	public static final String CONFIGURATION_CODE_IS_NULL = "isNull";

	// invalid size
	public static final String CONFIGURATION_CODE_SIZE_INVALID = "hasInvalidSize";

	// invalid characters
	public static final String CONFIGURATION_CODE_CHARACTERS_INVALID = "hasInvalidCharacters";

}
