/*
 * Turns raw command-line tokens into a map from option text to value, answers typed questions
 * about that map, and prints commons-cli help listings for each operation. The constructor rejects
 * an empty token array and then walks the tokens once, so every getter afterwards only reads the
 * filled map. Each getter looks up both the short and the full form of one ArgOptions entry and
 * keeps the first non-null value through orValue, so either spelling works. Each printHelp method
 * starts from the shared set returned by help(), adds the options one operation needs, and then
 * prints.
 */
package com.lanmetec.eo.batchconfigtools;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;

/**
 * Represents the parsed command line arguments provided to the application.
 */
public final class Args {

    /**
     * Keyed by the option text exactly as typed after trimming, so the short and full forms of one
     * option are separate keys. Values are trimmed tokens, or "" for the help option. Only parsing
     * during construction writes to it.
     */
    private Map<String, String> arguments = new HashMap<>();

    /**
     * Passed to HelpFormatter.printHelp as the command-line syntax, so it is the text shown on the
     * usage line of every help listing.
     */
    public static final String HELP_OPTION = "java -jar {jar name}";

    /**
     * Parse the parameters and store them
     * 
     * @param args The arguments from the command line
     * @throws IllegalArgumentException When too few parameters provided
     */
    public Args(String... args) {
        // Only an empty array is refused here. A single token, such as one bare option, is
        // accepted and may leave the map empty.
        if (args.length < 1) {
            throw new IllegalArgumentException(ExitCodes.ILLEGAL_ARGUMENTS.getMessage());
        }
        parseArguments(args);
    }

    /**
     * Store the command line argument options providing the values
     * 
     * @param args The arguments from the command line
     * @return Always false
     */
    private boolean parseArguments(String... args) {
        boolean parsed = false;
        // Starts empty, so a value token that comes before the first option is stored under the
        // key "" rather than dropped. For tokens x, -a, y the map becomes {"" = x, -a = y}.
        String option = "";
        for (int i = 0; i < args.length; i++) {
            // Any token whose trimmed text begins with a hyphen is taken as an option name. This
            // includes a negative number meant as a value, which then leaves the preceding option
            // without a value.
            if (args[i].trim().startsWith("-")) {
                // An option is only remembered here, not stored; it enters the map when a later
                // value token arrives. For tokens -a, x, -b, -c, y, z the map ends as {-a = x, -c
                // = z}: -b is never stored and y is overwritten by z.
                option = args[i].trim();

                // Help is matched by its short or its full form and stored at once, so
                // isHelpOptionProvided sees it even when it is the last token. A value token after
                // it replaces the empty string, and that value still counts as present.
                if (option.equals(ArgOptions.HELP_OPTION.getOption())
                        || option.equals(ArgOptions.HELP_OPTION.getFullForm())) {
                    // The help option takes no value, so it is stored with an empty one
                    arguments.put(option, "");
                }

            } else {
                // The trimmed value goes under the most recent option. A second value for the same
                // option, or the same option repeated with a new value, overwrites the earlier
                // one, so the last value wins.
                arguments.put(option, args[i].trim());
            }
        }

        return parsed;
    }

    /**
     * This and every other "provided" check below mean that a value was stored under either form.
     * By the parsing rule that needs a non-hyphen token after the option, so an option given with
     * nothing after it reads as absent.
     */
    public boolean isAccessTokenProvided() {
        return orValue(arguments.get(ArgOptions.ACCESS_TOKEN_OPTION.getOption()),
                arguments.get(ArgOptions.ACCESS_TOKEN_OPTION.getFullForm())) != null;
    }

    /**
     * The short form is looked up first. When both forms were given, the short form's value is
     * returned whatever their order on the command line.
     */
    public String getAccessToken() {
        return orValue(arguments.get(ArgOptions.ACCESS_TOKEN_OPTION.getOption()),
                arguments.get(ArgOptions.ACCESS_TOKEN_OPTION.getFullForm()));
    }

    public boolean isUrlProvided() {
        return orValue(arguments.get(ArgOptions.DCS_URL_OPTION.getOption()),
                arguments.get(ArgOptions.DCS_URL_OPTION.getFullForm())) != null;
    }

    /**
     * Uses the same entry as isUrlProvided, so it is null exactly when that check is false.
     */
    public String getDCSUrl() {
        return orValue(arguments.get(ArgOptions.DCS_URL_OPTION.getOption()),
                arguments.get(ArgOptions.DCS_URL_OPTION.getFullForm()));
    }

