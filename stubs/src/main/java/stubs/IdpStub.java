package stubs;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CookieValue;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * A plain stand-in for the IDP's device-code sign-in: it hands out a device code, opens a session
 * for the one configured user, lets that session authorize the device code and then trades the
 * authorized code for an access token that DcsStub accepts.
 */
@RestController
@RequestMapping("/idp/{firm}/rest")
public class IdpStub {

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private final SecureRandom random = new SecureRandom();
	private final String user;
	private final String password;
	/** device code of each user code */
	private final Map<String, String> deviceCodes = new ConcurrentHashMap<>();
	private final Set<String> authorizedDeviceCodes = ConcurrentHashMap.newKeySet();
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

	public IdpStub(@Value("${idp.user}") String user, @Value("${idp.password}") String password) {
		this.user = user;
		this.password = password;
	}

	@PostMapping("/1.0/device/code")
	public Map<String, String> deviceCode(@RequestParam("client_id") String clientId) {
		String userCode = randomText(8);
		String deviceCode = randomText(32);
		deviceCodes.put(userCode, deviceCode);
		return Map.of("user_code", userCode, "device_code", deviceCode);
	}

	@PostMapping("/1.0/sessions")
	public ResponseEntity<Void> session(@RequestBody Map<String, String> credentials) {
		if (!user.equals(credentials.get("loginName")) || !password.equals(credentials.get("password"))) {
			throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
		}
		String session = randomText(32);
		sessions.add(session);
		return ResponseEntity.ok().header(HttpHeaders.SET_COOKIE, "JSESSIONID=" + session + "; Path=/").build();
	}

	@GetMapping("/1.0/device/verifyusercode")
	public void verifyUserCode(@CookieValue(name = "JSESSIONID", required = false) String session,
			@RequestParam("user_code") String userCode, @RequestParam("is_authorized") String isAuthorized) {
		String deviceCode = deviceCodes.get(userCode);
		if (!sessions.contains(String.valueOf(session)) || deviceCode == null || !"yes".equals(isAuthorized)) {
			throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
		}
		authorizedDeviceCodes.add(deviceCode);
	}

	@PostMapping("/issueToken/accesstoken")
	public Map<String, String> accessToken(@RequestParam("code") String deviceCode) {
		if (!authorizedDeviceCodes.remove(deviceCode)) {
			throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
		}
		deviceCodes.values().remove(deviceCode);
		String token = randomText(40);
		accessTokens.add(token);
		return Map.of("access_token", token);
	}

	boolean isIssued(String token) {
		return accessTokens.contains(token);
	}

	private String randomText(int length) {
		StringBuilder text = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		}
		return text.toString();
	}
}
