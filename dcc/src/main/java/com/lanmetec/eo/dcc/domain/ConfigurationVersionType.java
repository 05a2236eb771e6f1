/*
 * Converts between two version-type constants and their string codes. Jackson writes each constant
 * as its code through getCode, and fromCode does the reverse lookup.
 */
package com.lanmetec.eo.dcc.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Represents the various status the device configuration can be at.
 */
@Deprecated
public enum ConfigurationVersionType {

    /**
     * When Jackson is set to read unknown enum values using the default, an unrecognised code
     * becomes Current.
     */
    @JsonEnumDefaultValue Current("current"),

    LatestPublished("latestPublished");

    private String code;

    ConfigurationVersionType(String code) {
        this.code = code;
    }

    @JsonValue
    public String getCode() {
        return this.code;
    }

    /**
     * Null yields null rather than an exception, while a non-null code with no exact,
     * case-sensitive match throws IllegalArgumentException.
     */
    public static ConfigurationVersionType fromCode(String code) {
        if (code == null) {
            return null;
        }

        for (ConfigurationVersionType cvt : ConfigurationVersionType.values()) {
            if (cvt.getCode().equals(code)) {
                return cvt;
            }
        }

        throw new IllegalArgumentException("No ConfigurationVersionType with code [" + code + "] found");
    }

}
