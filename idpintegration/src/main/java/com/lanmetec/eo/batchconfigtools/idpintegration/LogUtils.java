/*
 * Checks strings against fixed character-class patterns and rewrites text so it can be logged.
 * isValidValue does every check: null gives false, otherwise the whole string must match. The
 * is... methods each pair one pattern with it. The getLoggable... methods pass that result to
 * getLoggableValue, which keeps a passing, null or empty value and swaps any other value for a
 * blocked marker. The scrub methods instead replace disallowed characters with underscores and
 * keep the rest.
 */
package com.lanmetec.eo.batchconfigtools.idpintegration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogUtils {
    
	private LogUtils() {}
	
    private static final String BLOCKED_VALUE_TEXT = "[VALUE BLOCKED FOR SECURITY]";
	
    /**
     * Each {1,} pattern needs at least one character, so under isValidValue an empty string fails.
     */
    private static final Pattern ALPHANUMERIC_WITH_HYPHENS_PATTERN = Pattern.compile("[a-zA-Z0-9-]{1,}");
    private static final Pattern FI_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_\\.&\\'@\\*,\\$!()|\\+]{1,}");
    private static final Pattern ALPHANUMERIC_WITH_UNDERSCORES_PATTERN = Pattern.compile("[a-zA-Z0-9_\\.]{1,}");
    private static final Pattern ALPHANUMERIC_WITH_LIMITED_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9\\x20\\.-]{1,}");
	
    private static final Pattern ALPHANUMERIC_WITH_FIXSET_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_\\.:;?@,/&#%=]{1,}");
    private static final Pattern URL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-_\\.:?@,/&#%=]{1,}");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[\\.a-zA-Z0-9-_-]{1,}@[a-zA-Z0-9-_-]{1,}(\\.[a-zA-Z0-9-_-]{2,})+");
    /**
     * Negated class: it matches runs of characters outside the allowed set, so it is used for
     * replacement, not for validation.
     */
    private static final Pattern USER_AGENT_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9-\\x20_()?@,;:\\./&\\+]{1,}");
    private static final Pattern NAME_WITH_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_|()?@,&!\\$\\'\\+\\*]{1,}");
    /**
     * Negated like the user-agent pattern; scrubJMSText turns each run of characters outside this
     * set into one underscore.
     */
    private static final Pattern JMS_MSG_WITH_SPECIAL_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9-\\x20_|()/=%?@,&!:;#\\.\\$\\'\\[\\]\\+\\*\\{\\}\"\\\\]{1,}");
	
  
	
    
    //^ - Starts with
    //[\w-] - \w equals [a-zA-Z0-9_] so [\w-] is a character class which matches all letters, numbers, underscore, and dash
    //{1,50} - means length of allowed characters between minimum one and maximum 50
    //$ - Ends with
    private static final Pattern CONFIG_NAME_PATTERN = Pattern.compile("^[\\w-]{1,50}$");
    private static final Pattern CONNECTION_NAME_PATTERN = Pattern.compile("^[\\w-_:]+$");
    /**
     * No quantifier, so each listed character, newline included, is replaced on its own: a<b>
     * becomes a_b_.
     */
    private static final Pattern TEXT_SCRUB_PATTERN = Pattern.compile("[<>()\"'\\\\&%;\\n]");
    private static final Pattern SHORT_CODE_PATTERN = Pattern.compile("^\\d+$");
    private static final Pattern CARRIER_ID_PATTERN = Pattern.compile("^[\\w\\.]+$");
    private static final Pattern CARRIER_PATTERN = Pattern.compile("^[\\w\\s\\&\\#\\;\\-\\/\\.]+$");
    /**
     * The same allowed set as the JMS pattern plus < and >, negated for scrubGenericText.
     */
    private static final Pattern GENERIC_MSG_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9-\\x20_|()/=%?@,&!:;#\\.\\$\\'\\[\\]\\+\\*\\{\\}\"\\\\<>]{1,}");
	
	
    /**
     * A null value is returned as null; scrubJMSText and scrubUserAgentText do the same.
     */
    public static String scrubText(String value){
        if(value == null){
            return value;
        }

        Matcher m = TEXT_SCRUB_PATTERN.matcher(value);
        return m.replaceAll("_");
    }

    public static String scrubJMSText(String value){
        if(value == null){
            return value;
        }

        Matcher m = JMS_MSG_WITH_SPECIAL_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    }


    /**
     * null, empty and whitespace-only values come back unchanged; only other strings are scrubbed.
     */
    public static String scrubGenericText(String value) {
        if (value == null || value.trim().equals("")) {
            return value;
        }
        Matcher m = GENERIC_MSG_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    } 

    /**
     * Scrubs the toString form; a null object gives null.
     */
    public static String scrubGenericText(Object value) {
        if (value == null) return null;
        return scrubGenericText(value.toString());
    } 

    public static String scrubUserAgentText(String value){
        if(value == null){
            return value;
        }

        Matcher m = USER_AGENT_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    }
	
	/*
	Sanitize the text which is to be logged by replacing new line chars
	*/
    public static String sanitizeText(String message){
        // Unlike the scrub methods, a null message throws NullPointerException; each CR and LF
        // becomes an underscore.
        return message.replace('\n', '_').replace('\r', '_');
    }


    /*
    validate alphanumeric text allowing hyphens
    */
    public static boolean isAlphanumericAndHyphens(String value)
    {
        return isValidValue(value, ALPHANUMERIC_WITH_HYPHENS_PATTERN);
    }

    public static boolean isValidFIName(String value){
        return isValidValue(value, FI_NAME_PATTERN);
    }

    public static boolean isAlphanumericAndLimitedSpecialChars(String value) { return isValidValue(value, ALPHANUMERIC_WITH_LIMITED_SPECIAL_CHARS_PATTERN);}

    public static boolean isValidConfigNameFormat(String name)
    {
        return isValidValue(name, CONFIG_NAME_PATTERN);
    }

    public static boolean isValidShortCodeFormat(String code)
    {
        return isValidValue(code, SHORT_CODE_PATTERN);
    }

    /**
     * Checks against the carrier id pattern: word characters and dots only.
     */
    public static boolean isValidCarrierNameFormat(String name)
    {
        return isValidValue(name, CARRIER_ID_PATTERN);
    }

    public static boolean isValidCarrierDescriptionFormat(String description)
    {
        return isValidValue(description, CARRIER_PATTERN);
    }

    public static boolean isValidConnectionNameFormat(String name) { return isValidValue(name, CONNECTION_NAME_PATTERN); }

    /**
     * matches() requires the whole string to fit, not a substring: ab-1 passes the
     * alphanumeric-with-hyphens pattern, but ab 1 fails on the space.
     */
    public static boolean isValidValue(String value, Pattern pattern){

        if(value == null)
        {
            return false;
        }
        Matcher m = pattern.matcher(value);
        return m.matches();

    }

    public static String getLoggableAlphanumericAndHyphens(String value) {

        return getLoggableValue(value, isAlphanumericAndHyphens(value));
    }

    public static String getLoggableAlphanumericAndLimitedSpecialChars(String value) {
        return getLoggableValue(value, isAlphanumericAndLimitedSpecialChars(value));
    }

    public static String getLoggableConfigName(String value)
    {
        return getLoggableValue(value, isValidConfigNameFormat(value));
    }

    /**
     * null and empty values are returned as they are even though isValidValue rejects them; any
     * other failing value, such as abc! for the hyphen check, becomes the blocked marker.
     */
    private static String getLoggableValue(String value, boolean previousValidation) {
        String loggableValue;
        if(null == value || value.equals("") || previousValidation )
        {
            loggableValue = value;
        }
        else
        {
            loggableValue = BLOCKED_VALUE_TEXT;
        }
        return loggableValue;
    }

    //*****The below used for Data Validation on HTTP Parameters*****//
    public static boolean isAlphanumericAndFixSetSpecialChars(String description) {
        return isValidValue(description, ALPHANUMERIC_WITH_FIXSET_SPECIAL_CHARS_PATTERN);
    }

    public static boolean isValidURLChars(String description) {
        return isValidValue(description, URL_CHARS_PATTERN);
    }

    public static boolean isEmail(String value) {
        return isValidValue(value, EMAIL_PATTERN);
    }

    public static String getLoggableAlphanumericAndFixSetSpecialChars(String value) {

        return getLoggableValue(value, isAlphanumericAndFixSetSpecialChars(value));
    }

    public static boolean isNameWithSpecialChars(String value) {
        return isValidValue(value, NAME_WITH_SPECIAL_CHARS_PATTERN);
    }

    public static String getLoggableNameWithSpecialChars(String value) {

        return getLoggableValue(value, isNameWithSpecialChars(value));
    }

    /**
     * Validates alphanumeric and underscores.
     * @param value
     */
    public static boolean isAlphanumericAndUnderscores(String value)
    {
        return isValidValue(value, ALPHANUMERIC_WITH_UNDERSCORES_PATTERN);
    }

    public static String getLoggableAlphanumericAndUnderscores(String value) {
        return getLoggableValue(value, isAlphanumericAndUnderscores(value));
    }

    public static String getLoggableUrl(String value) {
        return getLoggableValue(value, isValidURLChars(value));
    }
}
