/*
 * Runs a device-code login against an identity provider and returns an access token. authenticate
 * calls verifyUserCode, which fetches a user code and device code into fields, logs the user in to
 * get a JSESSIONID cookie, then authorizes the user code with a GET carrying that cookie. If
 * verifyUserCode returns true, getAccessToken posts the client credentials with the device code
 * and reads access_token. Each URL is idpUrl, then firm, then a fixed path; the verify and token
 * URLs must match a base URL in the static permissibleHost list by host and port, and must not use
 * a blocked scheme. The steps pass state through instance fields, so they must run in this order.
 */
package com.lanmetec.eo.batchconfigtools.idpintegration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

public class IDPAuthenticator {
	private String clientId;
	private String apiKey;
	private String idpUrl;
	private String firm;
	private String clientSecret;
	/**
	 * Set only in verifyUserCode, and only when the session value passes the format and line-break
	 * checks; otherwise it keeps any earlier value.
	 */
	private String jsessionId;

    public String getJsessionId() {
		return jsessionId;
	}

	public void setJsessionId(String jsessionId) {
		this.jsessionId = jsessionId;
	}

	private static final String USERCODEURL = "/rest/1.0/device/code";
	private static final String VERIFYSESSIONURL = "/rest/1.0/sessions";
    private String verifyUserCodeUrl = "/rest/1.0/device/verifyusercode";
	private String getAccessTokenUrl = "/rest/issueToken/accesstoken";
	private static final String AUTHORIZATION_CODE = "authorization_code";
	private static final String USER_CODE = "user_code";
	private static final String REMOTE_FIRM = "remote-firm";
	private static final String SUNGUARD_API_KEY = "X-SunGard-IdP-API-Key";
    private static final String COOKIE_HEADER = "Cookie";
	private static final String DEVICE_CODE = "device_code";
	private static final String IS_AUTHORIZED = "is_authorized";
	/**
	 * Starts false and only becomes true after a 2xx reply to the verify call; verifyUserCode
	 * returns it to authenticate.
	 */
	private Boolean userCodeStatus = false;
	private RestTemplate restTemplate = new RestTemplate();
	/**
	 * Both codes are filled by getUserCode: userCode goes into the verify query string, and
	 * deviceCode goes into the token form as the code value.
	 */
	private String userCode;
	private String deviceCode;
	/**
	 * Shared by all instances. Each constructor call appends its idpUrl once, so the list holds
	 * every distinct base URL seen in this JVM; it is safe to append from several threads.
	 */
	private static CopyOnWriteArrayList<String> permissibleHost = new CopyOnWriteArrayList<String>();
	private static Logger log = LoggerFactory.getLogger(IDPAuthenticator.class);


