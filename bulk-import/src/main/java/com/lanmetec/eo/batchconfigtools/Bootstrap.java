/*
 * Command-line entry point: main starts Spring Boot, which then calls run with the program
 * arguments. run parses them into Args, fetches an IDP access token, hands it to BulkImporter, and
 * only then imports either a folder of zip files or one bulk zip. Known exception types from any
 * of these steps are turned into an ExitCodes message and passed to invalidArgConsumer, which logs
 * it and ends the JVM with that code. Other failure branches only log an error and let the run end
 * normally.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.batchconfigtools.idpintegration.IDPRuntimeException;
import com.lanmetec.eo.batchconfigtools.idpintegration.IdpAccessToken;
import com.lanmetec.eo.batchconfigtools.idpintegration.IdpApiException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.web.client.ResourceAccessException;

/**
 * Component scanning covers the listed dcc packages as well as this tool's own package.
 */
@SpringBootApplication(scanBasePackages = { "com.lanmetec.eo.dcc.configurationsprovider",
		"com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider", "com.lanmetec.eo.dcc.domain",
		"com.lanmetec.eo.batchconfigtools" })

/**
 * 
 * BulkTool Bootstrap which imports EO Adapter Configs and upload to DCS
 *
 */
@EnableAspectJAutoProxy(proxyTargetClass = true)
public class Bootstrap implements CommandLineRunner {

	private static Logger log = LoggerFactory.getLogger(Bootstrap.class);

	@Autowired
	BulkImporter bulkImporter;

	@Autowired
	ThreadConfiguration threadConfiguration;

	@Autowired
	IdpAccessToken idpAccessToken;

	// The message is looked up with ExitCodes.getEnumNameForValue, so every caller passes an
	// ExitCodes message. For IllegalArgumentException it is the exception's own message.
	// System.exit ends the whole process, including the Spring context.
	private Consumer<String> invalidArgConsumer = message -> {
		ExitCodes errorMessage = ExitCodes.getEnumNameForValue(message);
		log.error(errorMessage.getMessage());
		System.exit(errorMessage.getExitCode());
	};

	public static void main(String[] args) {
		SpringApplication app = new SpringApplication(Bootstrap.class);
		app.setBannerMode(Banner.Mode.OFF);
		app.run(args);
	}

	/*
	 * (non-Javadoc)
	 * @see org.springframework.boot.CommandLineRunner#run(java.lang.String[])
	 */
	@Override
	public void run(String... arguments) {
		try {
			Args args = new Args(arguments);

			// Without IDP options, nothing is imported: help is printed if it was asked for,
			// otherwise an error is logged.
			if (args.areIDPOptionsSpecified()) {
				String accessToken = idpAccessToken.getAccessToken(args.getClientId(), args.getClientSecret(),
						args.getApiKey(), args.getIDPUrl(), args.getFirmName(), args.getUserId(), args.getPassword());
				// A null token only logs an error; it does not call System.exit.
				if (accessToken != null) {
					// The token must be set before importConfigurations, because each
					// BulkImportRunner takes the UserId at the moment it is created.
					bulkImporter.setAccessToken(accessToken);
					importConfigurations(args);
				} else {
					log.error(ExitCodes.NO_ACCESS_TOKEN_EXIT_CODE.getMessage());
				}
			} else {
				if (args.isHelpOptionProvided())
					args.printHelpImport();
				else
					log.error(ExitCodes.IDP_OPTIONS_EXIT_CODE.getMessage());
			}

		} catch (IllegalArgumentException ex) {
			invalidArgConsumer.accept(ex.getMessage());
		} catch (MalformedURLException malformedEx) {
			// Each catch maps one failure kind to its own exit code; the catch order matters only
			// where the exception types are related.
			invalidArgConsumer.accept(ExitCodes.MALFORMED_URL_EXIT_CODE.getMessage());
		} catch (ResourceAccessException connectEx) {
			invalidArgConsumer.accept(ExitCodes.DCS_CONNECT_EXIT_CODE.getMessage());
		} catch (IDPRuntimeException idpEx) {
			invalidArgConsumer.accept(ExitCodes.IDP_AUTHENTICATION_EXIT_CODE.getMessage());
		} catch (IdpApiException e) {
			invalidArgConsumer.accept(ExitCodes.GENERAL_EXIT_CODE.getMessage());
		} catch (IOException e) {
			// BulkImporter logs read errors for the folder or zip and rethrows them, so they end
			// up here.
			invalidArgConsumer.accept(ExitCodes.INVALID_FOLDER_OR_ZIP_EXIT_CODE.getMessage());
		}

	}

	/**
	 * Import Configurations
	 * 
	 * @param args
	 * @throws IOException
	 */
	private void importConfigurations(Args args) throws IOException {
		// The pool is configured before any task is queued or run.
		threadConfiguration.setThreadPool(args.getExecutionMode(), args.getPoolSize());

		// When Args reports both a directory and a zip file, the directory wins.
		if (args.isDirectory()) {
			// The DCS URL is replaced only when one was given, and always before any upload task
			// exists.
			if (args.isUrlProvided())
				URLWrapper.setDcsUrl(args.getDCSUrl());

			// The folder is checked here so a bad path gets its own message; processFolder checks
			// it again itself.
			if (SecureResourceLoader.getValidExistingDirectoryPath(args.getFolder()) != null) {
				bulkImporter.processFolder(args.getFolder());
			} else {
				log.error("Error reading the folder , please check the path");
				log.error(ExitCodes.INVALID_FOLDER_OR_ZIP_EXIT_CODE.getMessage());
			}
		} else if (args.isZipFile()) {
			if (args.isUrlProvided())
				URLWrapper.setDcsUrl(args.getDCSUrl());
			bulkImporter.processBulkZip(args.getZipFile());
		} else
			log.error(ExitCodes.NO_DIRECTORY_EXIT_CODE.getMessage());
	}

}
