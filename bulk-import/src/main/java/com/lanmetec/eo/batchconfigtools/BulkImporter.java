/*
 * A Spring component that turns an import source into BulkImportRunner tasks and runs them. The
 * source is a directory of .zip files or one zip whose top-level .zip entries are the
 * configurations. Each file is read fully into memory and queued in listTasks with its 1-based
 * position and the total. The whole list then goes to ThreadExecutor, and the StatusTracker totals
 * are logged. setAccessToken must be called before either process method, because tasks take
 * userId when they are created.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

/**
 * 
 * BulkImporter to import EO Adapter Configs to DCS
 *
 */
@Component("bulkImporter")
public class BulkImporter {
	private static Logger log = LoggerFactory.getLogger(BulkImporter.class);
	private DcsApi dcsApi;
	/**
	 * Tasks are only collected here; none runs until executeTasks hands over the list.
	 */
	private List<ThreadRunner> listTasks = new ArrayList<>();
	/**
	 * Stays null until setAccessToken is called.
	 */
	private UserId userId = null;
	private StatusTracker statusTracker;

	@Autowired
	ThreadExecutor executor;

	@Autowired
	BatchValidator batchValidator;

	/**
	 * 
	 * @param dcsApi
	 * @param statusTracker
	 */
	@Autowired
	public BulkImporter(DcsApi dcsApi, StatusTracker statusTracker) {
		this.dcsApi = dcsApi;
		this.statusTracker = statusTracker;
	}

	/**
	 * 
	 * @param accessToken
	 */
	public void setAccessToken(String accessToken) {
		userId = new UserId(accessToken);
	}

	/**
	 * 
	 * Process the Configuration Folder
	 * 
	 * @param folder
	 */
	public void processFolder(String folder) throws IOException {
		// Files.list is not recursive, and try-with-resources closes the directory stream even on
		// error.
		try (Stream<Path> stream = Files.list(Paths.get(SecureResourceLoader.getValidExistingDirectoryPath(folder)))) {

			AtomicLong counter = new AtomicLong(0);
			// Matching is by case-sensitive suffix. The list is built first so the total is known
			// for the "i of n" logs.
			List<Path> filePathList = stream.filter(file -> file.getFileName().toString().endsWith(".zip"))
					.collect(Collectors.toList());
			filePathList.stream().forEach(path -> {
				// Positions start at 1: with three zips, the logs read 1 of 3, 2 of 3 and 3 of 3.
				long index = counter.incrementAndGet();
				processZipFile(path, index, filePathList.size());
			});

			// Execution starts only after every file has been read. A file that could not be read
			// still uses up its position.
			executeTasks();
			log.info("Successful - {}, Failed - {} ", statusTracker.totalSuccessful(), statusTracker.totalFailed());
		} catch (IOException ex) {
			log.error("Error reading the folder  , please check the path");
			// The exception is rethrown so Bootstrap can map it to an exit code.
			throw ex;
		}
	}

	/**
	 * 
	 * Process the Configuration Zip
	 * 
	 * @param zip
	 * @throws IOException
	 */
	public void processBulkZip(String zip) throws IOException {
		try {
			AtomicLong counter = new AtomicLong(0);
			// Collecting forces every qualifying entry to be listed before any is read. Each
			// stream still reads from the zip file that was opened.
			List<Map.Entry<ZipEntry, InputStream>> zipStreamList = ZipWalker.walk(zip).collect(Collectors.toList());
			zipStreamList.forEach(entry -> {
				long index = counter.incrementAndGet();
				processZipEntry(entry.getKey(), entry.getValue(), index, zipStreamList.size());
			});

			executeTasks();
			log.info("Successful - {}, Failed - {} ", statusTracker.totalSuccessful(), statusTracker.totalFailed());
		} catch (IOException ex) {
			log.error(ExitCodes.FAILED_TO_READ_ZIP.getMessage());
			throw ex;
		}
	}

	/**
	 * Process file inside Folder
	 * 
	 * @param path
	 * @param index
	 * @param count
	 */
	private void processZipFile(Path path, long index, long count) {
		try {
			byte[] fileData = Files.readAllBytes(path);
			String fileName = path.toFile().getName();
			addTask(fileData, fileName, index, count);
		} catch (IOException e) {
			// An unreadable file is logged and skipped without any task. It is not counted in the
			// tracker, and the other files go on.
			log.error(String.format("Unable to read the file %s - (%d of %d)", path.getFileName(), index, count));
		}
	}

	/**
	 * 
	 * Add Task to Queue for Processing
	 * 
	 * @param fileData
	 * @param fileName
	 * @param index
	 * @param count
	 */
	private void addTask(byte[] fileData, String fileName, long index, long count) {
		ThreadRunner task = new BulkImportRunner(userId, dcsApi, statusTracker, fileData, fileName, count, index,
				batchValidator);
		listTasks.add(task);
	}

	/**
	 * Execute Tasks in the Queue
	 */
	private void executeTasks() {
		try {
			executor.executeAssignment(listTasks);
		} catch (InterruptedException e) {
			// An interruption is only logged, and the totals are still logged afterwards.
			log.error("Failed to Import Configuration ");
		}
	}

	/**
	 * Process file inside Zip Entry
	 * 
	 * @param zipEntry
	 * @param inputStream
	 * @param index
	 * @param totalCount
	 */
	private void processZipEntry(ZipEntry zipEntry, InputStream inputStream, long index, long totalCount) {
		try {
			// copyToByteArray reads the entry stream to its end and leaves it open.
			byte[] fileData = StreamUtils.copyToByteArray(inputStream);
			String fileName = zipEntry.getName();
			addTask(fileData, fileName, index, totalCount);
		} catch (IOException e) {
			log.error(String.format("Unable to read the file %s - (%d of %d) ", zipEntry.getName(), index,
					totalCount));
		}
	}

}
