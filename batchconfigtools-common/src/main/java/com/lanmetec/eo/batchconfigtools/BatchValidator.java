/*
 * Checks configuration names against the character patterns declared on its public methods by
 * running Bean Validation on their parameters directly. Each public method passes its own name to
 * the private helper. The helper finds that method by reflection and validates the argument
 * against the method's constraints. The first violation that has a non-empty message becomes a
 * ConfigurationsProviderException carrying that message.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;

import java.lang.reflect.Method;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.constraints.Pattern;
import javax.validation.executable.ExecutableValidator;

import org.springframework.stereotype.Component;

@Component("batchValidator")
public class BatchValidator {

	public void validateConfigName(
			@Pattern(regexp = "[a-z0-9_.-]+", message = ValidationErrorCode.CONFIGURATION_CODE_CHARACTERS_INVALID) @ConfigurationValidation String configName)
			throws ConfigurationsProviderException {
		validateConfigName(configName, "validateConfigName");
	}

	public void validateOrgConfigName(
			@Pattern(regexp = "[a-z0-9_.]+", message = ValidationErrorCode.CONFIGURATION_CODE_CHARACTERS_INVALID) @ConfigurationValidation String configName)
			throws ConfigurationsProviderException {
		validateConfigName(configName, "validateOrgConfigName");
	}

	public void validateSharedConfigName(
			@Pattern(regexp = "[a-z0-9_-]+", message = ValidationErrorCode.CONFIGURATION_CODE_CHARACTERS_INVALID) @ConfigurationValidation String configName)
			throws ConfigurationsProviderException {
		validateConfigName(configName, "validateSharedConfigName");
	}

	private void validateConfigName(final String configName, final String methodName)
			throws ConfigurationsProviderException {

		// A new validator factory is built on every call.
		final ExecutableValidator configValidator = Validation.buildDefaultValidatorFactory().getValidator()
				.forExecutables();

		final Object[] parameterToBeValidated = { configName };

		try {
			// The name must match a public method taking one String; if it does not, the
			// validation-error message is thrown instead.
			final Method validateParam = getClass().getMethod(methodName, String.class);

			final Set<ConstraintViolation<Object>> violations = configValidator.validateParameters(this,
					validateParam, parameterToBeValidated);

			for (ConstraintViolation<Object> violation : violations) {
				if (!violation.getMessage().isEmpty()) {
					throw new ConfigurationsProviderException(violation.getMessage());
				}
			}

		} catch (NoSuchMethodException | SecurityException e) {
			throw new ConfigurationsProviderException(ExitCodes.VALIDATION_ERROR.getMessage());
		}

	}

}