	/**
	 * Recording idpUrl in the static list lets later host checks accept URLs built from it;
	 * because the list is shared, a base URL recorded by any instance is accepted for all of them.
	 */
	public IDPAuthenticator(String clientId, String clientSecret, String apiKey, String idpUrl, String firm) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.apiKey = apiKey;
		this.idpUrl = idpUrl;
		this.firm = firm;
		IDPAuthenticator.permissibleHost.addIfAbsent(idpUrl);
	}

	/**
	 * This is where idp authentication starts. Input: userCredentials Output:
	 * AccessToken, or null if the user code could not be verified.
	 *
	 * @param username
	 * @param password
	 */
	public String authenticate(String username, String password) throws IdpApiException {

		log.info("Authenticating with IDP....");
		// Stays null when verifyUserCode returns false, so the method then returns null instead of
		// throwing.
		String accessToken = null;
		try {
			/* get and verify the user code using a session opened for the user */
			if (verifyUserCode(username, password)) {
           /* get access token */
				accessToken = getAccessToken();

				if (accessToken != null) {
					log.info("Authentication successful , successfully Retrieved access token...\n");
				}
			}
			return accessToken;

		} catch (Exception e) {
			// Any failure, IdpApiException included, reaches the caller as the unchecked
			// IDPRuntimeException with the original as its cause.
			throw new IDPRuntimeException(e);
		}
	}

	/**
	 * Posts the client id as a form with the API key header and stores user_code and device_code
	 * from the reply; verifyUserCode needs userCode, so this runs first.
	 */
	private void getUserCode() throws IdpApiException {
		try {
			log.info("Fetching user code & device code....");
			StringBuilder getUser = new StringBuilder(5);
			getUser.append(idpUrl);
			// firm follows idpUrl with no separator added, so idpUrl must already end with
			// whatever the firm segment needs.
			getUser.append(firm);
			getUser.append(IDPAuthenticator.USERCODEURL);
			String getUserUrl = getUser.toString();

			HttpHeaders headers = new HttpHeaders();
			headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
			headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
			headers.add(IDPAuthenticator.SUNGUARD_API_KEY, this.apiKey);
			MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
			map.add("client_id", clientId);
			HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<MultiValueMap<String, String>>(map,
					headers);

			ResponseEntity<HashMap> response = restTemplate.postForEntity(getUserUrl, request, HashMap.class);

			// A null body throws NullPointerException here, which the catch below turns into
			// IdpApiException; a missing key just leaves that field null.
			Map<String, String> responseBody = response.getBody();
			userCode = responseBody.get(USER_CODE);
			deviceCode = responseBody.get(DEVICE_CODE);
		} catch (Exception e) {

			throw new IdpApiException(e);
		}
	}

	/**
	 * Logs in with username and password and returns the JSESSIONID cookie value, or an empty
	 * string when no Set-Cookie header names it; failures here are not caught and propagate to
	 * authenticate.
	 */
	private String verifyUserSession(String username, String password){
		log.info("Fetching user session....");
		String jsessionId = "";

	StringBuilder verifyUserSession = new StringBuilder(5);
		verifyUserSession.append(idpUrl);
		verifyUserSession.append(firm);
		verifyUserSession.append(IDPAuthenticator.VERIFYSESSIONURL);
		String getUserSessionUrl = verifyUserSession.toString();
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
		headers.add(IDPAuthenticator.SUNGUARD_API_KEY, this.apiKey);
		String jsonStringUser = "{\"loginName\":\"" + escapeJson(username) + "\"" +"," +  "\"password\":\""+escapeJson(password)+"\"" + "}";

        HttpEntity request = new HttpEntity(jsonStringUser,headers);


       ResponseEntity<String> response= restTemplate.postForEntity(getUserSessionUrl, request, String.class);
       HttpHeaders responseHeaders =  response.getHeaders();
	   // Gives an empty list when the reply has no Set-Cookie header, so the loop is skipped and
	   // the default is returned.
	   List<String> setCookiesHeaders = responseHeaders.getOrDefault("Set-Cookie", Collections.emptyList());
 		for (String setCookie : setCookiesHeaders){
			// The first header whose text contains JSESSIONID anywhere is taken; break stops at
			// it.
			if(setCookie.contains("JSESSIONID")) {
				// The value runs from the first '=' to the first ';', or to the end without one. For
				// example, "JSESSIONID=abc123; Path=/" gives "abc123".
				int start = setCookie.indexOf('=');
				int end = setCookie.indexOf(';') < 0 ? setCookie.length() : setCookie.indexOf(';');
				jsessionId = setCookie.substring(start+1, end);
				break;
			}
		}

	   return jsessionId;
	}

	/** Escapes a value for use inside a JSON string literal. */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (c == '"' || c == '\\') {
				escaped.append('\\').append(c);
			} else if (c < 0x20) {
				escaped.append(String.format("\\u%04x", (int) c));
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	private Boolean verifyUserCode(String username, String password) throws IdpApiException {
		getUserCode();
		String jsessionId = verifyUserSession(username, password);
		log.info("Verifying user code....");
		StringBuilder verifyUserCode = new StringBuilder(5);
		verifyUserCode.append(idpUrl);
		verifyUserCode.append(firm);
		verifyUserCode.append(verifyUserCodeUrl);
		String verifyUserUrl = verifyUserCode.toString();

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
		headers.add(IDPAuthenticator.REMOTE_FIRM, this.firm);
		// The cookie is sent only when the value is 10 to 32 letters or digits with no raw or
		// percent-encoded CR or LF; otherwise the request goes out without a Cookie header.
		if(HttpHeaderUtils.isValidSessionID(jsessionId) && !HttpHeaderUtils.checkIfContainsCarriageReturnOrLineFeed(jsessionId)) {
			this.setJsessionId(jsessionId);
			headers.add(COOKIE_HEADER, "JSESSIONID=" + this.getJsessionId());
		}
		headers.add(IDPAuthenticator.SUNGUARD_API_KEY, this.apiKey);


		
		HttpEntity<String> entity = new HttpEntity<String>(headers);
		UriComponentsBuilder verifyUserCodeBuilder = 
				UriComponentsBuilder.fromHttpUrl(verifyUserUrl)
	                .queryParam(IDPAuthenticator.USER_CODE, userCode)
	                .queryParam(IDPAuthenticator.IS_AUTHORIZED, "yes");
		  /*
         * Check if host is same as configured
         */
        if(!HttpHeaderUtils.isTargetServiceSame(IDPAuthenticator.permissibleHost, verifyUserCodeBuilder) || HttpHeaderUtils.scanForOtherProtocols(verifyUserCodeBuilder))
        {
                    throw new IdpApiException("Validating URI failed.");
        }
		
		
		// The GET sends only headers; the user code and is_authorized=yes travel in the query
		// string.
		ResponseEntity<String> respEntity = restTemplate.exchange(verifyUserCodeBuilder.toUriString(), HttpMethod.GET, entity,
				String.class);

		/* successful 2xx code is recieved after verifying the user code */
		if (respEntity.getStatusCode().is2xxSuccessful())
			userCodeStatus = true;
		return userCodeStatus;
	}

	private String getAccessToken() throws IdpApiException {
		log.info("Fetching access token...");
		StringBuilder accessTokenUrl = new StringBuilder(5);
		accessTokenUrl.append(idpUrl);
		accessTokenUrl.append(firm);
		accessTokenUrl.append(getAccessTokenUrl);
		String tokenUrl = accessTokenUrl.toString();

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
		headers.add(IDPAuthenticator.SUNGUARD_API_KEY, this.apiKey);
		String queryParam = buildAccessTokenQueryStr();

		HttpEntity request = null;
        // The string must match the query pattern as a whole, so a space or similar character in
        // the client id, secret or device code makes it fail and the method throw.
        if(HttpHeaderUtils.isValidQueryStr(queryParam)){
        	request = new HttpEntity(queryParam, headers);
        	// Safety checks for URL building.
        	UriComponentsBuilder tokenUrlBuilder = UriComponentsBuilder.fromHttpUrl(tokenUrl);
            // This overload parses tokenUrl again; tokenUrlBuilder is only used for the scheme check.
            if(!HttpHeaderUtils.isTargetServiceSame(IDPAuthenticator.permissibleHost, tokenUrl) || HttpHeaderUtils.scanForOtherProtocols(tokenUrlBuilder))
            {
                throw new IdpApiException("Validating URI failed.");
          
            }
		
        } else {

                    throw new IdpApiException("Query String is invalid");
        }

        ResponseEntity<HashMap> response = restTemplate.postForEntity(tokenUrl, request, HashMap.class);
		Map<String, String> responseMap = response.getBody();
		return responseMap.get("access_token");
	}

    /**
	 * Builds the form parameters sent with the access token request.
	 * 
	 * @return the form-encoded parameter string
	 */
	public String buildAccessTokenQueryStr() {
		// Values are appended raw, not URL-encoded: client id c1, secret s1 and device code d1
		// give client_id=c1&client_secret=s1&grant_type=authorization_code&code=d1. Before
		// getUserCode runs, deviceCode is null and appears as the text null.
		StringBuilder strParam = new StringBuilder(10);
		strParam.append("client_id");
		strParam.append("=");
		strParam.append(clientId);
		strParam.append("&");
		strParam.append("client_secret");
		strParam.append("=");
		strParam.append(clientSecret);
		strParam.append("&");
		strParam.append("grant_type");
		strParam.append("=");
		strParam.append(IDPAuthenticator.AUTHORIZATION_CODE);
		strParam.append("&");
		strParam.append("code");
		strParam.append("=");
		strParam.append(deviceCode);
		return strParam.toString();
	}

}
