package com.lanmetec.eo.batchconfigtools;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.zip.ZipEntry;

/**
 * One zip entry of a bulk zip with the stream that reads it.
 */
class ZipStreamEntry extends AbstractMap.SimpleImmutableEntry<ZipEntry, InputStream> {

	private static final long serialVersionUID = 1L;

	ZipStreamEntry(ZipEntry entry, InputStream inputStream) {
		super(entry, inputStream);
	}
}
