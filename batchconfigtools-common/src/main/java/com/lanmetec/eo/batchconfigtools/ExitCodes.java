/*
 * Lists exit codes, each pairing a number with a user message; code in this module uses the
 * message as exception text. Several constants share a number: VERSION_MATCH and NOT_PUBLISHED are
 * both 26, and 30 to 33 and 46 also repeat. So the number alone does not identify a constant.
 * Declaration order does not follow numeric order either, as VALIDATION_ERROR (46) comes before
 * INVALID_CONFIGURATION_HIERARCHY (45).
 */
package com.lanmetec.eo.batchconfigtools;

/**
 * Enum class containing exit codes
 * 
 *
 */
public enum ExitCodes {

	NO_ACCESS_TOKEN_EXIT_CODE(11, "Access token is required to import/Export..."),
	NO_DIRECTORY_TOKEN_EXIT_CODE(12,
			"The path of the file that contains the configurations list should be provided..."),
	NO_HOST_URL_EXIT_CODE(13, "No host URL provided...."), NO_CONTEXT_ROOT_EXIT_CODE(14,
			"No context root provided..."),
	NO_REST_API_VERSION_EXIT_CODE(15,
			"No rest api version provided..."), MALFORMED_URL_EXIT_CODE(16, "Malformed URL...."),
	DCS_CONNECT_EXIT_CODE(17, "Unable to connect to DCS...."), INVALID_FOLDER_OR_ZIP_EXIT_CODE(18,
			"Invalid folder path or zip..."), IDP_OPTIONS_EXIT_CODE(19,
					"Please provide IDP URL, api key , client id , secret key, username & password"),
	IDP_AUTHENTICATION_EXIT_CODE(20,
			"Please check IDP URL, api key , client id , secret key, username & password"),
	GENERAL_EXIT_CODE(21, "Internal error..."),
	INVALID_ARGUMENT_EXIT_CODE(22,
			"Please provide option to get all configurations or subset of configurations"),
	FILE_NOT_FOUND(23, "Unable to read the file"), INVALID_TAG(24,
			"Invalid input Tag"), NOT_ORG_CONFIGURATION(25,
					"Specified Configuration is not type ORG "), VERSION_MATCH(26,
							"Latest Saved and Latest published versions are same"),
	/**
	 * Shares 26 with VERSION_MATCH, so getExitCode cannot tell the two apart.
	 */
	NOT_PUBLISHED(26, "Configuration is not published"), INVALID_PLATFORM(27,
			"Invalid input Platform"), INVALID_MODE(28,
					"Invalid input Mode"), INVALID_FORMFACTOR(29,
							"Invalid input formFactor"), CONFIGURATION_ALREADY_PUBLISHED(30,
									"Configuration already published"),
	TERMS_CONDITIONS_ALREADY_PUBLISHED(30, "The T&C resource was already published"),
	CONFIGURATION_PUBLISH_ORG_RFP_LABEL_NOT_PUBLISHED(31,
			"Configuration with rfp label was not published"),
	CONFIGURATION_PUBLISH_ORG_PUB_LABEL_NOT_PUBLISHED(32,
			"Configuration with pub label was not published"),
	CONFIGURATION_PUBLISH_ORG_IMPLICIT_LABEL_NOT_PUBLISHED(33,
			"Configuration with implicit label was not published"),
	/**
	 * Reuses 31, which is also held by CONFIGURATION_PUBLISH_ORG_RFP_LABEL_NOT_PUBLISHED and
	 * RESOURCE_NOT_FOUND.
	 */
	TERMS_CONDITIONS_RFP_LABEL_NOT_PUBLISHED(31,
			"T&C resource with rfp label was not published"),
	TERMS_CONDITIONS_ORG_PUB_LABEL_NOT_PUBLISHED(33,
			"T&C resource with implicit label was not published"),
	RESOURCE_NOT_FOUND(31, "Resource not found"), MODE_NOT_ENABLED(32,
			"Mode Not Enabled"), ALL_REQUEST_MODES_NOT_ENABLED(33,
					"All request modes are not enabled"),
	UNAUTHORIZED(34, "User don't have permission to perform this operation"), FORBIDDEN(35,
			"Fobidden-User don't have permission to perform this operation"), INVALID_PATH(36,
					"Invalid Path"),
	DB_OPTIONS_EXIT_CODE(37,
			"Please check DB userName,Password,Host,Port and DataBase Name. If DB is Oracle then please check SID/Service Name."),
	INVALID_DBTYPE(38, "Invalid DataBase Type"), FAILED_TO_CREATE_FILE(39,
			"Failed to Create File"), RESOURCE_DOES_NOT_EXIST(40,
					"RESOURCE_DOES_NOT_EXIST"), CONFIGURATIONS_NOT_AVAILABLE(41,
							"Configurations doesn't exist"),
	FAILED_TO_READ_FILE(42, "Failed to read Config File"), BAD_REQUEST(43,
			"BAD_REQUEST"), INVALID_PARENT(44, "Invalid Parent Name"),
	/**
	 * BatchValidator throws this message when its reflective method lookup fails.
	 */
	VALIDATION_ERROR(46, "Failed to validate configuration"), INVALID_CONFIGURATION_HIERARCHY(45,
			"Invalid Configuration Hierarchy"),
	/**
	 * Shares 46 with VALIDATION_ERROR.
	 */
	INVALID_PROPERTIESANDRESOURCES(46,
			"Properties and Resourcse shouldn't be Empty"),
	FAILED_TO_CONVERT_TO_XML(47, "Failed to convert to xml byte[] for properties and Resources"),
	FAILED_TO_DELETE_EXISTING_FILE(48,
			"Failed to delete existing File"),
	ILLEGAL_ARGUMENTS(49, "Invalid number of arguments"), NO_DIRECTORY_EXIT_CODE(50,
			"Either the path of the folder or path of bulk(fat) zip should be provided..."),
	FAILED_TO_READ_ZIP(51, "Failed to read zip file"),
	INVALID_CONFIG_NAME(52, "Invalid Configuration Name"),
	/**
	 * ExecutionMode throws this message, and ThreadConfiguration throws INVALID_POOLSIZE's, inside
	 * IllegalArgumentException.
	 */
	INVALID_EXECUTION_MODE(53, "Invalid Execution Mode"),
	INVALID_POOLSIZE(54, "Invalid Pool Size"),
	INVALID_LEGACYMODE(55, "Invalid Legacy Mode");

	/**
	 * Both fields are set only by the constructor.
	 */
	private int exitCode;
	private String message;

	private ExitCodes(final int exitCode, final String message) {
		this.exitCode = exitCode;
		this.message = message;
	}

	/**
	 * Method to get exit code corresponding to the message
	 * 
	 * @return exitCode
	 */
	public int getExitCode() {
		return exitCode;
	}

	/**
	 * Method to get the message of the exit code
	 * 
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Finds the exit code whose message matches the value, ignoring case.
	 * 
	 * @param value message to look up
	 * @return the last matching exit code or null
	 */
	public static ExitCodes getEnumNameForValue(final String value) {
		ExitCodes[] values = ExitCodes.values();
		ExitCodes enumValue = null;
		// A null value matches no constant, because equalsIgnoreCase(null) is false, so the result
		// is null. For example, "invalid path" returns INVALID_PATH.
		for (ExitCodes eachValue : values) {
			if (eachValue.getMessage().equalsIgnoreCase(value)) {
				enumValue = eachValue;
			}
		}
		return enumValue;
	}
}
