/*
 * Names the two execution modes. Lookup matches the mode string ignoring case, so "ADVANCED"
 * returns ADVANCED, while null or unknown text throws IllegalArgumentException with the
 * invalid-execution-mode message.
 */
package com.lanmetec.eo.batchconfigtools;

public enum ExecutionMode {
	STANDARD("standard"), ADVANCED("advanced");

	private String mode;

	private ExecutionMode(final String mode) {
		this.mode = mode;
	}

	public static ExecutionMode getEnumExecutionMode(final String mode) {
		if (mode != null) {
			for (ExecutionMode exMode : ExecutionMode.values()) {
				if (exMode.getExecutionMode().equalsIgnoreCase(mode)) {
					return exMode;
				}
			}
		}
		throw new IllegalArgumentException(ExitCodes.INVALID_EXECUTION_MODE.getMessage());
	}

	public String getExecutionMode() {
		return mode;
	}
}
