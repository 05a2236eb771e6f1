package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.batchconfigtools.idpintegration.IdpAccessToken;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApiConfiguration;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import stubs.StubsApplication;

/**
 * Shared by the program tests: starts the stand-ins on port 80, signs in to them, and runs a
 * program's Bootstrap in a JVM of its own, as its jar does, so that each run has a fresh pool and
 * its own exit status.
 */
public final class EndToEnd {

	public static final String DCS_URL = "http://localhost/dcs/v1";
	private static final String PASSWORD = "secret";

	public static final class Run {
		public final int exitCode;
		public final String output;

		Run(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	private EndToEnd() {
	}

	public static ConfigurableApplicationContext startStandIns() {
		return SpringApplication.run(StubsApplication.class, "--idp.user=alice", "--idp.password=" + PASSWORD);
	}

	/** The sign-in options, with the given password. */
	public static List<String> signIn(String password) {
		return Arrays.asList("-idpURL", "http://localhost/idp/", "-f", "FIRM", "-clientId", "ID", "-clientSecret",
				"SECRET", "-apiKey", "KEY", "-u", "alice", "-p", password);
	}

	public static List<String> signIn() {
		return signIn(PASSWORD);
	}

	/** Signs in as the programs do and returns the user that DcsApi calls are made for. */
	public static UserId user() throws Exception {
		return new UserId(new IdpAccessToken().getAccessToken("ID", "SECRET", "KEY", "http://localhost/idp/", "FIRM",
				"alice", PASSWORD));
	}

	public static DcsApi dcsApi() throws Exception {
		URLWrapper.setDcsUrl(DCS_URL);
		return new DcsApi(new DcsApiConfiguration(null));
	}

	/** Runs Bootstrap with the arguments and a home directory of its own. */
	public static Run run(File home, List<String> arguments) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Dspring.main.web-application-type=none", "-Duser.home=" + home, "-cp",
				System.getProperty("java.class.path"), "com.lanmetec.eo.batchconfigtools.Bootstrap"));
		command.addAll(arguments);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		return new Run(process.waitFor(), output);
	}
}