    public String getIDPUrl() {
        return orValue(arguments.get(ArgOptions.IDP_URL_OPTION.getOption()),
                arguments.get(ArgOptions.IDP_URL_OPTION.getFullForm()));
    }

    public String getClientId() {
        return orValue(arguments.get(ArgOptions.CLIENT_ID_OPTION.getOption()),
                arguments.get(ArgOptions.CLIENT_ID_OPTION.getFullForm()));
    }

    public String getClientSecret() {
        return orValue(arguments.get(ArgOptions.CLIENT_SECRET_OPTION.getOption()),
                arguments.get(ArgOptions.CLIENT_SECRET_OPTION.getFullForm()));
    }

    public String getApiKey() {
        return orValue(arguments.get(ArgOptions.API_KEY_OPTION.getOption()),
                arguments.get(ArgOptions.API_KEY_OPTION.getFullForm()));
    }

    public String getUserId() {
        return orValue(arguments.get(ArgOptions.USER_ID_OPTION.getOption()),
                arguments.get(ArgOptions.USER_ID_OPTION.getFullForm()));
    }

    public String getPassword() {
        return orValue(arguments.get(ArgOptions.PASSWORD_OPTION.getOption()),
                arguments.get(ArgOptions.PASSWORD_OPTION.getFullForm()));
    }

    public String getFirmName() {
        return orValue(arguments.get(ArgOptions.FIRM_OPTION.getOption()),
                arguments.get(ArgOptions.FIRM_OPTION.getFullForm()));
    }

    public String getOnlyTerms() {
        return orValue(arguments.get(ArgOptions.ONLY_TERMS_OPTION.getOption()),
                arguments.get(ArgOptions.ONLY_TERMS_OPTION.getFullForm()));
    }

    /**
     * Reads the same entry as getFolder, so this is true exactly when getFolder would return
     * non-null.
     */
    public boolean isDirectory() {
        return orValue(arguments.get(ArgOptions.FOLDER_OPTION.getOption()),
                arguments.get(ArgOptions.FOLDER_OPTION.getFullForm())) != null;
    }

    /**
     * Like the other flags, the get-all option counts only when some value token follows it.
     * parseArguments stores no entry for a bare option other than help.
     */
    public boolean isAll() {
        return orValue(arguments.get(ArgOptions.GET_ALL_CONFIG.getOption()),
                arguments.get(ArgOptions.GET_ALL_CONFIG.getFullForm())) != null;
    }

    /**
     * Shares its entry with getOnlyTerms, so it is true exactly when that getter returns non-null.
     */
    public boolean isOnlyTermsProvided() {
        return orValue(arguments.get(ArgOptions.ONLY_TERMS_OPTION.getOption()),
                arguments.get(ArgOptions.ONLY_TERMS_OPTION.getFullForm())) != null;
    }

    /**
     * Shares its entry with getFile, so it is true exactly when getFile returns a value.
     */
    public boolean isGetConfigFromFile() {
        return orValue(arguments.get(ArgOptions.GET_CONFIG_FROM_FILE.getOption()),
                arguments.get(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm())) != null;
    }

    public String getFile() {
        return orValue(arguments.get(ArgOptions.GET_CONFIG_FROM_FILE.getOption()),
                arguments.get(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm()));
    }

    public String getTag() {
        return orValue(arguments.get(ArgOptions.TAG.getOption()),
                arguments.get(ArgOptions.TAG.getFullForm()));
    }

    public String getDBSid() {
        return orValue(arguments.get(ArgOptions.DATABASE_SID.getOption()),
                arguments.get(ArgOptions.DATABASE_SID.getFullForm()));
    }

    public String getDBServiceName() {
        return orValue(arguments.get(ArgOptions.DATABASE_SERVICENAME.getOption()),
                arguments.get(ArgOptions.DATABASE_SERVICENAME.getFullForm()));
    }

    public String getDBPassword() {
        return orValue(arguments.get(ArgOptions.DB_PASSWORD.getOption()),
                arguments.get(ArgOptions.DB_PASSWORD.getFullForm()));
    }

    public String getDBUserName() {
        return orValue(arguments.get(ArgOptions.DB_USERNAME.getOption()),
                arguments.get(ArgOptions.DB_USERNAME.getFullForm()));
    }

    public String getDBHost() {
        return orValue(arguments.get(ArgOptions.DB_HOST.getOption()),
                arguments.get(ArgOptions.DB_HOST.getFullForm()));
    }

