/*
 * Opens a zip after checking its path, then keeps each top-level entry whose name ends in ".zip".
 * An input stream is opened for every such entry up front, and stream() returns them as
 * entry/stream pairs. Closing the returned stream closes the ZipFile, which ends all entry
 * streams, so their data must be read before that.
 */
package com.lanmetec.eo.batchconfigtools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 
 * ZipInternalStream Class to Open Zip File and get InputStream
 *
 */
class ZipInternalStream {
	private final ZipFile zipFile;
	private List<ZipStreamEntry> streamEntries = new ArrayList<ZipStreamEntry>();

	public ZipInternalStream(String file) throws IOException {
		zipFile = new ZipFile(SecureResourceLoader.getValidExistingPath(file));

		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String filename = entry.getName();

			// Names containing "/" are skipped, so "a.zip" is kept while "dir/a.zip" is left out.
			if (!filename.contains("/") && filename.endsWith(".zip"))
				streamEntries.add(new ZipStreamEntry(entry, zipFile.getInputStream(entry)));

		}
	}

	/**
	 * Opens the Stream for Reading the Internal Zip
	 * 
	 * @return
	 */
	Stream<Map.Entry<ZipEntry, InputStream>> stream() {
		Map.Entry<ZipEntry, InputStream>[] entries = new ZipStreamEntry[streamEntries.size()];
		// The array passed to toArray has the exact size, so toArray fills it rather than
		// allocating a new one.
		return Stream.of(streamEntries.toArray(entries)).onClose(() -> {
			try {
				zipFile.close();
			} catch (Exception e) {
				throw new IllegalArgumentException(ExitCodes.FAILED_TO_READ_ZIP.getMessage());
			}
		});
	}

}
