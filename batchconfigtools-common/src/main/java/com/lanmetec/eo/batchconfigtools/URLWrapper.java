package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsServerConfiguration;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import org.springframework.util.ResourceUtils;
import org.springframework.util.StringUtils;

/**
 * URLWrapper class for managing URL.
 * 
 *
 */
public final class URLWrapper {

	private String url;

	private String hostURL;

	private String context;

	private String apiVersion;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private URLWrapper(String url) {
		this.setUrl(url);
	}

	/**
	 * Wrap a String as a URLWrapper class.
	 * 
	 * Wrap is the only valid way to get a URLWrapper element.
	 * 
	 * @param url
	 * @throws MalformedURLException Prerequisite for DCS is a valid url. This
	 *                               method validates
	 * @return wrappedURL
	 */
	public static URLWrapper wrap(String url) throws MalformedURLException {
		// validating url is valid
		final URLWrapper wrappedURL = new URLWrapper(validateURL(url));

		// Extract parts required for dcs rest api, host url, context root, api version
		wrappedURL.parse();

		return wrappedURL;
	}

	/**
	 * Parses url using java.net.URL into host url, context root and api version.
	 * 
	 * @throws MalformedURLException
	 */
	private void parse() throws MalformedURLException {
		try {
			final URL aURL = ResourceUtils.getURL(getUrl());

			hostURL = String.format("%s://%s", aURL.getProtocol(), aURL.getAuthority());

			final String path = aURL.getPath();
			if (!StringUtils.isEmpty(path)) {
				// Splits at the last '/'. A path of "/v1" leaves context empty, and a trailing '/'
				// leaves apiVersion empty.
				context = path.substring(0, path.lastIndexOf('/'));
				apiVersion = path.substring(path.lastIndexOf('/') + 1);
			}
		} catch (FileNotFoundException e) {
			throw new MalformedURLException();
		}
	}

	public String getHostURL() {
		return hostURL;
	}

	public String getContext() {
		return context;
	}

	public String getAPIVersion() {
		return apiVersion;
	}

	public static void setDcsUrl(final String url) throws MalformedURLException {
		final URLWrapper urlWrapper = wrap(url);
		// Checks run in order: host, then context, then api version. The first empty part decides
		// the exit message.
		if (urlWrapper.getHostURL() != null && !urlWrapper.getHostURL().isEmpty()) {
			if (urlWrapper.getContext() != null && !urlWrapper.getContext().isEmpty()) {
				if (urlWrapper.getAPIVersion() != null && !urlWrapper.getAPIVersion().isEmpty()) {
					// Create the DCS connection instance
					DcsServerConfiguration.createDcsConfiguration(urlWrapper.getHostURL(), urlWrapper.getContext(),
							urlWrapper.getAPIVersion());
				} else {
					throw new IllegalArgumentException(ExitCodes.NO_REST_API_VERSION_EXIT_CODE.getMessage());
				}
			} else {
				throw new IllegalArgumentException(ExitCodes.NO_CONTEXT_ROOT_EXIT_CODE.getMessage());
			}
		} else {
			throw new IllegalArgumentException(ExitCodes.NO_HOST_URL_EXIT_CODE.getMessage());
		}
	}

	private static String validateURL(String url) throws MalformedURLException {
		// Only http, https, ftp and file schemes match. The last character may not be '?', '.',
		// ',', ';', ':' or '!'.
		String pattern = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		if (Pattern.matches(pattern, url))
			return url;
		throw new MalformedURLException();
	}
}
