/*
 * Command-line entry point that starts a Spring Boot application without a banner. Once the
 * context is up, it parses the arguments, gets an IDP access token and hands the bulk export to
 * BulkExporter. run checks the IDP options first, then gives the token and tag to the exporter. It
 * then sets up the thread pool and DCS URL before choosing between exporting all configurations or
 * only the names listed in a file. Every failure path except a missing export path ends in
 * invalidArgConsumer, which logs an ExitCodes message and ends the JVM with that entry's code.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.batchconfigtools.idpintegration.IDPRuntimeException;
import com.lanmetec.eo.batchconfigtools.idpintegration.IdpAccessToken;
import com.lanmetec.eo.batchconfigtools.idpintegration.IdpApiException;

import java.io.File;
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

@SpringBootApplication(scanBasePackages = {"com.lanmetec.eo.dcc.configurationsprovider",
        "com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider","com.lanmetec.eo.dcc.domain","com.lanmetec.eo.batchconfigtools"})
@EnableAspectJAutoProxy(proxyTargetClass = true)
public class Bootstrap implements CommandLineRunner {

    private static Logger log = LoggerFactory.getLogger(Bootstrap.class);
    
    @Autowired
    BulkExporter bulkExporter;

    @Autowired
    ThreadConfiguration threadConfiguration;

    @Autowired
    IdpAccessToken idpAccessToken;

    
    // Takes a message string, resolves it to an ExitCodes entry, logs that entry's message and
    // exits with its exit code. Because System.exit does not return, nothing after an accept call
    // runs.
    private Consumer<String> invalidArgConsumer = (s)-> {
        ExitCodes errorMessage = ExitCodes.getEnumNameForValue(s);
        log.error(errorMessage.getMessage());
        System.exit(errorMessage.getExitCode());
    };


    public static void main(String[] args) {
        SpringApplication  app = new SpringApplication(Bootstrap.class);
        app.setBannerMode(Banner.Mode.OFF);
        app.run(args);
    }

    @Override
    public void run(String... arguments) {
        try {
            Args args = new Args(arguments);
            // IDP options take precedence over help: if both are given, the export runs and help
            // is not printed.
            if (args.areIDPOptionsSpecified()) {
                String accessToken = idpAccessToken.getAccessToken(args.getClientId(), args.getClientSecret(), args.getApiKey(), args.getIDPUrl(),
                        args.getFirmName(), args.getUserId(), args.getPassword());
                // The tag and token must be set on the shared exporter before
                // exportConfigurations, because every task built there copies them at creation.
                if (accessToken != null) {
                    bulkExporter.setAccessToken(accessToken);
                    setTag(args);
                    exportConfigurations(args);
                } else {
                    invalidArgConsumer.accept(ExitCodes.NO_ACCESS_TOKEN_EXIT_CODE.getMessage());
                }
            } else if (args.isHelpOptionProvided()) {
                args.printHelpExport();
            } else {
                invalidArgConsumer.accept(ExitCodes.IDP_OPTIONS_EXIT_CODE.getMessage());
            }
        } catch (IllegalArgumentException ae) {
            invalidArgConsumer.accept(ae.getMessage());
        } catch (MalformedURLException me) {
            invalidArgConsumer.accept(ExitCodes.MALFORMED_URL_EXIT_CODE.getMessage());
        } catch (ResourceAccessException ce) {
            invalidArgConsumer.accept(ExitCodes.DCS_CONNECT_EXIT_CODE.getMessage());
        } catch (IOException ie) {
            invalidArgConsumer.accept(ExitCodes.FILE_NOT_FOUND.getMessage());
        } catch (IDPRuntimeException idpe) {
            invalidArgConsumer.accept(ExitCodes.IDP_AUTHENTICATION_EXIT_CODE.getMessage());
        } catch (IdpApiException e) {
            invalidArgConsumer.accept(ExitCodes.GENERAL_EXIT_CODE.getMessage());
        }
    }

    private void setTag(Args args) {
        // A missing tag defaults to "latest". The check is case-insensitive, so "Published" passes
        // and is stored with its original casing, which later appears in file names such as
        // Orders_Published.zip.
        String inputTag = (args.getTag() != null) ? args.getTag() : BulkExportRunner.SAVED_TAG;
        if(inputTag !=null && !inputTag.equalsIgnoreCase(BulkExportRunner.SAVED_TAG) && !inputTag.equalsIgnoreCase(BulkExportRunner.PUBLISH_TAG)) {
            throw new IllegalArgumentException(ExitCodes.INVALID_TAG.getMessage());
        }
        bulkExporter.setTag((inputTag !=null) ? inputTag : "");
    }

    private void exportConfigurations(Args args) throws IOException {
        // The pool is configured before any task is queued. setUrl throws IllegalArgumentException
        // when no DCS URL was given, which run turns into the NO_HOST_URL exit.
        threadConfiguration.setThreadPool(args.getExecutionMode(), args.getPoolSize());
        setUrl(args);
        if (args.isPathProvided()) {
            // Ensures a trailing separator because the runner appends the file name directly; with
            // separator "/", "/tmp/out" becomes "/tmp/out/".
            String storagePath = (!args.getPath().endsWith(File.separator)) ? args.getPath().concat(File.separator) : args.getPath();
            // "all" and an input file are mutually exclusive
            if (args.isAll() && args.isGetConfigFromFile()) {
                invalidArgConsumer.accept(ExitCodes.INVALID_ARGUMENT_EXIT_CODE.getMessage());
            } else if (args.isAll()) {
                bulkExporter.exportAndStoreConfigurationsData(storagePath);
            } else if (args.isGetConfigFromFile()) {
                bulkExporter.processFromFile(args.getFile(), storagePath);
            } else {
                invalidArgConsumer.accept(ExitCodes.NO_DIRECTORY_TOKEN_EXIT_CODE.getMessage());
            }

        } else {
            // Only this branch returns without calling invalidArgConsumer, so a missing path is
            // logged and run completes normally.
            log.error("Please provide the path to export configurations.....");
        }
    }

    private void setUrl(Args args) throws MalformedURLException {
        if (args.isUrlProvided()) {
            URLWrapper.setDcsUrl(args.getDCSUrl());
        } else {
            throw new IllegalArgumentException(ExitCodes.NO_HOST_URL_EXIT_CODE.getMessage());
        }

    }
}
