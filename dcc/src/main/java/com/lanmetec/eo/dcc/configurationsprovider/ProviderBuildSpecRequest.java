/*
 * Holds the build specification export options passed to a configuration provider, with the status
 * and iOS choices as strings and the Android targets as flags.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

public class ProviderBuildSpecRequest {
	
	/**
	 * ProviderBuildSpecExportRequestFactory sets this to "latestPublished" or "latestSaved".
	 */
	private String configStatus;
	
	/**
	 * The factory sets this field and iosPhoneType to "adhoc", "submission" or "none"; null means
	 * never set.
	 */
	private String iosTabletType;
	
	private String iosPhoneType;
	
	/**
	 * The three Android flags and forceExport are false until a setter changes them.
	 */
	private boolean includeAndroidSmartphone;
	
	private boolean includeAndroidGoogleTablet;
	
	private boolean includeAndroidAmazonTablet;
	
	private boolean forceExport;

	public boolean isForceExport() {
		return forceExport;
	}

	public void setForceExport(boolean forceExport) {
		this.forceExport = forceExport;
	}

	public String getConfigStatus() {
		return configStatus;
	}

	public void setConfigStatus(String configStatus) {
		this.configStatus = configStatus;
	}

	public String getIosTabletType() {
		return iosTabletType;
	}

	public void setIosTabletType(String iosTabletType) {
		this.iosTabletType = iosTabletType;
	}

	public String getIosPhoneType() {
		return iosPhoneType;
	}

	public void setIosPhoneType(String iosPhoneType) {
		this.iosPhoneType = iosPhoneType;
	}

	public boolean isIncludeAndroidSmartphone() {
		return includeAndroidSmartphone;
	}

	public void setIncludeAndroidSmartphone(boolean includeAndroidSmartphone) {
		this.includeAndroidSmartphone = includeAndroidSmartphone;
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
