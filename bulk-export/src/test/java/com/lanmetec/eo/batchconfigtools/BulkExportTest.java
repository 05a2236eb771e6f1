package com.lanmetec.eo.batchconfigtools;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanmetec.eo.batchconfigtools.EndToEnd.Run;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.CoreAddlMetadata;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.CoreConfiguration;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsConfiguration;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

class BulkExportTest {

	private static final byte[] ALPHA = "alpha".getBytes();
	private static final byte[] PLAIN_RFP = "plain at _rfp".getBytes();
	private static final byte[] PLAIN_LATEST = "plain latest".getBytes();
	private static final byte[] ACME_IMPLICIT = "acme at its implicit label".getBytes();
	private static final byte[] ACME_LATEST = "acme latest".getBytes();

	private static ConfigurableApplicationContext standIns;

	/** The export path must lie in the home directory, so each program run gets this one. */
	@TempDir
	static File home;

	/**
	 * Set by each exportWith call, so exported() reads the folder of the most recent run only.
	 */
	private File exports;

	/**
	 * DCS holds alpha with no label, plain with content labelled _rfp and an org configuration acme
	 * with content labelled fisv1_implicit_acme; plain and acme have later latest content.
	 */
	@BeforeAll
	static void fillDcs() throws Exception {
		standIns = EndToEnd.startStandIns();
		DcsApi dcsApi = EndToEnd.dcsApi();
		UserId user = EndToEnd.user();
		// alpha gets one upload and no label, so it has nothing to export under the published tag.
		dcsApi.uploadResourceFile("alpha", ALPHA, user);
		dcsApi.uploadResourceFile("plain", PLAIN_RFP, user);
		// The label is applied between the two uploads of plain, so _rfp stays on PLAIN_RFP while
		// latest moves on to PLAIN_LATEST.
		dcsApi.applyLabels("plain", "_rfp", user);
		dcsApi.uploadResourceFile("plain", PLAIN_LATEST, user);
		CoreConfiguration acme = new CoreConfiguration();
		acme.setName("acme");
		// The isOrg metadata makes acme an org configuration, and the published test expects its
		// fisv1_implicit_acme content rather than an _rfp label.
		acme.setAddlMetadata(new CoreAddlMetadata(Map.of("isOrg", "true")));
		DcsConfiguration orgConfiguration = new DcsConfiguration();
		orgConfiguration.setConfiguration(acme);
		dcsApi.createConfiguration(orgConfiguration, user);
		dcsApi.uploadResourceFile("acme", ACME_IMPLICIT, user);
		dcsApi.applyLabels("acme", "fisv1_implicit_acme", user);
		dcsApi.uploadResourceFile("acme", ACME_LATEST, user);
	}

	@AfterAll
	static void stopStandIns() {
		standIns.close();
	}

	private Run exportWith(String... options) throws Exception {
		// A new folder per run keeps files from earlier runs out of exported(). It lies under home
		// because export paths outside the home directory are refused.
		exports = Files.createTempDirectory(home.toPath(), "exports").toFile();
		List<String> arguments = new ArrayList<>(EndToEnd.signIn());
		arguments.addAll(Arrays.asList("-dcsURL", EndToEnd.DCS_URL, "-path", exports.getPath()));
		arguments.addAll(Arrays.asList(options));
		return EndToEnd.run(home, arguments);
	}

	private File list(String... names) throws Exception {
		// Each call overwrites the same list.txt, with one configuration name per line.
		return Files.write(home.toPath().resolve("list.txt"), Arrays.asList(names)).toFile();
	}

	private Set<String> exported() {
		return new TreeSet<>(Arrays.asList(exports.list()));
	}

	private byte[] exported(String fileName) throws Exception {
		return Files.readAllBytes(new File(exports, fileName).toPath());
	}

