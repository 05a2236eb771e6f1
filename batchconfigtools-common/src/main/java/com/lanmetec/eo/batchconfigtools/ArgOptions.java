/*
 * Defines the tool's command-line options as enum constants, each holding a short flag, a long
 * flag and help text that the three getters return unchanged. The constants are grouped by
 * purpose: authentication, import sources, which configurations to act on, device targeting,
 * database connection and run control.
 */
package com.lanmetec.eo.batchconfigtools;

/**
 * Enum class containing Command Line Option Constants
 * 
 *
 */
enum ArgOptions {
	// Authentication options
	ACCESS_TOKEN_OPTION("-a", "--ACCESSTOKEN", "Specify IDP access token which will be verified by DCS"),
	DCS_URL_OPTION("-dcsURL", "--DCSURL", "Specify the server url of DCS"),
	IDP_URL_OPTION("-idpURL", "--IDPURL", "Specify the server url of IDP"),
	CLIENT_ID_OPTION("-clientId", "--CLIENTID", "Specify the client id"),
	CLIENT_SECRET_OPTION("-clientSecret", "--CLIENTSECRET", "Specify the client secret"),
	API_KEY_OPTION("-apiKey", "--APIKEY", "Specify the api key"),
	// bulk import
	ZIP_FILE_OPTION("-z", "--ZIPFILE", "Specify the zip file location to import a configuration"),
	/**
	 * ZIP_FILE_OPTION and FOLDER_OPTION both name an import source, one as an archive and one as a
	 * directory.
	 */
	FOLDER_OPTION("-d", "--DIRECTORY", "Specify the folder location to import a configuration"),
	/**
	 * GET_ALL_CONFIG and GET_CONFIG_FROM_FILE are two ways to choose which configurations to act
	 * on: every one, or the names listed in a text file.
	 */
	GET_ALL_CONFIG("-all", "--ALLCONFIG", "Perfom action on all the configurations "),
	GET_CONFIG_FROM_FILE("-file", "--CONFIGLIST", "Location of text file that contains list of configuration names"),
	// authentication
	USER_ID_OPTION("-u", "--USERID", "Specify the user id"),
	PASSWORD_OPTION("-p", "--PASSWORD", "Specify the password"),
	/**
	 * FIRM_OPTION and PATH are declared on this one line.
	 */
	FIRM_OPTION("-f", "--FIRM", "Specify the IDP firm name"), PATH("-path", "--PATH",
			"Path to export configurations/Any location the tool requires"),
	TAG("-tag", "--TAG", "Specify the configuration tag "),
	PLATFORM("-platform", "--PLATFORM", "Specify the platform name IOS/ANDROID "),
	IOSMODE("-iosmode", "--IOSMODE", "Specify the IOS mode"),
	ANDROIDMODE("-androidmode", "--ANDROIDMODE", "Specify the android mode "),
	FORMFACTOR("-formfactor", "--FORMFACTOR", "Specify the form factor"), DB_USERNAME("-dbUsername", "--DBUSERNAME",
			"Specify the DB user name"),
	DB_PASSWORD("-dbPassword", "--DBPASSWORD", "Specify the DB password"),
	/**
	 * Host and port use the short flags "-host" and "-port" without the "-db" prefix the other
	 * database options carry, so short-flag lookups must use these exact strings.
	 */
	DB_HOST("-host", "--DBHOST", "Specify the database host name"),
	DB_PORT("-port", "--DBPORT", "Specify the database port name"),
	DB_TYPE("-dbType", "--DBTYPE", "Specify the database type-"),
	/**
	 * Per their help text, both take a true or false value.
	 */
	ONLY_TERMS_OPTION("-onlyterms", "--ONLYTERMS",
			"Specify true or false if want only publish the terms for a configuration."),
	UPDATE_TERMS_VERSION("-updateTermsVersion", "--UPDATETERMSVERSION",
			"Specify true or false if you want to update the terms version in mBanking for a configuration."),

	DATABASE_SID("-dbSid", "--DBSID", "Specify the database sid"),

	DATABASE_SERVICENAME("-dbSName", "--DBSNAME", "Specify the database service name"),

	DATBASE_NAME("-dbName", "-DBNAME", "Specify the database name"),

	MODE("-mode", "-MODE", "Specify the Mode can be either Extract/Create"),

	HELP_OPTION("-h", "--HELP", "Help tool"), EXECUTION_MODE("-exMode", "--EXMODE",
			"Specify Execution Mode"), POOL_SIZE("-poolSize", "--POOLSIZE", "Specify the Thread Pool Size"),
	/**
	 * LEGACY ends the constant list, so a new option goes before its semicolon.
	 */
	LEGACY("-legacy", "--LEGACY", "Specify mode to Export BuildSpec");

	/**
	 * All three fields are set only in the constructor and no setter exists, so each constant's
	 * strings stay as declared.
	 */
	private String option;

	private String fullForm;

	private String helpString;

	/**
	 * Each constant holds three strings: the short flag, the long flag and the help text shown for
	 * it.
	 */
	private ArgOptions(String option, String fullForm, String helpString) {
		this.option = option;
		this.fullForm = fullForm;
		this.helpString = helpString;
	}

	/**
	 * Returns the short flag, for example "-a" for ACCESS_TOKEN_OPTION.
	 */
	public String getOption() {
		return option;
	}

	public String getFullForm() {
		return fullForm;
	}

	/**
	 * Returns the help text exactly as declared, including trailing spaces such as the one in
	 * GET_ALL_CONFIG's text.
	 */
	public String getHelpString() {
		return helpString;
	}
}
