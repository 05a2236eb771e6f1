/*
 * Translates a domain BuildSpecExportRequest and a configuration status into the string-based
 * ProviderBuildSpecRequest that ConfigurationsProvider.getExportedBuildSpecifications takes.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

import com.lanmetec.eo.dcc.domain.BuildSpecExportRequest;
import com.lanmetec.eo.dcc.domain.ConfigurationStatus;
import com.lanmetec.eo.dcc.domain.IosBuildTargetType;

public class ProviderBuildSpecExportRequestFactory {
	public ProviderBuildSpecRequest create(BuildSpecExportRequest src, ConfigurationStatus configStatus) {
		ProviderBuildSpecRequest dst = new ProviderBuildSpecRequest();
		
		// Only LATEST_PUBLISHED gives "latestPublished"; a null or any other status falls back to
		// "latestSaved".
		if (configStatus != null && configStatus.equals(ConfigurationStatus.LATEST_PUBLISHED)) {
			dst.setConfigStatus("latestPublished");
		} else {
			dst.setConfigStatus("latestSaved");
		}

		// Null or NONE maps to "none", ADHOC to "adhoc" and SUBMISSION to "submission"; any other
		// value leaves the field null. The phone type below follows the same rule.
		if (src.getIosTabletType() != null && !src.getIosTabletType().equals(IosBuildTargetType.NONE)) {
			if (src.getIosTabletType().equals(IosBuildTargetType.ADHOC)) {
				dst.setIosTabletType("adhoc");
			} else if (src.getIosTabletType().equals(IosBuildTargetType.SUBMISSION)) {
				dst.setIosTabletType("submission");
			}
		} else {
			dst.setIosTabletType("none");
		}
		
		if (src.getIosPhoneType() != null && !src.getIosPhoneType().equals(IosBuildTargetType.NONE)) {
			if(src.getIosPhoneType().equals(IosBuildTargetType.ADHOC)){
				dst.setIosPhoneType("adhoc");
			} else if(src.getIosPhoneType().equals(IosBuildTargetType.SUBMISSION)) {
				dst.setIosPhoneType("submission");
			}
		} else {
			dst.setIosPhoneType("none");
		}

		// The Android flags and forceExport are copied unchanged, and the source's
		// isIncludeAndroidPhone feeds includeAndroidSmartphone. src must be non-null.
		dst.setIncludeAndroidGoogleTablet(src.isIncludeAndroidGoogleTablet());
		dst.setIncludeAndroidAmazonTablet(src.isIncludeAndroidAmazonTablet());
		dst.setIncludeAndroidSmartphone(src.isIncludeAndroidPhone());
		dst.setForceExport(src.isForceExport());
		
		return dst;
	}
}
