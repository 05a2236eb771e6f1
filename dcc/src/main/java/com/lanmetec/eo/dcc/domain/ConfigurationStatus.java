/*
 * Maps two configuration states to string codes and back. fromCode returns null for null and
 * returns the constant whose code equals the input; for any other input it throws
 * IllegalArgumentException.
 */
package com.lanmetec.eo.dcc.domain;

public enum ConfigurationStatus {
    
    LATEST_SAVED("latestSaved"),
    LATEST_PUBLISHED("latestPublished");
    
    private String status;
    
    ConfigurationStatus(String status) {
        this.status = status;
    }
    
    public String getStatus() {
        return status;
    }
    
    public static ConfigurationStatus fromCode(String code) {
        if (code == null) {
            return null;
        }
        
        for (ConfigurationStatus st : ConfigurationStatus.values()) {
            // The comparison is case-sensitive, so "LatestSaved" does not match "latestSaved" and
            // ends in the exception.
            if (st.getStatus().equals(code)) {
                return st;
            }
        }
        
        throw new IllegalArgumentException("No ConfigurationStatus with code [" + code + "] found.");
    }
    
}
