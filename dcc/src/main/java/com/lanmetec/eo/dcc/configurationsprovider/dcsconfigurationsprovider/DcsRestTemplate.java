package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.BufferingClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * A specialised spring RestTemplate for DCS configurations provider. 
 * <p> 
 * Registers a request interceptor that carries the DCS access token.
 * @see DcsRequestHeaderInterceptor
 *
 */
public class DcsRestTemplate extends RestTemplate {
	
	private static SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();

	/**
	 * Constructor
	 * 
	 * @param accessToken
	 *     DCS access token
	 */
	DcsRestTemplate(String accessToken) {
		// Buffering keeps the response body in memory so it can be read more than once.
		super(new BufferingClientHttpRequestFactory(requestFactory));
		List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
		interceptors.add(new DcsRequestHeaderInterceptor(accessToken));
		// Every request from this template goes through the interceptor that carries its access
		// token.
		super.setInterceptors(interceptors);
	}
}
