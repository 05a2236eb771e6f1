package com.lanmetec.eo.batchconfigtools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ResourceUtils;

public class SecureResourceLoader {

	private static final Logger LOG = LoggerFactory.getLogger(SecureResourceLoader.class);
	private static final String ERROR_MESSAGE = "Error getting file path";

	/**
	 * Utility class, not meant to be instantiated.
	 */
	private SecureResourceLoader() {
	}

	/**
	 * Is this path valid with a filename
	 * 
	 * @param path
	 * @return true if valid format
	 */
	public static boolean isValidFilePath(final String path) {
		return FilePathUtil.isValidFilePathName(path);
	}

	/**
	 * Is this path a valid existing file path
	 * 
	 * @param path
	 * @return true if valid and exists
	 */
	public static boolean isValidExistingPath(final String path) {
		// Every public check first rejects names that fail FilePathUtil, before touching the file
		// system.
		if (!FilePathUtil.isValidFilePathName(path))
			return false;

		File f;
		try {
			// ResourceUtils accepts plain paths, "file:" URLs and "classpath:" locations. A
			// resource that cannot be resolved to a file reports FileNotFoundException and is
			// treated as invalid.
			f = ResourceUtils.getFile(path);
		} catch (FileNotFoundException e) {
			return false;
		}

		return f.exists() && !f.isDirectory();
	}

	/**
	 * return file path if it exist and is a file
	 * 
	 * @param path
	 * @return path or null
	 */
	public static String getValidExistingPath(final String path) {
		String returnPath = null;

		if (!FilePathUtil.isValidFilePathName(path))
			return returnPath;

		try {
			final File f = ResourceUtils.getFile(path);

			if (f.exists() && !f.isDirectory()) {
				// The canonical form resolves ".." and links, so callers get a normalised absolute
				// path.
				returnPath = f.getCanonicalPath();
			}
		} catch (IOException e) {
			LOG.warn(ERROR_MESSAGE);
		}

		return returnPath;
	}

	/**
	 * Get a file path that will be used for saving a file to user's home directory.
	 * 
	 * @param path
	 * @return path or null
	 */
	public static String getValidStoragePath(final String path) {
		String returnPath = null;
		if (!FilePathUtil.isValidFilePathName(path))
			return returnPath;

		try {
			// A relative name is resolved against the working directory, not the home directory,
			// before the prefix check. A name outside home throws IllegalStateException, which is
			// caught with IOException, so null is returned.
			final File f = getFile(path, FileSystemView.getFileSystemView().getHomeDirectory().getCanonicalPath());
			/**
			 * The file need not exist; only a directory is rejected.
			 */
			if (!f.isDirectory()) {
				returnPath = f.getCanonicalPath();
			}
		} catch (IOException | IllegalStateException e) {
			LOG.warn(ERROR_MESSAGE);
		}
		return returnPath;
	}

	/**
	 * Get a directory path.
	 * 
	 * @param path
	 * @return path or null
	 */
	public static String getValidExistingDirectoryPath(final String path) {
		String returnPath = null;
		if (!FilePathUtil.isValidFilePathName(path))
			return returnPath;
		try {
			// A path that does not exist is not a directory, so null is returned.
			final File f = ResourceUtils.getFile(path);
			if (f.isDirectory())
				returnPath = f.getCanonicalPath();
		} catch (IOException e) {
			LOG.warn(ERROR_MESSAGE);
		}
		return returnPath;
	}

	/**
	 * Is this path a valid existing directory
	 * 
	 * @param path
	 * @return true if valid and exists
	 */
	public static boolean isValidDirectoryPath(final String path) {
		if (!FilePathUtil.isValidFilePathName(path))
			return false;

		File f;
		try {
			f = ResourceUtils.getFile(path);
		} catch (FileNotFoundException e) {
			return false;
		}
		return f.isDirectory();
	}

	private static File getFile(String filename, String intendedDir) throws IOException {
		File iD = new File(intendedDir);
		String canonicalID = iD.getCanonicalPath();
		File f = ResourceUtils.getFile(filename);
		// compare the resolved path name by name, so ".." segments, URL prefixes and sibling
		// folders cannot leave the intended directory
		if (f.getCanonicalFile().toPath().startsWith(canonicalID)) {
			return f;
		} else {
			throw new IllegalStateException("File is outside extraction target directory.");
		}
	}

}
