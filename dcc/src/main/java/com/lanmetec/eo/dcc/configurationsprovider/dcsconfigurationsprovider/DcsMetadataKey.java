/*
 * Enum of metadata keys, each tied to a string code; fromCode maps a code back to its constant.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

enum DcsMetadataKey {
	
	IS_ORG("isOrg"),
	ACCESS_CODE("accessCode");
	
	private String code;
	
	private DcsMetadataKey(String code) {
		this.code = code;
	}
	
	String getCode() {
		return code;
	}
	
	static DcsMetadataKey fromCode(String code) {
		// Null gives null; matching is exact and case-sensitive, and a code with no match throws.
		if (code == null) return null;
		for (DcsMetadataKey key: DcsMetadataKey.values()) {
			if (key.getCode().equals(code)) return key;
		}
		throw new IllegalArgumentException("No DcsMetadataKey with code [" + code + "] found");
	}
}
