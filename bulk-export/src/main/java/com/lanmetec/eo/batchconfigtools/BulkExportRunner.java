/*
 * Exports one named configuration from DCS and writes it as a zip file; BulkExporter creates one
 * instance per name and queues it as a ThreadRunner task. call validates the name, resolves the
 * DCS label from the tag, asks DcsApi for the archive bytes and stores them under the storage
 * path. It counts successes and failures on the shared StatusTracker. A
 * ConfigurationsProviderException from any of these steps is counted as a failure, and
 * printErrorLogs turns it into a log line keyed on the exception message.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsConfiguration;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ByteArrayResource;

public class BulkExportRunner implements ThreadRunner {

    private static Logger log = LoggerFactory.getLogger(BulkExportRunner.class);
    private BatchValidator batchValidator;
    private String configurationName;
    private StatusTracker statusTracker ;
    private String storagePath;
    private String tag;
    private DcsApi dcsApi;
    private UserId userId;
    /**
     * The two tag values Bootstrap.setTag accepts; getLabel compares them case-insensitively.
     */
    protected static final String SAVED_TAG = "latest";
    protected static final String PUBLISH_TAG = "published";
    /**
     * Label template for published organization configurations: the placeholder is replaced with
     * the configuration name, so "Orders" gives "fisv1_implicit_Orders".
     */
    private static final String pubLabel = "fisv1_implicit_[ORGNAME]";
    public static final String ORGNAME_LABEL_VARIABLE = "[ORGNAME]";
    private static final String ZIP_EXTN = ".zip";
    private static final String rfpLabel = "_rfp";
    /**
     * Empty label selecting the latest saved version, used both for the export and for reading
     * metadata in the published case.
     */
    private static final String latestLabel = "";

    /**
     * Each runner keeps its own references to the tag and userId passed here, so later setTag or
     * setAccessToken calls on BulkExporter do not change runners already created.
     */
    public BulkExportRunner(DcsApi dcsApi, String configurationName,
                            BatchValidator batchValidator, StatusTracker statusTracker, String storagePath, String tag,UserId userId) {
        this.batchValidator = batchValidator;
        this.configurationName = configurationName;
        this.statusTracker = statusTracker;
        this.storagePath = storagePath;
        this.tag = tag;
        this.dcsApi = dcsApi;
        this.userId  = userId;
    }

    @Override
    public String call() {
        try {
            batchValidator.validateConfigName(configurationName);
            ByteArrayResource output = exportConfiguration(configurationName, getLabel(configurationName));
            // A null export result is logged but counted neither as a success nor as a failure, so
            // the success and failure totals can add up to less than the number of tasks.
            if(output != null) {
                storeFile(output,storagePath);
                statusTracker.incrementSuccessCount();
                log.info("Exported "+configurationName +" Successfully.....");
            } else {
                log.error("Unable to Export Data for ConfigName : {} ",configurationName);
            }
        }
        catch (ConfigurationsProviderException ce) {
            statusTracker.incrementFailureCount();
            printErrorLogs(ce);
        }
        return null;
    }

    private void printErrorLogs(ConfigurationsProviderException ce) {
        // Matches the exact message text, so a message with different case or extra text falls
        // through to the generic line at the end.
        if(ce.getMessage().equals("BAD_REQUEST")) {
            log.error("Bad Request , Please check the parameters provided");
        } else if(ce.getMessage().equals("RESOURCE_DOES_NOT_EXIST")) {
            log.error("Resource {} {} {}",configurationName," does not exist with Tag ",tag);
        } else if(ce.getMessage().equals("RESOURCE_ALREADY_EXIST")) {
            log.error("Resource {} {} {}",configurationName," Already exists with Tag " ,tag);
        } else if(ce.getMessage().equals("INVALID_PATH")) {
            log.error(ExitCodes.INVALID_FOLDER_OR_ZIP_EXIT_CODE.getMessage());
        } else if(ce.getMessage().equals("hasInvalidCharacters")) {
            log.error("Configuration {} {} ",configurationName," has invalid characters");
        } else if(ce.getMessage().equals("hasInvalidSize")) {
            log.error("Configuration {} {} ",configurationName," has invalid size");
        }  else if (ce.getMessage().equals("isNull")) {
            log.error("configuration {} {} ",configurationName,"is null");
        } else if (ce.getMessage().equals(ExitCodes.VALIDATION_ERROR.getMessage())) {
            log.error("configuration {} {} ",configurationName,"is invalid");
        } else if(ce.getMessage().equals("UNAUTHORIZED")) {
            log.error("Unauthorized : User do not have permission to perform this operation");
        } else if(ce.getMessage().equals(ExitCodes.FAILED_TO_DELETE_EXISTING_FILE.getMessage())) {
            log.error("{} for configuration {}", ExitCodes.FAILED_TO_DELETE_EXISTING_FILE.getMessage(),configurationName);
        } else {
            log.error("Failed to export configuration: {} ",configurationName);
        }
    }

    // Resolves the DCS label for the tag: latest/empty -> latest label, published -> org or RFP label, otherwise null.
    private String getLabel(String configName) throws ConfigurationsProviderException {
        String dcsLabel = null;
        // An empty tag, which Bootstrap stores when no tag resolves, is treated like latest. Any
        // other tag leaves the label null.
        if(tag.equalsIgnoreCase(BulkExportRunner.SAVED_TAG) || tag.equals("")) {
            dcsLabel = BulkExportRunner.latestLabel;
        } else if (tag.equalsIgnoreCase(BulkExportRunner.PUBLISH_TAG)) {
            // Publishing needs one extra DCS call: the latest version's metadata decides between
            // the organization label and "_rfp".
            DcsConfiguration dcsConfiguration = dcsApi.getConfiguration(configName,BulkExportRunner.latestLabel,userId);
            dcsLabel = (dcsConfiguration.getConfiguration().getAddlMetadata().getIsOrg()) ?
                    BulkExportRunner.pubLabel.replace(ORGNAME_LABEL_VARIABLE,configName) : rfpLabel;
        }
        return dcsLabel;
    }

    private void storeFile(ByteArrayResource output,String storagePath) throws ConfigurationsProviderException {
        byte[] data = output.getByteArray();
        if(SecureResourceLoader.isValidDirectoryPath(storagePath)) {
            // The file name joins name and tag as given: storage path "/tmp/out/", name "Orders"
            // and tag "latest" give "/tmp/out/Orders_latest.zip", so runners for different names
            // write different files.
            String storagePathwithFileName = storagePath + configurationName+"_"+tag + BulkExportRunner.ZIP_EXTN;
            String validStoragePath = SecureResourceLoader.getValidStoragePath(storagePathwithFileName);
            // A file name outside the home directory has no valid storage path.
            if (validStoragePath == null) {
                throw new ConfigurationsProviderException("INVALID_PATH");
            }
            File file = new File(validStoragePath);
            // Any existing file is removed first so the new export replaces it. A failed delete
            // stops with FAILED_TO_DELETE_EXISTING_FILE before anything is written.
            deleteFile(file);
            try (OutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(data);
            } catch (IOException fileWriteException) {
                log.error("File Creation Failed .....");
                throw new ConfigurationsProviderException("INVALID_PATH");
            }
        } else {
            throw new ConfigurationsProviderException("INVALID_PATH");
        }

    }

    private void deleteFile(File file) throws ConfigurationsProviderException {
       try {
           Files.deleteIfExists(file.toPath());
       } catch (IOException ioe) {
            throw new ConfigurationsProviderException(ExitCodes.FAILED_TO_DELETE_EXISTING_FILE.getMessage());
       }
    }

    private ByteArrayResource exportConfiguration(String configName, String label) throws ConfigurationsProviderException {
        // Logs before calling DCS, so the log shows which name was being extracted even when the
        // call fails.
        log.info(String.format("Extracting %s", configName));
        return dcsApi.exportConfiguration(configName, label, userId);
    }
}
