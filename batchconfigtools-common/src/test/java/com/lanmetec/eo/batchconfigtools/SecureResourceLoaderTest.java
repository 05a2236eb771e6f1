/*
 * Checks that SecureResourceLoader.getValidStoragePath returns a path unchanged only when it lies
 * inside the canonical home directory, and returns null otherwise.
 */
package com.lanmetec.eo.batchconfigtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecureResourceLoaderTest {

	@Test
	void exportFilesMustLieInTheHomeDirectory(@TempDir Path outside) throws Exception {
		File home = new File(System.getProperty("user.home")).getCanonicalFile();
		String inHome = new File(home, "exports/acme_latest.zip").getPath();
		assertEquals(inHome, SecureResourceLoader.getValidStoragePath(inHome));
		// The home directory itself is refused, so a path must name something below it.
		assertNull(SecureResourceLoader.getValidStoragePath(home.getPath()));
		Path file = Files.createFile(outside.resolve("acme_latest.zip"));
		assertNull(SecureResourceLoader.getValidStoragePath(file.toString()));
		// A sibling whose name only begins with the home path is refused too, so a plain
		// string-prefix match would fail this test.
		assertNull(SecureResourceLoader.getValidStoragePath(home.getPath() + "-sibling/acme_latest.zip"));
	}
}
