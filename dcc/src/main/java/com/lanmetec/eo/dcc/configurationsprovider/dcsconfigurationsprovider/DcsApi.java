/*
 * Wraps a remote configuration REST service. Each public method builds a URL from a lazily
 * computed base address and wraps an optional body and headers in an HttpEntity. It then sends the
 * request with a RestTemplate obtained per call for the caller's user id. Every call goes through
 * the inner DcsInvocation helper, which runs the exchange, maps client, server and connection
 * exceptions to ConfigurationsProviderException codes, and returns the response body only for 2xx
 * statuses. A non-empty label becomes a "label" query parameter, and the only state kept across
 * calls is the cached base URL.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.buildspec.DcsBuildSpecTargets;
import com.lanmetec.eo.dcc.buildspec.DcsBuildSpecValidations;
import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;
import com.lanmetec.eo.dcc.configurationsprovider.ProviderBodyLabel;
import com.lanmetec.eo.dcc.domain.UserId;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.util.UriComponentsBuilder;

@SuppressWarnings({"unused","WeakerAccess"})
@Component("dcsApi")
public class DcsApi implements IDcsApi {
    private static final Logger LOG = LoggerFactory.getLogger(DcsApi.class);
    // Names used when building URLs: LABEL is the query parameter key, and the rest are path
    // segments joined under the base URL.
    private static final String BUILDSPEC = "buildSpecification";
    private final DcsApiConfiguration dcsApiConfiguration;
    private static final String CFG = "configurations";
    private static final String RES = "resources";
    private static final String PROPERTIES = "properties";
    private static final String DATA = "data";
    private static final String LABELS = "labels";
    private static final String LABEL = "label";
    private static final String BUILDSPEC_TARGETS = "targets";
    private static final String BUILDSPEC_VALIDATIONS = "validations";

    // Computed on first use and then reused for the life of the bean; volatile so a value written
    // by one thread is visible to others, and a race can only cause it to be computed more than
    // once.
    private volatile String dcsBaseUrl; // dcs base url



    @Autowired
    public DcsApi(DcsApiConfiguration dcsApiConfiguration) {
        this.dcsApiConfiguration = dcsApiConfiguration;

    }

    private String getDcsBaseUrl() {
        if (dcsBaseUrl == null) { //dcsBaseUrl not yet set
            DcsServerConfiguration dcsProps = DcsServerConfiguration.getDcsConfiguration();
            dcsBaseUrl = String.format("%s%s%s%s%s", dcsProps.getServer(),
                    '/' == dcsProps.getContextRoot().charAt(0) ? "" : "/", dcsProps.getContextRoot(),
                    '/' == dcsProps.getRestApiVersion().charAt(0) ? "" : "/", dcsProps.getRestApiVersion()
            );
        }
        return dcsBaseUrl;
    }

    // R is the request body type and T the response body type; the helper keeps no state, so a new
    // one is created per call.
    private class DcsInvocation<R, T> {

        /**
         * func performs the actual HTTP exchange. Some callers' lambdas ignore the entity passed
         * in and use the one they captured, but both are the same object.
         */
        T invoke(Function<HttpEntity<R>, ResponseEntity<T>> func, HttpEntity<R> requestEntity) throws ConfigurationsProviderException, HttpClientErrorException {
            ResponseEntity<T> resp;
            try {
                resp = func.apply(requestEntity);
            } catch (HttpClientErrorException ex) {
                // Statuses not listed below, for example 422, leave the code as an empty string
                // while still wrapping the original exception.
                String errorCode = "";
                // This is a separate if rather than part of the else-if chain, but 400 matches
                // none of the later branches, so BAD_REQUEST is kept.
                if (ex.getRawStatusCode() == 400) {
                    errorCode = "BAD_REQUEST";
                }
                if (ex.getRawStatusCode() == 404) {
                    errorCode = "RESOURCE_DOES_NOT_EXIST";
                } else if (ex.getRawStatusCode() == 409) {
                    errorCode = "RESOURCE_ALREADY_EXIST";
                } else if (ex.getRawStatusCode() == 401) {
                    errorCode = "UNAUTHORIZED";
                } else if (ex.getRawStatusCode() == 403) {
                    errorCode = "FORBIDDEN";
                }

                throw new ConfigurationsProviderException(errorCode, ex);
            } catch (ResourceAccessException ex) {
                throw new ConfigurationsProviderException("UNAUTHORIZED", ex);
            } catch (HttpServerErrorException ex) {
                throw new ConfigurationsProviderException("INTERNAL_SERVER_ERROR", ex);
            }

            // Catches non-2xx responses that the template returned instead of throwing, such as a
            // redirect status, and reports them with the generic code "Error".
            if (!resp.getStatusCode().is2xxSuccessful()) {
                throw new ConfigurationsProviderException("Error");
            }
            // The body may be null, for example for a Void response or an empty reply.
            return resp.getBody();
        }
    }


    @Override
    public DcsConfigurations getConfigurations(UserId userId, String label) throws ConfigurationsProviderException {
        // A GET carries no body; the cast selects the body constructor rather than the headers
        // one.
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        // isEmpty treats null and "" alike, so in both cases no label query parameter is added.
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsConfigurations>()
                .invoke(httpEntity -> {
                    // The URL is built and logged inside the lambda, giving for example
                    // "<base>/configurations?label=L".
                    String getConfigsUrl = buildDcsUriString(bldr -> bldr.pathSegment(CFG)
                            .queryParams(params), "GET configurations");

                    // Calling the @Bean method on the proxied configuration class returns a new
                    // prototype template each time, built with the user id as its constructor
                    // argument.
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(getConfigsUrl, HttpMethod.GET, requestEntity, DcsConfigurations.class);
                }, requestEntity);

    }

    @Override
    public DcsConfiguration getConfiguration(final String configurationName, final String label, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsConfiguration>()
                .invoke(httpEntity -> {

                    // encode() percent-encodes reserved characters in each segment, so a "/"
                    // inside configurationName becomes %2F and stays one segment.
                    String getConfigUrl = buildDcsUriString(bldr -> bldr.pathSegment(CFG, configurationName)
                            .queryParams(params), "GET configuration");


                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(getConfigUrl, HttpMethod.GET, requestEntity, DcsConfiguration.class);
                }, requestEntity);
    }

    @Override
    public DcsConfiguration createConfiguration(DcsConfiguration dcsConfiguration, UserId userId) throws ConfigurationsProviderException {
        // Only the inner CoreConfiguration is posted; the reply is deserialized back into the
        // DcsConfiguration wrapper.
        HttpEntity<CoreConfiguration> requestEntity = new HttpEntity<>(dcsConfiguration.getConfiguration());
        return new DcsInvocation<CoreConfiguration, DcsConfiguration>()
                .invoke(httpEntity -> {
                    String addConfigUrl = buildDcsUriString(bldr -> bldr.pathSegment(CFG), "POST configurations");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(addConfigUrl, HttpMethod.POST, requestEntity, DcsConfiguration.class);
                }, requestEntity);

    }

    @Override
    public void applyLabels(String configName, String label, UserId userId) throws ConfigurationsProviderException {
        // Posts the label to configurations/{name}/labels; the returned configuration is
        // discarded.
        HttpEntity<CoreLabel> requestEntity = new HttpEntity<>(new CoreLabel(label));

        new DcsInvocation<CoreLabel, DcsConfiguration>()
                .invoke(httpEntity -> {
                    String publishConfigUrl = buildDcsUriString(bldr ->
                            bldr.pathSegment(CFG, configName, LABELS), "PUBLISH configuration");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(publishConfigUrl, HttpMethod.POST, requestEntity, DcsConfiguration.class);
                }, requestEntity);
    }

    @Override
    public void applyLabels(String configName, ProviderBodyLabel providerBodyLabel, UserId userId) throws ConfigurationsProviderException {
        // Same endpoint as the String overload, but the body is built from the richer
        // ProviderBodyLabel by CoreLabelFactory.
        CoreLabel coreLabel = new CoreLabelFactory().create(providerBodyLabel);
        HttpEntity<CoreLabel> requestEntity = new HttpEntity<>(coreLabel);

        new DcsInvocation<CoreLabel, DcsConfiguration>()
                .invoke(httpEntity -> {
                    String publishConfigUrl = buildDcsUriString(bldr ->
                            bldr.pathSegment(CFG, configName, LABELS), "APPLY label");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(publishConfigUrl, HttpMethod.POST, requestEntity, DcsConfiguration.class);
                }, requestEntity);
    }

    @Override
    public void deleteConfiguration(String configName, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        // Void tells the template not to read a body, so invoke returns null and the result is
        // discarded.
        new DcsInvocation<Object, Void>()
                .invoke(httpEntity -> {
                    String deleteConfigUrl = buildDcsUriString(bldr -> bldr.pathSegment(CFG, configName), "DELETE configuration");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(deleteConfigUrl, HttpMethod.DELETE, requestEntity, Void.class);
                }, requestEntity);
    }


    @Override
    public DcsResources getResources(String configName, String label, UserId userId) throws ConfigurationsProviderException {

        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsResources>().invoke(httpEntity -> {
            // Unlike the configuration endpoints, this path has no "configurations" prefix:
            // "<base>/{configName}/resources".
            String url = buildDcsUriString(bldr -> bldr.pathSegment(configName, RES).queryParams(params), "GET resources");

            return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                    .exchange(url, HttpMethod.GET, requestEntity, DcsResources.class);
        }, requestEntity);
    }

    @Override
    public DcsResource getResource(String configName, String label, String resName, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsResource>()
                .invoke(httpEntity -> {
                    // substring(1) drops the first character of resName, so "/a/b.xml" becomes
                    // "a/b.xml", and an empty name throws. Encoding turns the inner slashes into
                    // %2F, and replaceAll changes them back so the service sees nested path
                    // segments. A trailing "/" is then appended to the whole string.
                    String url = buildDcsUriString(bldr ->
                            bldr.pathSegment(configName, RES, resName.substring(1)).queryParams(params), "GET resource")
                            .replaceAll("%2F", "/") + "/";

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.GET, requestEntity, DcsResource.class);
                }, requestEntity);
    }

    @Override
    public byte[] getResourceData(String configName, String label, String resName, UserId userId) throws ConfigurationsProviderException {
        HttpHeaders headers = new HttpHeaders();
        // Declares a JSON content type even though the GET sends no body; the reply is read as raw
        // bytes.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<Object> requestEntity = new HttpEntity<>(null, headers);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, byte[]>()
                .invoke(httpEntity -> {
                    // Path is "{configName}/resources/data/{name without first char}", with
                    // slashes restored; unlike getResource, no trailing "/" is added.
                    String url = buildDcsUriString(bldr -> bldr.pathSegment(configName, RES, DATA, resName.substring(1)).queryParams(params), "GET resource data")
                            .replaceAll("%2F", "/");

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.GET, requestEntity, byte[].class);
                }, requestEntity);
    }


    @Override
    public DcsConfiguration uploadResourceFile(String configName, byte[] fileData, UserId userId) throws ConfigurationsProviderException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        MultiValueMap<String, Object> multipartRequest = new LinkedMultiValueMap<>();
        // The same name, for example "cfg1.zip" for configName "cfg1", goes into both form fields
        // and the file part's filename.
        String filename = configName + ".zip";
        multipartRequest.add("name", filename);
        multipartRequest.add("filename", filename);

        // A plain ByteArrayResource reports no filename, so this override lets the multipart
        // "importFile" part carry one in its Content-Disposition.
        ByteArrayResource contentsAsResource = new ByteArrayResource(fileData) {
            @Override
            public String getFilename() {
                return filename;
            }
        };

        multipartRequest.add("importFile", contentsAsResource);
        // The multipart content type tells the template to write the map as form parts, with the
        // boundary added during writing.
        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<>(multipartRequest, headers);
        return new DcsInvocation<MultiValueMap<String, Object>, DcsConfiguration>()
                .invoke(httpEntity -> {
                    String url = buildDcsUriString(bldr -> bldr.pathSegment(CFG,
                            configName, DATA),"Upload resource data");

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.POST, requestEntity, DcsConfiguration.class);
                }, requestEntity);
    }

    // Seeds a builder with the base URL, lets func add segments and query parameters, then builds
    // and encodes the result. For example, pathSegment("configurations", "a b") gives
    // "<base>/configurations/a%20b". Every URL is logged at info level with msg so calls can be
    // traced. fromHttpUrl rejects a base that is not a valid http(s) URL.
    private String buildDcsUriString(Function<UriComponentsBuilder, UriComponentsBuilder> func,String msg) {
        String url =  func.apply(UriComponentsBuilder
                .fromHttpUrl(getDcsBaseUrl()))
                .build()
                .encode().toUriString();
        LOG.info("Message - {} url -{} ",msg,url);
        return url;
    }

    @Override
    public ByteArrayResource exportConfiguration(String configName, String label, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        byte[] data = new DcsInvocation<Object, byte[]>()
                .invoke(httpEntity -> {
                    String url = buildDcsUriString(bldr -> bldr.pathSegment(CFG, configName, DATA).queryParams(params), "GET export configuration");

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.GET, requestEntity, byte[].class);
                }, requestEntity);
        // The exported bytes are wrapped without a description, unlike exportBuildSpec.
        return new ByteArrayResource(data);
    }

    @Override
    public DcsProperties getProperties(String configName, String label, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsProperties>().invoke(httpEntity -> {
            // Properties live under "<base>/{configName}/properties", again with no
            // "configurations" prefix.
            String url = buildDcsUriString(bldr -> bldr.pathSegment(configName, PROPERTIES).queryParams(params), "GET properties");

            return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                    .exchange(url, HttpMethod.GET, requestEntity, DcsProperties.class);
        }, requestEntity);
    }

    @Override
    public DcsProperty getProperty(String configName, String label, String propName, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<Object> requestEntity = new HttpEntity<>((Object) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Object, DcsProperty>()
                .invoke(httpEntity -> {
                    // Same path handling as getResource: the first character is dropped, inner
                    // slashes are restored and a trailing "/" is appended.
                    String url = buildDcsUriString(bldr ->
                            bldr.pathSegment(configName, PROPERTIES, propName.substring(1)).queryParams(params), "GET property")
                            .replaceAll("%2F", "/") + "/";

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.GET, requestEntity, DcsProperty.class);
                }, requestEntity);
    }

    @Override
    public DcsBuildSpecTargets getBuildSpecTargets(String configName, String label, UserId userId) throws ConfigurationsProviderException {
        // This lambda and the two build-spec POSTs below pass the httpEntity parameter itself to
        // exchange; it is the same object as requestEntity.
        HttpEntity<Void> requestEntity = new HttpEntity<>((Void) null);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        return new DcsInvocation<Void, DcsBuildSpecTargets>()
                .invoke(httpEntity -> {
                    String url = buildDcsUriString(bldr ->
                            bldr.pathSegment(configName, BUILDSPEC, BUILDSPEC_TARGETS).queryParams(params), " BuildSpec  Target");

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.GET, httpEntity, DcsBuildSpecTargets.class);
                }, requestEntity);
    }


    @Override
    public DcsBuildSpecValidations validateBuildSpecificationExportRequest(String configName,
                                                                           DcsBuildSpecTargets buildSpecTarget, String label, UserId userId) throws ConfigurationsProviderException {
        // The target selection is posted as the body, and the service's validation results are
        // returned unchanged.
        HttpEntity<DcsBuildSpecTargets> requestEntity = new HttpEntity<>(buildSpecTarget);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }

        return new DcsInvocation<DcsBuildSpecTargets, DcsBuildSpecValidations>()
                .invoke(httpEntity -> {
                    String url = buildDcsUriString(bldr ->
                            bldr.pathSegment(configName, BUILDSPEC, BUILDSPEC_VALIDATIONS).queryParams(params), " BuildSpec Validations");

                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.POST, httpEntity, DcsBuildSpecValidations.class);
                }, requestEntity);
    }

    @Override
    public ByteArrayResource exportBuildSpec(String configName, DcsBuildSpecTargets buildSpecTarget, String label, UserId userId) throws ConfigurationsProviderException {
        HttpEntity<DcsBuildSpecTargets> requestEntity = new HttpEntity<>(buildSpecTarget);
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        if (!StringUtils.isEmpty(label)) {
            params.add(LABEL, label);
        }
        byte[] data = new DcsInvocation<DcsBuildSpecTargets, byte[]>()
                .invoke(httpEntity -> {
                    // POSTs the targets to "{configName}/buildSpecification/data" and reads the
                    // reply as raw bytes.
                    String url = buildDcsUriString(bldr -> bldr.pathSegment(configName, BUILDSPEC, DATA).queryParams(params), " BuildSpec Export");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(url, HttpMethod.POST, httpEntity, byte[].class);
                }, requestEntity);
        // The second argument of ByteArrayResource is its description, not its filename, so
        // getFilename still returns null.
        return new ByteArrayResource(data, configName + ".zip");
    }

    @Override
    public DcsProperty createProperty(String configName, DcsProperty dcsProperty, UserId userId) throws ConfigurationsProviderException {
        // As in createConfiguration, only the inner CoreProperty is posted and the reply is read
        // into the wrapper type.
        HttpEntity<CoreProperty> requestEntity = new HttpEntity<>(dcsProperty.getProperty());
        return new DcsInvocation<CoreProperty, DcsProperty>()
                .invoke(httpEntity -> {
                    String addPropertyUrl = buildDcsUriString(bldr -> bldr.pathSegment(configName, PROPERTIES), "POST configurations");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(addPropertyUrl, HttpMethod.POST, requestEntity, DcsProperty.class);
                }, requestEntity);

    }

    @Override
    public void applyLabelsToResource(String resName, String configName, ProviderBodyLabel bodyLabel, UserId userId) throws ConfigurationsProviderException {
        CoreLabel coreLabel = new CoreLabelFactory().create(bodyLabel);
        // The entity is typed with the supertype CoreBaseLabel, which the CoreLabel value
        // satisfies.
        HttpEntity<CoreBaseLabel> requestEntity = new HttpEntity<>(coreLabel);
        new DcsInvocation<CoreBaseLabel, DcsResource>()
                .invoke(httpEntity -> {
                    // Path is "{configName}/resources/labels/{name without first char}" with inner
                    // slashes restored; no trailing "/" is added here.
                    String publishConfigUrl = buildDcsUriString(bldr -> bldr.pathSegment
                                    (configName, RES, LABELS, resName.substring(1)), "APPLY resource label")
                            .replaceAll("%2F", "/");
                    return dcsApiConfiguration.dcsRestTemplate(userId.getId())
                            .exchange(publishConfigUrl, HttpMethod.POST, requestEntity, DcsResource.class);
                }, requestEntity);

    }
}