    /**
     * Returned as the raw string. No numeric parsing happens here, so converting it, and handling
     * failure on non-numeric text, is the caller's job.
     */
    public String getDBPort() {
        return orValue(arguments.get(ArgOptions.DB_PORT.getOption()),
                arguments.get(ArgOptions.DB_PORT.getFullForm()));
    }

    public String getDBType() {
        return orValue(arguments.get(ArgOptions.DB_TYPE.getOption()),
                arguments.get(ArgOptions.DB_TYPE.getFullForm()));
    }

    public String getDBName() {
        return orValue(arguments.get(ArgOptions.DATBASE_NAME.getOption()),
                arguments.get(ArgOptions.DATBASE_NAME.getFullForm()));
    }

    public String getMode() {
        return orValue(arguments.get(ArgOptions.MODE.getOption()),
                arguments.get(ArgOptions.MODE.getFullForm()));
    }

    /**
     * True only when all seven values (IDP URL, client id, client secret, API key, firm, user id,
     * password) are present under either form; the DCS URL and access token play no part. The &&
     * chain stops at the first missing value.
     */
    public boolean areIDPOptionsSpecified() {
        return orValue(arguments.get(ArgOptions.IDP_URL_OPTION.getOption()),
                arguments.get(ArgOptions.IDP_URL_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.CLIENT_ID_OPTION.getOption()),
                        arguments.get(ArgOptions.CLIENT_ID_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.CLIENT_SECRET_OPTION.getOption()),
                        arguments.get(ArgOptions.CLIENT_SECRET_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.API_KEY_OPTION.getOption()),
                        arguments.get(ArgOptions.API_KEY_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.FIRM_OPTION.getOption()),
                        arguments.get(ArgOptions.FIRM_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.USER_ID_OPTION.getOption()),
                        arguments.get(ArgOptions.USER_ID_OPTION.getFullForm())) != null
                && orValue(arguments.get(ArgOptions.PASSWORD_OPTION.getOption()),
                        arguments.get(ArgOptions.PASSWORD_OPTION.getFullForm())) != null;
    }

    public boolean isZipFile() {
        return orValue(arguments.get(ArgOptions.ZIP_FILE_OPTION.getOption()),
                arguments.get(ArgOptions.ZIP_FILE_OPTION.getFullForm())) != null;
    }

    /**
     * Shares its entry with getPath and isValidPath, so all three see the same short-first value.
     */
    public boolean isPathProvided() {
        return orValue(arguments.get(ArgOptions.PATH.getOption()),
                arguments.get(ArgOptions.PATH.getFullForm())) != null;
    }

    public String getPath() {
        return orValue(arguments.get(ArgOptions.PATH.getOption()),
                arguments.get(ArgOptions.PATH.getFullForm()));
    }

    /**
     * Shares its entry with isZipFile, so it is null exactly when that check is false.
     */
    public String getZipFile() {
        return orValue(arguments.get(ArgOptions.ZIP_FILE_OPTION.getOption()),
                arguments.get(ArgOptions.ZIP_FILE_OPTION.getFullForm()));
    }

    /**
     * Relies on the empty-string entry written during parsing. Only a null check, not an emptiness
     * check, lets that entry count as present.
     */
    public boolean isHelpOptionProvided() {
        return orValue(arguments.get(ArgOptions.HELP_OPTION.getOption()),
                arguments.get(ArgOptions.HELP_OPTION.getFullForm())) != null;
    }

    public String getFolder() {
        return orValue(arguments.get(ArgOptions.FOLDER_OPTION.getOption()),
                arguments.get(ArgOptions.FOLDER_OPTION.getFullForm()));
    }

    public String getPlatform() {
        return orValue(arguments.get(ArgOptions.PLATFORM.getOption()),
                arguments.get(ArgOptions.PLATFORM.getFullForm()));
    }

    public String getIosMode() {
        return orValue(arguments.get(ArgOptions.IOSMODE.getOption()),
                arguments.get(ArgOptions.IOSMODE.getFullForm()));
    }

    public String getAndroidMode() {
        return orValue(arguments.get(ArgOptions.ANDROIDMODE.getOption()),
                arguments.get(ArgOptions.ANDROIDMODE.getFullForm()));
    }

    public String getFormFactor() {
        return orValue(arguments.get(ArgOptions.FORMFACTOR.getOption()),
                arguments.get(ArgOptions.FORMFACTOR.getFullForm()));
    }

    public String getExecutionMode() {
        return orValue(arguments.get(ArgOptions.EXECUTION_MODE.getOption()),
                arguments.get(ArgOptions.EXECUTION_MODE.getFullForm()));
    }

