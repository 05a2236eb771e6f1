/*
 * Parses a BuildSpecTarget, whose platform, form factor and types are strings, into a
 * ProviderBuildSpecTarget with enum values, the reverse of DcsBuildSpecTargetsFactory. create
 * handles one target, and createList applies it to each element in order.
 */
package com.lanmetec.eo.dcc.buildspec;

import java.util.ArrayList;
import java.util.List;

public class ProviderBuildSpecTargetFactory {

	public ProviderBuildSpecTarget create(BuildSpecTarget src) {
		ProviderBuildSpecTarget dst = new ProviderBuildSpecTarget();
		// Both strings must be non-null, since a switch on a null String throws
		// NullPointerException. Matching is case-sensitive: "iOS" maps to IOS, but "ios" or any
		// other unmatched value leaves the field null.
		String platform = src.getPlatform();
		String formFactor = src.getFormFactor();
		switch (platform) {
		case "iOS":
			dst.setPlatform(ProviderBuildSpecTarget.TARGET_PLATFORM.IOS);
			break;
		case "android":
			dst.setPlatform(ProviderBuildSpecTarget.TARGET_PLATFORM.ANDROID);
			break;
		case "hybridiOS":
			dst.setPlatform(ProviderBuildSpecTarget.TARGET_PLATFORM.HYBRID_IOS);
			break;
		case "hybridandroid":
			dst.setPlatform(ProviderBuildSpecTarget.TARGET_PLATFORM.HYBRID_ANDROID);
			break;
		default:
			break;
		}
		switch (formFactor) {
		case "smartphone":
			dst.setFormFactor(ProviderBuildSpecTarget.TARGET_FORM_FACTOR.SMARTPHONE);
			break;
		case "tablet":
			dst.setFormFactor(ProviderBuildSpecTarget.TARGET_FORM_FACTOR.TABLET);
			break;
		default:
			break;
		}

		// Only "adhoc", "submission", "googleplay" and "amazon" are kept. Any other string is
		// dropped. A null entry throws NullPointerException.
		List<ProviderBuildSpecTarget.TARGET_TYPE> types = new ArrayList<>();
		if (src.getTypes() != null) {
			for (String type : src.getTypes()) {
				switch (type) {
				case "adhoc":
					types.add(ProviderBuildSpecTarget.TARGET_TYPE.ADHOC);
					break;
				case "submission":
					types.add(ProviderBuildSpecTarget.TARGET_TYPE.SUBMISSION);
					break;
				case "googleplay":
					types.add(ProviderBuildSpecTarget.TARGET_TYPE.GOOGLE_PLAY);
					break;
				case "amazon":
					types.add(ProviderBuildSpecTarget.TARGET_TYPE.AMAZON);
					break;
				default:
					break;
				}
			}
		}
		dst.setTypes(types);
		return dst;
	}
	
	/**
	 * src must be non-null, and so must each element, because create reads from it; the result has
	 * one entry per element in input order.
	 */
	public List<ProviderBuildSpecTarget> createList(List<BuildSpecTarget> src){
		List<ProviderBuildSpecTarget> buildSpecTargets = new ArrayList<>();
		
		for(BuildSpecTarget buildSpecTarget : src) {
			buildSpecTargets.add(create(buildSpecTarget));
		}
		
		return buildSpecTargets;
	}

}
