/*
 * Defines the fixed set of build export options, each tied to a string code. Jackson writes a
 * constant as its code, and fromCode maps a code back to its constant.
 */
package com.lanmetec.eo.dcc.buildspec;

import com.fasterxml.jackson.annotation.JsonValue;

public enum BuildSpecExportOptionsType {
	IOS_TABLET_ADHOC("iosTabletAdhoc"),
	IOS_TABLET_SUBMISSION("iosTabletSubmission"),
	IOS_PHONE_ADHOC("iosSmartphoneAdhoc"),
	IOS_PHONE_SUBMISSION("iosSmartphoneSubmission"),
	ANDROID_GOOGLE_TABLET("androidTabletGoogle"),
	ANDROID_AMAZON_TABLET("androidTabletAmazon"),
	ANDROID_ALL_TABLET("androidTabletAmazonGoogle"),
	ANDROID_PHONE_ADHOC("androidSmartphoneAdhoc"),
	HYBRID_ANDROID_GOOGLE_TABLET("hybridAndroidTabletGoogle"),
	HYBRID_IOS_TABLET_ADHOC("hybridIosTabletAdhoc"),
	HYBRID_IOS_TABLET_SUBMISSION("hybridIosTabletSubmission");

	private String code;

	private BuildSpecExportOptionsType(String code) {
		this.code = code;
	}

	@JsonValue
	public String getCode() {
		return code;
	}

	/**
	 * Matching is exact and case-sensitive over values(). For example, "iosSmartphoneAdhoc" gives
	 * IOS_PHONE_ADHOC, while "iossmartphoneadhoc" or any unknown code throws
	 * IllegalArgumentException; null returns null.
	 */
	public static BuildSpecExportOptionsType fromCode(String code) {
		if (code == null) {
			return null;
		}
		for (BuildSpecExportOptionsType bseot : BuildSpecExportOptionsType.values()) {
			if (bseot.getCode().equals(code)) {
				return bseot;
			}
		}
		throw new IllegalArgumentException("No ConfigurationActionType with code [" + code + "] found");
	}

}
