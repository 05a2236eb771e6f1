/*
 * Each instance uploads one configuration zip, held in memory, to DCS as a task run by the thread
 * executor. call strips the last extension from the file name to get the configuration name. It
 * then validates that name, uploads the bytes with the UserId given at construction, and maps the
 * result or a ConfigurationsProviderException message to a DCSStatus. That status is recorded in
 * the StatusTracker shared by all runners. index and count are used only for the "i of n" log
 * text.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsConfiguration;
import com.lanmetec.eo.dcc.domain.UserId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * BulkImportRunner to Upload EO Adapter Config to DCS
 *
 */
public class BulkImportRunner implements ThreadRunner {

	private static Logger log = LoggerFactory.getLogger(BulkImportRunner.class);
	private UserId userId;
	private DcsApi dcsApi;
	/**
	 * Every runner from one import gets the same tracker, so counts from all pool threads add up
	 * in one place.
	 */
	private StatusTracker statusTracker;
	private long index;
	private long count;
	private byte[] fileData;
	private String fileName;
	BatchValidator batchValidator;

	/**
	 * 
	 * @param userId
	 * @param dcsApi
	 * @param statusTracker
	 * @param fileData
	 * @param fileName
	 * @param count
	 * @param index
	 * @param batchValidator
	 */
	public BulkImportRunner(UserId userId, DcsApi dcsApi, StatusTracker statusTracker, byte[] fileData, String fileName,
			long count, long index, BatchValidator batchValidator) {
		super();
		this.userId = userId;
		this.dcsApi = dcsApi;
		this.statusTracker = statusTracker;
		this.fileData = fileData;
		this.fileName = fileName;
		this.count = count;
		this.index = index;
		this.batchValidator = batchValidator;

	}

	@Override
	public String call() {
		String configName = getConfigNameFromFile(fileName);
		log.info("Importing Configuration {} ", configName);
		DCSStatus dcsStatus = processConfigurationZip(fileData, fileName);
		// The status stays null only on the invalid-characters and invalid-size branches. Those
		// files are logged but counted neither as success nor as failure.
		if (dcsStatus != null) {
			dcsStatus.process(status -> {
				// Any status value other than SUCCESS's, such as BAD_REQUEST or a conflict, is
				// counted as a failure.
				if (status.intValue() == DCSStatus.SUCCESS.getStatus()) {
					log.info("Configuration {} succesfully uploaded - ({} of {})", configName, index, count);
					statusTracker.incrementSuccessCount();
				} else {
					log.error("Failed to upload configuration {} - ({} of {}) ", configName, index, count);
					statusTracker.incrementFailureCount();
				}
			});
		}
		// The result is always null; the outcome is reported only through the log and the tracker.
		return null;
	}

	/**
	 * Process Configuration
	 * 
	 * @param fileData
	 * @param filename
	 * @return
	 */
	private DCSStatus processConfigurationZip(byte[] fileData, String filename) {
		String configName = getConfigNameFromFile(filename);
		return uploadToDCS(userId, configName, fileData);
	}

	private String getConfigNameFromFile(String filename) {

		// The lookahead matches only a dot with no later dot, so the split happens at the last
		// dot. "sales.v2.zip" becomes "sales.v2", and a name without a dot stays unchanged.
		return filename.split("\\.(?=[^\\.]+$)")[0];
	}

	/**
	 * Upload To DCS
	 * 
	 * @param userId
	 * @param configName
	 * @param fileData
	 * @return
	 */
	private DCSStatus uploadToDCS(UserId userId, String configName, byte[] fileData) {
		DCSStatus status = null;
		try {

			// Validation runs before the upload, so a rejected name never reaches DCS.
			batchValidator.validateConfigName(configName);
			DcsConfiguration dcsConfiguration = dcsApi.uploadResourceFile(configName, fileData, userId);
			// Success needs a non-null result whose configuration name matches the requested name
			// exactly; anything else is FAILURE.
			if (dcsConfiguration != null && dcsConfiguration.getConfiguration().getName().equals(configName))
				status = DCSStatus.SUCCESS;
			else
				status = DCSStatus.FAILURE;
		} catch (ConfigurationsProviderException ex) {
			// The exception message is compared with fixed strings. Any message not listed falls
			// through to FAILURE.
			if (ex.getMessage().equals("hasInvalidCharacters"))
				log.error("{} has invalid characters", configName);

			else if (ex.getMessage().equals("hasInvalidSize"))
				log.error("Configuration {} has Invalid Size ", configName);

			else if (ex.getMessage().equals("BAD_REQUEST"))
				status = DCSStatus.BAD_REQUEST;

			else if (ex.getMessage().equals("RESOURCE_ALREADY_EXIST"))
				status = DCSStatus.RESOURCE_CONFLICT_EXCEPTION;

			else if (ex.getMessage().equals("RESOURCE_DOES_NOT_EXIST"))
				status = DCSStatus.CONFIG_DOES_NOT_EXIST;

			else if (ex.getMessage().equals("UNAUTHORIZED"))
				status = DCSStatus.UNAUTHORIZED;

			else if (ex.getMessage().equals("FORBIDDEN"))
				status = DCSStatus.FORBIDDEN;

			else
				status = DCSStatus.FAILURE;
		}

		return status;
	}

}
