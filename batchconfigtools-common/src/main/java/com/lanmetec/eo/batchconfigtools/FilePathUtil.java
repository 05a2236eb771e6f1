package com.lanmetec.eo.batchconfigtools;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks a file or folder name typed on the command line before it reaches the file system.
 */
public final class FilePathUtil {

	private FilePathUtil() {
	}

	/**
	 * A name is valid when it is not blank and holds no control character, such as a NUL byte or a
	 * line break.
	 */
	public static boolean isValidFilePathName(final String path) {
		return StringUtils.isNotBlank(path) && path.chars().noneMatch(Character::isISOControl);
	}
}
