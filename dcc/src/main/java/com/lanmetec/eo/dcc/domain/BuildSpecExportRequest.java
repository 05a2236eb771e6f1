/*
 * Holds the options for one build-spec export as a mutable bean with no logic of its own. It
 * carries two IosBuildTargetType choices, one for tablet and one for phone, three Android
 * inclusion flags and a force-export flag, each read and written through a plain getter and setter
 * pair.
 */
package com.lanmetec.eo.dcc.domain;

public class BuildSpecExportRequest {
    /**
     * A fresh instance holds null here and in iosPhoneType, not NONE, because NONE's Jackson
     * default annotation only affects deserialization of an unrecognised code.
     */
    private IosBuildTargetType iosTabletType;
    private IosBuildTargetType iosPhoneType;
    /**
     * Primitive flags default to false, so a request built without calling any setter includes no
     * Android target and does not force the export.
     */
    private boolean includeAndroidPhone;
    private boolean includeAndroidGoogleTablet;
    private boolean includeAndroidAmazonTablet;
    private boolean forceExport;
    public boolean isForceExport() {
        return forceExport;
    }

    public void setForceExport(boolean forceExport) {
        this.forceExport = forceExport;
    }
    
    
    public IosBuildTargetType getIosTabletType() {
        return iosTabletType;
    }

    public void setIosTabletType(IosBuildTargetType iosTabletType) {
        this.iosTabletType = iosTabletType;
    }

    public IosBuildTargetType getIosPhoneType() {
        return iosPhoneType;
    }

    public void setIosPhoneType(IosBuildTargetType iosPhoneType) {
        this.iosPhoneType = iosPhoneType;
    }

    public boolean isIncludeAndroidPhone() {
        return includeAndroidPhone;
    }

    public void setIncludeAndroidPhone(boolean includeAndroidPhone) {
        this.includeAndroidPhone = includeAndroidPhone;
    }

    public boolean isIncludeAndroidGoogleTablet() {
        return includeAndroidGoogleTablet;
    }

    public void setIncludeAndroidGoogleTablet(boolean includeAndroidGoogleTablet) {
        this.includeAndroidGoogleTablet = includeAndroidGoogleTablet;
    }

    public boolean isIncludeAndroidAmazonTablet() {
        return includeAndroidAmazonTablet;
    }

    public void setIncludeAndroidAmazonTablet(boolean includeAndroidAmazonTablet) {
        this.includeAndroidAmazonTablet = includeAndroidAmazonTablet;
    }
}
