/*
 * Spring bean that runs one authentication per call: it builds a fresh IDPAuthenticator from the
 * given settings and returns its token, or null when the user code is not verified.
 */
package com.lanmetec.eo.batchconfigtools.idpintegration;

import org.springframework.context.annotation.Configuration;

@Configuration("idpAccessToken")
public class IdpAccessToken {

	public String getAccessToken(String clientId, String clientSecret, String apiKey, String idpUrl, String firmName, String userId, String password) throws IdpApiException {
		IDPAuthenticator idpAuthenticator = new IDPAuthenticator(clientId, clientSecret, apiKey, idpUrl, firmName);
		return idpAuthenticator.authenticate(userId, password);
	}
	
	}
