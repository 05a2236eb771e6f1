/*
 * Maps a CoreConfiguration onto a new ProviderConfiguration, copying its names, deriving the
 * inherited path, and taking the version name only when a version is present.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.lanmetec.eo.dcc.configurationsprovider.ProviderConfiguration;

class ProviderConfigurationFactory {
	
	public ProviderConfiguration create(CoreConfiguration src) {
		ProviderConfiguration dst = new ProviderConfiguration();
		dst.setName(src.getName());
		dst.setDescription(src.getDescription());
		dst.setParentName(src.getParent());
		dst.setInheritsFrom(getParentPath(src.getPath()));
		dst.setLastRevisedBy("yet to do");
		dst.setLastRevisionDate(src.getUpdated().getMillis());
		if(src.getVersion()!=null) {
			dst.setVersion(src.getVersion().getVersionName());
		}
		if (src.getAddlMetadata() == null) {
			dst.setOrg(false);
		} else {
			dst.setOrg(src.getAddlMetadata().getIsOrg());
		}
		return dst;
	}

	/**
	 * Keeps everything before the last slash, so "/a/b/c" gives "/a/b"; with no slash,
	 * substring(0, -1) throws.
	 */
	private String getParentPath(String path) {
		return path.substring(0, path.lastIndexOf('/'));
	}
}