    /**
     * Like the port, the pool size stays text here; any conversion to a number, and its failure,
     * happens in the caller.
     */
    public String getPoolSize() {
        return orValue(arguments.get(ArgOptions.POOL_SIZE.getOption()),
                arguments.get(ArgOptions.POOL_SIZE.getFullForm()));
    }

    public String getLegacy() {
        return orValue(arguments.get(ArgOptions.LEGACY.getOption()),
                arguments.get(ArgOptions.LEGACY.getFullForm()));
    }

    public String getUpdateTermsVersion() {
        return orValue(arguments.get(ArgOptions.UPDATE_TERMS_VERSION.getOption()),
                arguments.get(ArgOptions.UPDATE_TERMS_VERSION.getFullForm()));
    }

    /**
     * Shares its entry with getUpdateTermsVersion, so it is true exactly when that getter returns
     * non-null.
     */
    public boolean isUpdateTermsVersionProvided() {
        return orValue(arguments.get(ArgOptions.UPDATE_TERMS_VERSION.getOption()),
                arguments.get(ArgOptions.UPDATE_TERMS_VERSION.getFullForm())) != null;
    }

    /**
     * Returns the first non-null argument in order, or null when all are null or none are passed.
     * An empty string counts as a value and is returned.
     */
    private String orValue(String... source) {
        String target = null;

        for (String str : source) {
            if (str != null) {
                target = str;
                break;
            }
        }
        return target;
    }

    /**
     * An exact-key lookup with no short/full fallback and no trimming of the key. The caller must
     * pass the option text as it was typed, hyphens included, or gets null.
     */
    public String getArgumentValue(String arg) {
        return arguments.get(arg);
    }

    /**
     * Hands every stored pair to the processor, including a "" key if a value came before any
     * option. HashMap iteration order is not defined, so the processor must not depend on the
     * order of calls.
     */
    public void processArguments(BiConsumer<String, String> processor) {
        arguments.forEach((key, value) -> processor.accept(key, value));
    }

