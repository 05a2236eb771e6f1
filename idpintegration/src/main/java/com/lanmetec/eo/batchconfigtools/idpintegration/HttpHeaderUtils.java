package com.lanmetec.eo.batchconfigtools.idpintegration;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.http.HttpHeaders;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Static helpers for download and no-cache headers and for checking session IDs, query strings and
 * target URIs; the private constructor blocks instances.
 */
public class HttpHeaderUtils {

    /**
     * Used through isValidValue, which calls matches(), so the whole value must be 10 to 32 ASCII
     * letters or digits.
     */
    private static final Pattern JSESSIONID_REGEX_PATTERN = Pattern.compile("([a-zA-Z0-9]{10,32})");
    /**
     * Also applied with matches(): the whole string must fit, and an empty string fails because at
     * least one character is required.
     */
    public static final Pattern QUERY_STR_REGEX_PATTERN = Pattern.compile("[a-zA-Z0-9_?=&-\\/]{1,}");
    private static final String[] blacklistProtocols = {"file", "telnet", "up", "ldap", "jar", "ssh2"};

    private HttpHeaderUtils()
    {
        // this class should not be instantiated
    }

    public static HttpHeaders createZipHeaders(String filename) {
        HttpHeaders hh = createNoCacheHeaders();
        hh.add("Content-Type", "application/zip");
        hh.add("Content-Disposition", "attachment; filename=" + filename);
        return hh;
    }

    public static HttpHeaders createNoCacheHeaders(){
        HttpHeaders hh = new HttpHeaders();
        hh.add("Cache-Control", "no-cache, no-store, must-revalidate");
        hh.add("Pragma", "no-cache");
        // HTTP caches treat the invalid date "0" as already expired.
        hh.add("Expires", "0");
        return hh;
    }

    /**
     * Checks the session ID against the allowed session ID pattern.
     * @param value
     */
    public static boolean isValidSessionID(String value) {
        // A null value is rejected before any matching.
        return (value != null) && (LogUtils.isValidValue(value, HttpHeaderUtils.JSESSIONID_REGEX_PATTERN));
    }

    /**
     * Check if CRLF is present in the value passed
     *
     * @param str
     */
    public static boolean checkIfContainsCarriageReturnOrLineFeed(String str) {
        // Checks raw CR and LF and their lowercase percent-encoded forms; null counts as
        // containing none.
        return str != null && (str.contains("\r") || str.contains("\n") || str.contains("%0d") || str.contains("%0a"));
    }

    /**
     * The provided URI should not have following protocols in the attack surface.
     * @param builder
     */
    public static boolean scanForOtherProtocols(UriComponentsBuilder builder){
        // A URI with no scheme yields null, which is not in the list, so this returns false.
        String protocol = (builder.build()).getScheme();
        return Arrays.asList(blacklistProtocols).contains(protocol);
    }

    /**
     * Service should be the same as that configured for backend.
     * @param permissibleHost
     * @param builder
     */
    public static boolean isTargetServiceSame(List<String> permissibleHost, UriComponentsBuilder builder){

        UriComponents uriComp = builder.build();
        String host = uriComp.getHost();
        int port = uriComp.getPort();

        for (String h : permissibleHost) {
            // the port must be the one the permitted URL names, -1 when it names none
            if(h.contains(host) && port == UriComponentsBuilder.fromUriString(h).build().getPort()){
                return true;
            }
        }
        return false;
    }


    /**
     * Service should be the same as that configured for backend.
     * @param permissibleHost
     * @param targeturl
     */
    public static boolean isTargetServiceSame(List<String> permissibleHost, String targeturl){

        // Spring's fromHttpUrl throws IllegalArgumentException when targeturl is not an http or
        // https URL.
        UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(targeturl);
        return isTargetServiceSame(permissibleHost,builder );


    }


    /**
     * Match the query String with String Regex so that Malformed String should not be included
     * @param value
     */
    public static boolean isValidQueryStr(String value) {
        // A null value is rejected before any matching.
        return (value != null) && (LogUtils.isValidValue(value, HttpHeaderUtils.QUERY_STR_REGEX_PATTERN));
    }


}
