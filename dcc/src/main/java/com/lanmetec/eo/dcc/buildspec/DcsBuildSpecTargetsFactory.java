/*
 * Converts ProviderBuildSpecTarget objects, which use enums, into BuildSpecTarget objects that
 * carry lowercase strings, wrapped in a DcsBuildSpecTargets. create walks the input list,
 * createBuildSpecTarget maps platform and form factor, and createBuildSpecTargetTypes with
 * convertBuildSpecTypes maps each target type. The strings match those
 * ProviderBuildSpecTargetFactory parses, so the two factories convert in opposite directions.
 */
package com.lanmetec.eo.dcc.buildspec;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Helper factory to create {@code DcsBuildSpecTargets} objects
 * 
 *
 */
public class DcsBuildSpecTargetsFactory {

	/**
	 * Factory method to create {@code DcsBuildSpecTargets} objects
	 * 
	 * @param src {@code ProviderBuildSpecTarget} objects
	 * @return {@code DcsBuildSpecTargets} objects
	 */
	public DcsBuildSpecTargets create(List<ProviderBuildSpecTarget> src) {
		DcsBuildSpecTargets dcsBuildSpecTargets = new DcsBuildSpecTargets();
		// A null list gives an empty target list; null entries are skipped and the rest keep their
		// order.
		if (src != null) {
			dcsBuildSpecTargets.setBuildTargets(
					src.stream().filter(dr -> dr != null).map(dr -> createBuildSpecTarget(dr)).collect(Collectors.toList()));
		} else {
			dcsBuildSpecTargets.setBuildTargets(new ArrayList<>());
		}
		return dcsBuildSpecTargets;
	}

	/**
	 * Example: IOS and TABLET with types [ADHOC, SUBMISSION] become platform "iOS", form factor
	 * "tablet" and types ["adhoc", "submission"].
	 */
	BuildSpecTarget createBuildSpecTarget(ProviderBuildSpecTarget providerBuildSpecTarget) {
		BuildSpecTarget buildSpecTarget = new BuildSpecTarget();
		switch (providerBuildSpecTarget.getFormFactor()) {
		case SMARTPHONE:
			buildSpecTarget.setFormFactor("smartphone");
			break;
		case TABLET:
			buildSpecTarget.setFormFactor("tablet");
			break;
		default:
			break;
		}

		switch (providerBuildSpecTarget.getPlatform()) {
		case ANDROID:
			buildSpecTarget.setPlatform("android");
			break;
		case IOS:
			buildSpecTarget.setPlatform("iOS");
			break;
		case HYBRID_IOS:
			buildSpecTarget.setPlatform("hybridiOS");
			break;
		case HYBRID_ANDROID:
			buildSpecTarget.setPlatform("hybridandroid");
			break;
		default:
			break;
		}
		
		buildSpecTarget.setTypes(createBuildSpecTargetTypes(providerBuildSpecTarget.getTypes()));
		return buildSpecTarget;
	}

	private List<String> createBuildSpecTargetTypes(
			List<ProviderBuildSpecTarget.TARGET_TYPE> buildSpecTypes) {

		List<String> types = new ArrayList<>();
		// A null type list yields an empty list, and null entries are dropped rather than mapped.
		if (buildSpecTypes != null) {
			types = buildSpecTypes.stream().filter(dr -> dr != null).map(dr -> convertBuildSpecTypes(dr))
					.collect(Collectors.toList());
		}

		return types;
	}

	private String convertBuildSpecTypes(ProviderBuildSpecTarget.TARGET_TYPE targetType) {
		String type = null;
		switch (targetType) {
		case ADHOC:
			type = "adhoc";
			break;
		case AMAZON:
			type = "amazon";
			break;
		case GOOGLE_PLAY:
			type = "googleplay";
			break;
		case SUBMISSION:
			type = "submission";
			break;
		default:
			break;
		}
		return type;
	}
}
