package com.lanmetec.eo.batchconfigtools;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A configuration name must be given and hold 1 to 50 characters. Each rule reports its own
 * ValidationErrorCode; this constraint's own message stays empty.
 */
@NotNull(message = ValidationErrorCode.CONFIGURATION_CODE_IS_NULL)
@Size(min = 1, max = 50, message = ValidationErrorCode.CONFIGURATION_CODE_SIZE_INVALID)
@Constraint(validatedBy = {})
@Documented
@Target({ PARAMETER, FIELD })
@Retention(RUNTIME)
public @interface ConfigurationValidation {

	String message() default "";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
