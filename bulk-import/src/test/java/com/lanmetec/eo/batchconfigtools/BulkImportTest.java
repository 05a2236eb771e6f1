package com.lanmetec.eo.batchconfigtools;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanmetec.eo.batchconfigtools.EndToEnd.Run;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.CoreConfiguration;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

class BulkImportTest {

	private static ConfigurableApplicationContext standIns;
	/**
	 * Shared by the helpers, which query DCS directly as the signed-in user to see what an import
	 * added.
	 */
	private static DcsApi dcsApi;
	private static UserId user;

	@TempDir
	static File home;

	@TempDir
	Path work;

	@BeforeAll
	static void startStandIns() throws Exception {
		// EndToEnd.dcsApi sets the DCS URL in this test JVM, and user signs in once; every test
		// reuses both.
		standIns = EndToEnd.startStandIns();
		dcsApi = EndToEnd.dcsApi();
		user = EndToEnd.user();
	}

	@AfterAll
	static void stopStandIns() {
		standIns.close();
	}

	/** A configuration zip holding one file with the given text. */
	private static byte[] zip(String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// Each configuration zip holds a single config.json entry. Closing the ZipOutputStream
			// at the end of the try block finishes the archive before its bytes are read.
			zip.putNextEntry(new ZipEntry("config.json"));
			zip.write(text.getBytes());
		}
		return bytes.toByteArray();
	}

	private static Set<String> namesInDcs() throws Exception {
		return dcsApi.getConfigurations(user, "").getConfigList().stream().map(CoreConfiguration::getName)
				.collect(Collectors.toSet());
	}

	/**
	 * Options are appended after the sign-in and DCS URL, and every run shares the static home
	 * directory.
	 */
	private static Run importWith(String... options) throws Exception {
		List<String> arguments = new ArrayList<>(EndToEnd.signIn());
		arguments.addAll(Arrays.asList("-dcsURL", EndToEnd.DCS_URL));
		arguments.addAll(Arrays.asList(options));
		return EndToEnd.run(home, arguments);
	}

	/** Writes a zip for each name into the folder and returns the bytes of each. */
	private static Map<String, byte[]> writeZips(Path folder, String... names) throws Exception {
		// The returned map from name to bytes is what assertAddedToDcs later compares with DCS.
		Map<String, byte[]> zips = new TreeMap<>();
		for (String name : names) {
			zips.put(name, zip("content of " + name));
			Files.write(folder.resolve(name + ".zip"), zips.get(name));
		}
		return zips;
	}

	/** DCS holds exactly the new configurations expected, each with its zip's bytes. */
	private static void assertAddedToDcs(Set<String> before, Map<String, byte[]> expected) throws Exception {
		Set<String> added = new HashSet<>(namesInDcs());
		// Removing the names seen before the run leaves only this run's additions, which must
		// equal the expected names exactly.
		added.removeAll(before);
		assertEquals(expected.keySet(), added);
		for (Map.Entry<String, byte[]> zip : expected.entrySet()) {
			// The exported bytes must match the uploaded zip byte for byte.
			assertArrayEquals(zip.getValue(), dcsApi.exportConfiguration(zip.getKey(), "", user).getByteArray());
		}
	}

	@Test
	void importsEveryZipOfAFolderWithAValidName() throws Exception {
		Map<String, byte[]> zips = writeZips(work, "alpha", "beta");
		// Bad Name has a space and capitals, so it is refused with a message and not counted.
		// notes.txt is not a zip and is skipped, leaving 2 successful and 0 failed.
		Files.write(work.resolve("Bad Name.zip"), zip("refused"));
		Files.write(work.resolve("notes.txt"), "no zip".getBytes());
		Set<String> before = namesInDcs();

		Run run = importWith("-d", work.toString());

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("Bad Name has invalid characters"), run.output);
		assertTrue(run.output.contains("Successful - 2, Failed - 0"), run.output);
		assertAddedToDcs(before, zips);
	}

	@Test
	void importsTheTopLevelZipsOfABulkZip() throws Exception {
		Map<String, byte[]> zips = new TreeMap<>();
		Path bulk = work.resolve("bulk.zip");
		try (OutputStream file = Files.newOutputStream(bulk); ZipOutputStream zip = new ZipOutputStream(file)) {
			// sub/delta.zip sits in a subfolder of the bulk zip and is not imported. Only the
			// top-level gamma and epsilon are expected, and the summary shows 2 successful.
			for (String entry : new String[] { "gamma.zip", "sub/delta.zip", "epsilon.zip" }) {
				byte[] content = zip(entry);
				zip.putNextEntry(new ZipEntry(entry));
				zip.write(content);
				if (!entry.contains("/")) {
					zips.put(entry.replace(".zip", ""), content);
				}
			}
		}
		Set<String> before = namesInDcs();

		Run run = importWith("-z", bulk.toString());

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("Successful - 2, Failed - 0"), run.output);
		assertAddedToDcs(before, zips);
	}

	@Test
	void importsAFolderWithAPoolInAdvancedMode() throws Exception {
		Map<String, byte[]> zips = writeZips(work, "pool-a", "pool-b", "pool-c");
		Set<String> before = namesInDcs();

		Run run = importWith("-exMode", "advanced", "-poolSize", "3", "--DIRECTORY", work.toString());

		assertEquals(0, run.exitCode, run.output);
		// Each run has a JVM of its own, so its first pool is pool-1, and a log line from thread 3
		// shows that a third worker took a task.
		assertTrue(run.output.contains("pool-1-thread-3"), run.output);
		assertTrue(run.output.contains("Successful - 3, Failed - 0"), run.output);
		assertAddedToDcs(before, zips);
	}

	@Test
	void signsInThroughAnIdpUrlThatNamesItsPort() throws Exception {
		Map<String, byte[]> zips = writeZips(work, "ported");
		List<String> arguments = new ArrayList<>(EndToEnd.signIn());
		arguments.set(arguments.indexOf("http://localhost/idp/"), "http://localhost:80/idp/");
		arguments.addAll(Arrays.asList("-dcsURL", EndToEnd.DCS_URL, "-d", work.toString()));
		Set<String> before = namesInDcs();

		Run run = EndToEnd.run(home, arguments);

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("Successful - 1, Failed - 0"), run.output);
		assertAddedToDcs(before, zips);
	}

	@Test
	void helpAlonePrintsTheImportUsage() throws Exception {
		// With no IDP options, -h prints the import usage and the process exits with 0.
		Run run = EndToEnd.run(home, Arrays.asList("-h"));

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("-d,--DIRECTORY"), run.output);
		assertTrue(run.output.contains("-z,--ZIPFILE"), run.output);
	}

	@Test
	void refusalsEndWithTheirExitCodes() throws Exception {
		String folder = work.toString();
		List<String> wrongPassword = new ArrayList<>(EndToEnd.signIn("wrong"));
		wrongPassword.addAll(Arrays.asList("-dcsURL", EndToEnd.DCS_URL, "-d", folder));
		List<String> malformedUrl = new ArrayList<>(EndToEnd.signIn());
		malformedUrl.addAll(Arrays.asList("-dcsURL", "localhost/dcs/v1", "-d", folder));

		// In order, the expected codes are for no arguments at all, a password the IDP rejects, a
		// DCS URL without a scheme, an unknown execution mode, and a pool size of 16 in advanced
		// mode.
		assertAll(() -> assertEquals(49, EndToEnd.run(home, List.of()).exitCode),
				() -> assertEquals(20, EndToEnd.run(home, wrongPassword).exitCode),
				() -> assertEquals(16, EndToEnd.run(home, malformedUrl).exitCode),
				() -> assertEquals(53, importWith("-exMode", "fast", "-d", folder).exitCode),
				() -> assertEquals(54, importWith("-exMode", "advanced", "-poolSize", "16", "-d", folder).exitCode));
	}
}