	@Test
	void exportsTheLatestContentOfAllConfigurations() throws Exception {
		Run run = exportWith("-all", "true");

		assertEquals(0, run.exitCode, run.output);
		// Summary counts are matched as text in the merged stdout and stderr, which is also passed
		// as the failure message.
		assertTrue(run.output.contains("Successful - 3, Failed - 0"), run.output);
		assertEquals(Set.of("acme_latest.zip", "alpha_latest.zip", "plain_latest.zip"), exported());
		assertArrayEquals(ALPHA, exported("alpha_latest.zip"));
		assertArrayEquals(PLAIN_LATEST, exported("plain_latest.zip"));
		assertArrayEquals(ACME_LATEST, exported("acme_latest.zip"));
	}

	@Test
	void exportsOnlyTheListedConfigurations() throws Exception {
		Run run = exportWith("-file", list("plain", "missing").getPath());

		assertEquals(0, run.exitCode, run.output);
		// missing is not in DCS, so it counts as failed and writes no file, yet the exit code is
		// still 0.
		assertTrue(run.output.contains("Successful - 1, Failed - 1"), run.output);
		assertEquals(Set.of("plain_latest.zip"), exported());
		assertArrayEquals(PLAIN_LATEST, exported("plain_latest.zip"));
	}

	@Test
	void exportsThePublishedLabelOfEachConfiguration() throws Exception {
		Run run = exportWith("-tag", "published", "-all", "true");

		assertEquals(0, run.exitCode, run.output);
		// alpha has no label, so its published export fails. That gives 2 successful and 1 failed,
		// and no alpha_published.zip.
		assertTrue(run.output.contains("Successful - 2, Failed - 1"), run.output);
		assertEquals(Set.of("acme_published.zip", "plain_published.zip"), exported());
		assertArrayEquals(PLAIN_RFP, exported("plain_published.zip"));
		assertArrayEquals(ACME_IMPLICIT, exported("acme_published.zip"));
	}

	@Test
	void countsAPathBesideTheHomeDirectoryAsFailed() throws Exception {
		// home plus "-exports" begins with the home path but is not inside it. Every export is
		// refused, giving 0 successful and 3 failed, while the exit code stays 0.
		File beside = Files.createDirectories(new File(home.getPath() + "-exports").toPath()).toFile();
		List<String> arguments = new ArrayList<>(EndToEnd.signIn());
		arguments.addAll(Arrays.asList("-dcsURL", EndToEnd.DCS_URL, "-path", beside.getPath(), "-all", "true"));

		Run run = EndToEnd.run(home, arguments);

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("Successful - 0, Failed - 3"), run.output);
		assertEquals(0, beside.list().length);
		// Removed here because the folder lies outside the @TempDir that JUnit cleans up.
		beside.delete();
	}

	@Test
	void helpAlonePrintsTheExportUsage() throws Exception {
		// With no sign-in options, -h makes Bootstrap print the export usage and return, so the
		// exit code is 0.
		Run run = EndToEnd.run(home, Arrays.asList("-h"));

		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("-all,--ALLCONFIG"), run.output);
		assertTrue(run.output.contains("-tag,--TAG"), run.output);
	}

	@Test
	void refusalsEndWithTheirExitCodes() throws Exception {
		List<String> withoutDcsUrl = new ArrayList<>(EndToEnd.signIn());
		withoutDcsUrl.addAll(Arrays.asList("-all", "true", "-path", home.getPath()));
		String listFile = list("plain").getPath();

		// In order, the expected codes are for incomplete sign-in options, a missing DCS URL, an
		// unknown tag, -all given together with -file, a path with neither -all nor -file, and a
		// list file that does not exist.
		assertAll(() -> assertEquals(19, EndToEnd.run(home, Arrays.asList("-u", "alice", "-all", "true")).exitCode),
				() -> assertEquals(13, EndToEnd.run(home, withoutDcsUrl).exitCode),
				() -> assertEquals(24, exportWith("-tag", "draft", "-all", "true").exitCode),
				() -> assertEquals(22, exportWith("-all", "true", "-file", listFile).exitCode),
				() -> assertEquals(12, exportWith().exitCode),
				() -> assertEquals(23, exportWith("-file", new File(home, "missing.txt").getPath()).exitCode));
	}
}