    /**
     * Export help is the shared options from help() plus the get-all, path, tag and config-file
     * options, each marked required.
     */
    public void printHelpExport() {
        Options options = help();
        // Every hyphen is stripped from the forms because commons-cli adds its own "-" and "--"
        // prefixes when printing. Hyphens inside a name are removed too, so such a name prints
        // joined together.
        OptionBuilder.withLongOpt(ArgOptions.GET_ALL_CONFIG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_ALL_CONFIG.getHelpString());
        // OptionBuilder keeps these settings in static state until create is called. The setter
        // calls and the following create must therefore stay together and in this order. A setting
        // left without its create would carry over into the next option built, and concurrent use
        // from several threads would mix options.
        OptionBuilder.isRequired();
        // create builds the option from the accumulated settings, using the stripped short form as
        // its name, and resets the builder for the next option.
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_ALL_CONFIG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.PATH.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.PATH.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.PATH.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.TAG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.TAG.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.TAG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_CONFIG_FROM_FILE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_CONFIG_FROM_FILE.getOption().replace("-", "")));

        // printHelp with only a syntax and options writes the listing to standard output through
        // HelpFormatter's default width and writer.
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Create help is the shared options plus database host, port, user name, password, type, name,
     * path, SID, service name and mode, each marked required.
     */
    public void printHelpCreate() {
        Options options = help();

        OptionBuilder.withLongOpt(ArgOptions.DB_HOST.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DB_HOST.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.DB_HOST.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DB_PORT.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DB_PORT.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.DB_PORT.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DB_USERNAME.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DB_USERNAME.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.DB_USERNAME.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DB_PASSWORD.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DB_PASSWORD.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.DB_PASSWORD.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DB_TYPE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DB_TYPE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.DB_TYPE.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DATBASE_NAME.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DATBASE_NAME.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.DATBASE_NAME.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.PATH.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.PATH.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.PATH.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DATABASE_SID.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DATABASE_SID.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.DATABASE_SID.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DATABASE_SERVICENAME.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DATABASE_SERVICENAME.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder
                .create(ArgOptions.DATABASE_SERVICENAME.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.MODE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.MODE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.MODE.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Delete help adds only the required config-file option to the shared set.
     */
    public void printHelpDelete() {
        Options options = help();

        OptionBuilder.withLongOpt(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_CONFIG_FROM_FILE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_CONFIG_FROM_FILE.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Build-spec export help adds get-all, tag, the Android and iOS modes, form factor, platform
     * and path, each marked required.
     */
    public void printHelpExportBuildSpec() {

        Options options = help();
        OptionBuilder.withLongOpt(ArgOptions.GET_ALL_CONFIG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_ALL_CONFIG.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_ALL_CONFIG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.TAG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.TAG.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.TAG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.ANDROIDMODE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.ANDROIDMODE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.ANDROIDMODE.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.IOSMODE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.IOSMODE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.IOSMODE.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.FORMFACTOR.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.FORMFACTOR.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.FORMFACTOR.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.PLATFORM.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.PLATFORM.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.PLATFORM.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.PATH.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.PATH.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.PATH.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        // The unqualified HELP_OPTION is this class's own constant, so the usage line matches
        // every other listing.
        formatter.printHelp(HELP_OPTION, options);
    }

    /**
     * Approve help adds the get-all and config-file options, both required.
     */
    public void printHelpApprove() {
        Options options = help();

        OptionBuilder.withLongOpt(ArgOptions.GET_ALL_CONFIG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_ALL_CONFIG.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_ALL_CONFIG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_CONFIG_FROM_FILE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_CONFIG_FROM_FILE.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Import help adds the zip-file and folder options, both required.
     */
    public void printHelpImport() {
        Options options = help();

        OptionBuilder.withLongOpt(ArgOptions.ZIP_FILE_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.ZIP_FILE_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.ZIP_FILE_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.FOLDER_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.FOLDER_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.FOLDER_OPTION.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Prints help string for publish appropriately for the arguments that are
     * needed
     */
    public void printHelpPublish() {

        // Publish help starts from the same shared, required options as every other listing.
        Options options = help();

        OptionBuilder.withLongOpt(ArgOptions.GET_ALL_CONFIG.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_ALL_CONFIG.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_ALL_CONFIG.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.GET_CONFIG_FROM_FILE.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.GET_CONFIG_FROM_FILE.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.GET_CONFIG_FROM_FILE.getOption().replace("-", "")));

        // Unlike every other option in these listings, only-terms and update-terms-version are
        // added without isRequired, so they are built as optional.
        OptionBuilder.withLongOpt(ArgOptions.ONLY_TERMS_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.ONLY_TERMS_OPTION.getHelpString());
        options.addOption(
                OptionBuilder.create(ArgOptions.ONLY_TERMS_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.UPDATE_TERMS_VERSION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.UPDATE_TERMS_VERSION.getHelpString());
        options.addOption(OptionBuilder
                .create(ArgOptions.UPDATE_TERMS_VERSION.getOption().replace("-", "")));

        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp(Args.HELP_OPTION, options);
    }

    /**
     * Builds a fresh Options on each call holding the eight options shared by all operations
     * (client id, client secret, DCS URL, IDP URL, API key, user id, firm, password), each
     * required. Callers add to the returned set, and a new set on each call keeps one listing's
     * options out of another.
     */
    public Options help() {

        Options options = new Options();

        OptionBuilder.withLongOpt(ArgOptions.CLIENT_ID_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.CLIENT_ID_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.CLIENT_ID_OPTION.getOption().replace("-", "")));

        OptionBuilder
                .withLongOpt(ArgOptions.CLIENT_SECRET_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.CLIENT_SECRET_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder
                .create(ArgOptions.CLIENT_SECRET_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.DCS_URL_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.DCS_URL_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.DCS_URL_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.IDP_URL_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.IDP_URL_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.IDP_URL_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.API_KEY_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.API_KEY_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.API_KEY_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.USER_ID_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.USER_ID_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.USER_ID_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.FIRM_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.FIRM_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(OptionBuilder.create(ArgOptions.FIRM_OPTION.getOption().replace("-", "")));

        OptionBuilder.withLongOpt(ArgOptions.PASSWORD_OPTION.getFullForm().replace("-", ""));
        OptionBuilder.withDescription(ArgOptions.PASSWORD_OPTION.getHelpString());
        OptionBuilder.isRequired();
        options.addOption(
                OptionBuilder.create(ArgOptions.PASSWORD_OPTION.getOption().replace("-", "")));

        // Returned without printing; only the printHelp methods print.
        return options;

    }

    /**
     * Uses the same short-first lookup as getPath. When neither form has a value, null is passed
     * on to SecureResourceLoader.isValidDirectoryPath.
     */
    public boolean isValidPath() {
        String path = orValue(arguments.get(ArgOptions.PATH.getOption()),
                arguments.get(ArgOptions.PATH.getFullForm()));

        return SecureResourceLoader.isValidDirectoryPath(path);
    }
}
