/*
 * Request interceptor for Spring's HTTP client that stamps the token given at construction onto
 * each outgoing request, then hands the request on down the chain.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Carries the DCS access token on every request as a bearer token.
 */
class DcsRequestHeaderInterceptor implements ClientHttpRequestInterceptor {

	private final String accessToken;

	DcsRequestHeaderInterceptor(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
			throws IOException {
		// setBearerAuth replaces any Authorization header already on the request, so this token
		// wins.
		request.getHeaders().setBearerAuth(accessToken);
		// The request goes out only when execution is called, and the body is passed on unchanged.
		return execution.execute(request, body);
	}
}
