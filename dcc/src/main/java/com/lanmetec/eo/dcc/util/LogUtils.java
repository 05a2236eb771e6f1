/*
 * Validates and scrubs strings before they are written to logs. Each boolean isX method tests a
 * whole value against one precompiled pattern through isValidValue. The getLoggableX methods pass
 * that result to getLoggableValue, which swaps a failing value for a fixed placeholder. The scrubX
 * methods instead rewrite a value, turning disallowed characters into underscores, and each
 * returns null for null input. The patterns are static and immutable, so the methods share no
 * mutable state.
 */
package com.lanmetec.eo.dcc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static utility methods centralizing things related to logging.
 */
public class LogUtils {

    private LogUtils() {
        // no instances
    }

    /**
     * getLoggableValue returns this in place of a non-empty value that failed its check, so the
     * rejected text itself never reaches the log.
     */
    private static final String BLOCKED_VALUE_TEXT = "[VALUE BLOCKED FOR SECURITY]";

    /**
     * These {1,} class patterns are used with Matcher.matches, so an empty string fails them and
     * every character of the value must be in the class.
     */
    private static final Pattern ALPHANUMERIC_WITH_HYPHENS_PATTERN = Pattern.compile("[a-zA-Z0-9-]{1,}");
    private static final Pattern FI_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_\\.&\\'@\\*,\\$!()|\\+]{1,}");
    private static final Pattern ALPHANUMERIC_WITH_UNDERSCORES_PATTERN = Pattern.compile("[a-zA-Z0-9_\\.]{1,}");
    private static final Pattern ALPHANUMERIC_WITH_LIMITED_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9\\x20\\.-]{1,}");
    private static final Pattern ALPHANUMERIC_WITH_FIXSET_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_\\.:;?@,/&#%=]{1,}");
    private static final Pattern URL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-_\\.:?@,/&#%=]{1,}");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[\\.a-zA-Z0-9-_-]{1,}@[a-zA-Z0-9-_-]{1,}(\\.[a-zA-Z0-9-_-]{2,})+");
    /**
     * This is a negated class. It matches runs of characters outside the allowed set, so
     * scrubUserAgentText turns "Mozilla\t\t5.0" into "Mozilla_5.0".
     */
    private static final Pattern USER_AGENT_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9-\\x20_()?@,;:\\./&\\+]{1,}");
    private static final Pattern NAME_WITH_SPECIAL_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9-\\x20_|()?@,&!\\$\\'\\+\\*]{1,}");
    /**
     * This class is also negated. Text with brackets, braces, quotes and backslashes passes
     * scrubJMSText unchanged, while each run of newlines, tabs or other excluded characters
     * becomes one underscore.
     */
    private static final Pattern JMS_MSG_WITH_SPECIAL_CHARS_PATTERN = Pattern.compile(
        "[^a-zA-Z0-9-\\x20_|()/=%?@,&!:;#\\.\\$\\'\\[\\]\\+\\*\\{\\}\"\\\\]{1,}");
    /**
     * The pattern is anchored and allows 1 to 50 word characters or hyphens, so a 51-character
     * name or a name containing a space fails.
     */
    private static final Pattern CONFIG_NAME_PATTERN = Pattern.compile("^[\\w-]{1,50}$");
    private static final Pattern CONNECTION_NAME_PATTERN = Pattern.compile("^[\\w-_:]+$");
    /**
     * This class is not negated and has no quantifier, so scrubText replaces each listed character
     * on its own: "a<b>c" becomes "a_b_c".
     */
    private static final Pattern TEXT_SCRUB_PATTERN = Pattern.compile("[<>()\"'\\\\&%;\\n]");
    /**
     * The value must be digits only, at least one: "123" passes, while "12a" and the empty string
     * fail.
     */
    private static final Pattern SHORT_CODE_PATTERN = Pattern.compile("^\\d+$");
    private static final Pattern CARRIER_ID_PATTERN = Pattern.compile("^[\\w\\.]+$");
    private static final Pattern CARRIER_PATTERN = Pattern.compile("^[\\w\\s\\&\\#\\;\\-\\/\\.]+$");
    /**
     * The allowed set is the JMS set plus angle brackets, so scrubGenericText keeps the < and >
     * that scrubJMSText would replace.
     */
    private static final Pattern GENERIC_MSG_CHARS_PATTERN = Pattern.compile(
        "[^a-zA-Z0-9-\\x20_|()/=%?@,&!:;#\\.\\$\\'\\[\\]\\+\\*\\{\\}\"\\\\<>]{1,}");

    public static String scrubText(String value) {
        if (value == null) {
            return null;
        }

        Matcher m = TEXT_SCRUB_PATTERN.matcher(value);
        return m.replaceAll("_");
    }

    public static String scrubJMSText(String value) {
        if (value == null) {
            return null;
        }

        Matcher m = JMS_MSG_WITH_SPECIAL_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    }

    public static String scrubGenericText(String value) {
        // Handle NULL and EMPTY strings.
        if (value == null || value.trim().equals("")) {
            // Null, empty and whitespace-only values come back unchanged and are not matched
            // against the pattern.
            return value;
        }
        Matcher m = GENERIC_MSG_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    }

    /**
     * After a null check this delegates to the String overload via toString, so a blank toString
     * result is returned as is.
     */
    public static String scrubGenericText(Object value) {

        // Handle NULL values.
        if (value == null) {
            return null;
        }
        // Call the same method the string does.
        return scrubGenericText(value.toString());
    }

    public static String scrubUserAgentText(String value) {
        if (value == null) {
            return null;
        }

        Matcher m = USER_AGENT_CHARS_PATTERN.matcher(value);
        return m.replaceAll("_");
    }

    /**
     * Sanitize retrieves the message argument and then performs String manipulation to exclude carriage returns and new lines. This eliminates
     * log forging of information from the message parameter.
     * 
     * @param message
     *            the message to be logged
     * @return the sanitized string
     */
    public static String sanitizeText(String message) {
        // preventing log forging
        return message.replace('\n', '_').replace('\r', '_');
    }

    public static boolean isAlphanumericAndHyphens(String value) {
        return isValidValue(value, ALPHANUMERIC_WITH_HYPHENS_PATTERN);
    }

    public static boolean isValidFIName(String value) {
        return isValidValue(value, FI_NAME_PATTERN);
    }

    public static boolean isAlphanumericAndLimitedSpecialChars(String value) {
        return isValidValue(value, ALPHANUMERIC_WITH_LIMITED_SPECIAL_CHARS_PATTERN);
    }

    public static boolean isValidConfigNameFormat(String name) {
        return isValidValue(name, CONFIG_NAME_PATTERN);
    }

    public static boolean isValidShortCodeFormat(String code) {
        return isValidValue(code, SHORT_CODE_PATTERN);
    }

    public static boolean isValidCarrierNameFormat(String name) {
        // Checks the name against the carrier-ID pattern of word characters and dots only, so
        // "Carrier One" fails on its space.
        return isValidValue(name, CARRIER_ID_PATTERN);
    }

    public static boolean isValidCarrierDescriptionFormat(String description) {
        // Allows word characters, whitespace, &, #, ;, -, / and dots, so "A&B / North" passes.
        return isValidValue(description, CARRIER_PATTERN);
    }

    public static boolean isValidConnectionNameFormat(String name) {
        return isValidValue(name, CONNECTION_NAME_PATTERN);
    }

    /**
     * Null fails every check. Otherwise matches() requires the whole value, not just a substring,
     * to fit the pattern.
     */
    public static boolean isValidValue(String value, Pattern pattern) {
        if (value == null) {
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

    public static String getLoggableConfigName(String value) {
        return getLoggableValue(value, isValidConfigNameFormat(value));
    }

    private static String getLoggableValue(String value, boolean previousValidation) {
        // A value passes through unchanged when it is null, empty or validated. For example,
        // getLoggableConfigName("my config") fails on the space and yields the placeholder, while
        // "my-config" is returned as is.
        if (value != null && !("").equals(value) && !previousValidation) {
            return BLOCKED_VALUE_TEXT;
        }

        return value;
    }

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

    public static boolean isAlphanumericAndUnderscores(String value) {
        return isValidValue(value, ALPHANUMERIC_WITH_UNDERSCORES_PATTERN);
    }

    public static String getLoggableAlphanumericAndUnderscores(String value) {
        return getLoggableValue(value, isAlphanumericAndUnderscores(value));
    }

    public static String getLoggableUrl(String value) {
        // A space is outside the URL character set, so "a b" is logged as the placeholder.
        return getLoggableValue(value, isValidURLChars(value));
    }

}
