/*
 * Checks the rules BatchValidator.validateConfigName applies to a configuration name. Accepted
 * names return quietly, and each refused name raises a ConfigurationsProviderException whose
 * message is the ValidationErrorCode of the broken rule.
 */
package com.lanmetec.eo.batchconfigtools;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;

import org.junit.jupiter.api.Test;

class BatchValidatorTest {

	private final BatchValidator validator = new BatchValidator();

	/**
	 * Returns the refusal's message, and assertThrows fails the test if the call returns normally.
	 */
	private String refusal(String configName) {
		return assertThrows(ConfigurationsProviderException.class, () -> validator.validateConfigName(configName))
				.getMessage();
	}

	@Test
	void configurationNameRules() {
		assertDoesNotThrow(() -> validator.validateConfigName("acme_1.2-b"));
		assertDoesNotThrow(() -> validator.validateConfigName("a".repeat(50)));
		// The capital letter is what sets "Acme" apart from the accepted names, and it is reported
		// with the characters code, not the size code.
		assertEquals(ValidationErrorCode.CONFIGURATION_CODE_CHARACTERS_INVALID, refusal("Acme"));
		assertEquals(ValidationErrorCode.CONFIGURATION_CODE_SIZE_INVALID, refusal("a".repeat(51)));
		assertEquals(ValidationErrorCode.CONFIGURATION_CODE_IS_NULL, refusal(null));
	}
}
