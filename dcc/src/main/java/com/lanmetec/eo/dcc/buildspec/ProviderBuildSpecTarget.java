/*
 * Describes one build target with enum values: a platform, a form factor and a list of target
 * types such as adhoc or submission. Each enum constant carries a code string.
 */
package com.lanmetec.eo.dcc.buildspec;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing EO Config build spec.
 * 
 *
 */
public class ProviderBuildSpecTarget {

	public enum TARGET_PLATFORM {
		/**
		 * These codes differ from the strings the factories in this package read and write: IOS
		 * has code "ios", while those factories use "iOS".
		 */
		IOS("ios"), ANDROID("android"), HYBRID_ANDROID("hybridAndroid"), HYBRID_IOS("hybridIos");

		private String code;

		private TARGET_PLATFORM(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public enum TARGET_FORM_FACTOR {
		TABLET("Tablet"), SMARTPHONE("Smartphone");

		private String code;

		private TARGET_FORM_FACTOR(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public enum TARGET_TYPE {
		ADHOC("Adhoc"), SUBMISSION("Submission"), GOOGLE_PLAY("Google"), AMAZON("Amazon");

		private String code;

		private TARGET_TYPE(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	private TARGET_PLATFORM platform;

	private TARGET_FORM_FACTOR formFactor;

	private List<TARGET_TYPE> types;

	public TARGET_PLATFORM getPlatform() {
		return platform;
	}

	public void setPlatform(TARGET_PLATFORM platform) {
		this.platform = platform;
	}

	public TARGET_FORM_FACTOR getFormFactor() {
		return formFactor;
	}

	public void setFormFactor(TARGET_FORM_FACTOR formFactor) {
		this.formFactor = formFactor;
	}

	/**
	 * Creates an empty list on first access, so this never returns null and callers may add to it.
	 */
	public List<TARGET_TYPE> getTypes() {
		if (types == null) {
			types = new ArrayList<>();
		}
		return types;
	}

	public void setTypes(List<TARGET_TYPE> types) {
		this.types = types;
	}
}
