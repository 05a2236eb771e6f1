/*
 * Lists the iOS build targets with their string codes. Jackson writes a constant as its code via
 * getCode, and fromCode maps a code back, returning null for null and throwing
 * IllegalArgumentException when no code matches exactly.
 */
package com.lanmetec.eo.dcc.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The type of IOS supported by the current application.
 */
public enum IosBuildTargetType {

    ADHOC("adhoc"),

    SUBMISSION("submission"),

    /**
     * NONE is Jackson's fallback for unrecognised codes only when unknown-as-default reading is
     * enabled; fromCode never falls back to it.
     */
    @JsonEnumDefaultValue NONE("none");

    private String code;

    IosBuildTargetType(String code) {
        this.code = code;
    }

    @JsonValue
    public String getCode() {
        return this.code;
    }

    public static IosBuildTargetType fromCode(String code) {
        if (code == null) {
            return null;
        }

        for (IosBuildTargetType ist : IosBuildTargetType.values()) {
            if (ist.getCode().equals(code)) {
                return ist;
            }
        }

        throw new IllegalArgumentException("No IosType with code [" + code + "] found");
    }

}
