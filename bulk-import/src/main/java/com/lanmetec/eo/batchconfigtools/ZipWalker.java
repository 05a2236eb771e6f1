package com.lanmetec.eo.batchconfigtools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

/**
 * 
 * ZipWalker Class
 *
 */
public class ZipWalker {
	private ZipWalker() {

	}

	/**
	 * 
	 * Captures the listing of Entries and corresponding input stream
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static Stream<Map.Entry<ZipEntry, InputStream>> walk(String file) throws IOException {
		// Read each entry's InputStream before closing the returned stream, since closing it
		// closes the archive.
		return new ZipInternalStream(file).stream();
	}

}
