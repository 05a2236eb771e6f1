package stubs;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * A small in-memory replacement for DCS, the configuration service, serving only the calls the
 * programs make: it keeps each configuration's metadata, its latest content and the content each
 * label was put on. Every call needs a bearer token that IdpStub issued.
 */
@RestController
@RequestMapping("/dcs/v1/configurations")
public class DcsStub implements WebMvcConfigurer {

	private static class StoredConfiguration {
		final String name;
		final Map<String, String> addlMetadata;
		volatile byte[] latest;
		final Map<String, byte[]> labelled = new ConcurrentHashMap<>();

		StoredConfiguration(String name, Map<String, String> addlMetadata) {
			this.name = name;
			this.addlMetadata = addlMetadata;
		}
	}

	private final IdpStub idp;
	private final Map<String, StoredConfiguration> configurations = new ConcurrentHashMap<>();

	public DcsStub(IdpStub idp) {
		this.idp = idp;
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new HandlerInterceptor() {
			@Override
			public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
				String authorization = String.valueOf(request.getHeader("Authorization"));
				if (authorization.startsWith("Bearer ") && idp.isIssued(authorization.substring(7))) {
					return true;
				}
				response.setStatus(HttpStatus.UNAUTHORIZED.value());
				return false;
			}
		}).addPathPatterns("/dcs/**");
	}

	@PostMapping("/{name}/data")
	public Map<String, Object> upload(@PathVariable String name, @RequestPart("importFile") MultipartFile importFile)
			throws IOException {
		StoredConfiguration configuration = configurations.computeIfAbsent(name,
				key -> new StoredConfiguration(key, Map.of("isOrg", "false")));
		configuration.latest = importFile.getBytes();
		return Map.of("configuration", describe(configuration));
	}

	@GetMapping
	public Map<String, Object> list(@RequestParam(required = false) String label) {
		List<Map<String, Object>> configList = configurations.values().stream()
				.filter(configuration -> label == null || configuration.labelled.containsKey(label))
				.map(this::describe).collect(Collectors.toList());
		return Map.of("configList", configList);
	}

	@GetMapping("/{name}")
	public Map<String, Object> get(@PathVariable String name, @RequestParam(required = false) String label) {
		StoredConfiguration configuration = find(name);
		if (label != null) {
			content(configuration, label);
		}
		return Map.of("configuration", describe(configuration));
	}

	@GetMapping(path = "/{name}/data", produces = MediaType.APPLICATION_OCTET_STREAM_VALUE)
	public byte[] data(@PathVariable String name, @RequestParam(required = false) String label) {
		return content(find(name), label);
	}

	@PostMapping
	public Map<String, Object> create(@RequestBody Map<String, Object> body) {
		Map<String, String> addlMetadata = new HashMap<>();
		Object metadata = body.get("addlMetadata");
		if (metadata instanceof Map) {
			((Map<?, ?>) metadata).forEach((key, value) -> addlMetadata.put(String.valueOf(key), String.valueOf(value)));
		}
		String name = String.valueOf(body.get("name"));
		StoredConfiguration configuration = new StoredConfiguration(name, addlMetadata);
		if (configurations.putIfAbsent(name, configuration) != null) {
			throw new ResponseStatusException(HttpStatus.CONFLICT);
		}
		return Map.of("configuration", describe(configuration));
	}

	@PostMapping("/{name}/labels")
	public Map<String, Object> label(@PathVariable String name, @RequestBody Map<String, Object> body) {
		StoredConfiguration configuration = find(name);
		configuration.labelled.put(String.valueOf(body.get("label")), content(configuration, null));
		return Map.of("configuration", describe(configuration));
	}

	private StoredConfiguration find(String name) {
		StoredConfiguration configuration = configurations.get(name);
		if (configuration == null) {
			throw new ResponseStatusException(HttpStatus.NOT_FOUND);
		}
		return configuration;
	}

	/** The latest content, or the content the label was put on; 404 when there is none. */
	private byte[] content(StoredConfiguration configuration, String label) {
		byte[] content = (label == null) ? configuration.latest : configuration.labelled.get(label);
		if (content == null) {
			throw new ResponseStatusException(HttpStatus.NOT_FOUND);
		}
		return content;
	}

	private Map<String, Object> describe(StoredConfiguration configuration) {
		return Map.of("name", configuration.name, "addlMetadata", configuration.addlMetadata);
	}
}
