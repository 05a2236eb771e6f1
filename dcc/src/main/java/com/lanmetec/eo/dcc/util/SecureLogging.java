package com.lanmetec.eo.dcc.util;

public class SecureLogging {

    /**
     * This class should never be instantiated
     */
    private SecureLogging() {
        // no instances
    }

    /**
     * Static methods for the purpose of scrubbing Strings to prevent log forging/injection attacks.
     * 
     * @param value
     *            The value attempting to be logged possibly containing log injection characters.
     * @return Scrubbed value easily shown in the log file
     */
    public static String scrubCodeInjectionChars(String value) {
        // Same result as LogUtils.scrubText: null stays null, each listed character becomes "_",
        // and carriage returns are kept.
        return LogUtils.scrubText(value);
    }

}
