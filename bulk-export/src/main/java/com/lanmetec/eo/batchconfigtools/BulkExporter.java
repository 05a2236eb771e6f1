/*
 * Spring component that turns a list of configuration names into BulkExportRunner tasks and passes
 * them to ThreadExecutor. The names come either from DCS or from a text file. Bootstrap must call
 * setAccessToken and setTag first, because each task copies the userId and tag held here when it
 * is created. Both entry points share exportFromDCS, which queues one task per name into listTasks
 * and then hands the whole list to the executor. The outcome totals come from the shared
 * StatusTracker.
 */
package com.lanmetec.eo.batchconfigtools;

import com.lanmetec.eo.dcc.configurationsprovider.ConfigurationsProviderException;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.CoreConfiguration;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsApi;
import com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider.DcsConfigurations;
import com.lanmetec.eo.dcc.domain.UserId;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkExporter")
public class BulkExporter {


    private static Logger log = LoggerFactory.getLogger(BulkExporter.class);
    private DcsApi dcsApi;
    /**
     * Stays null until setAccessToken is called.
     */
    private UserId userId = null;
    private StatusTracker statusTracker;
    private String tag;
    @ConfigurationValidation
    private String configName;

    @Autowired
    BatchValidator batchValidator;

    @Autowired
    ThreadExecutor executor;

    /**
     * Empty label selects the latest saved versions when listing all configurations.
     */
    private String latestLabel = "";
    private List<ThreadRunner> listTasks = new ArrayList<>();

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    @Autowired
    public BulkExporter(DcsApi dcsApi, StatusTracker statusTracker){
        this.dcsApi = dcsApi;
        this.statusTracker=statusTracker;
    }

    public void setAccessToken(String accessToken){
        this.userId = new UserId(accessToken);
    }

    public void setTag(String tag) {
       this.tag = tag;
    }


    public void exportAndStoreConfigurationsData(String storagePath){
        log.info("Exporting All configurations.....");
        try {
            // If listing fails, the error is logged and the method returns normally, so no
            // ExitCodes exit happens on this path.
            DcsConfigurations dcsConfiguration = dcsApi.getConfigurations(userId,latestLabel);
            exportFromDCS(dcsConfiguration.getConfigList().stream().map(CoreConfiguration::getName).collect(Collectors.toList()),storagePath);
            log.info("Successful - {}, Failed - {} ", statusTracker.totalSuccessful(), statusTracker.totalFailed());
        } catch (ConfigurationsProviderException e) {
            log.error("Failed to get All the Configurations ");
        }
    }

    public void processFromFile(String inputFilePath,String storagePath) throws IOException {
        if(SecureResourceLoader.isValidExistingPath(inputFilePath)) {
            // Every line of the file, blank lines included, becomes one configuration name, in
            // file order.
            try (Stream<String> stream = Files.lines(Paths.get(SecureResourceLoader.getValidExistingPath(inputFilePath)))) {
                List<String> configNames = stream.collect(Collectors.toList());
                exportFromDCS(configNames,storagePath);
                log.info("Successful - {}, Failed - {} ", statusTracker.totalSuccessful(), statusTracker.totalFailed());
            } catch (IOException e) {
                log.error(ExitCodes.FILE_NOT_FOUND.getMessage());
            }
        } else {
            throw new IOException("Unable to read the file.......");
        }
    }

    private void exportFromDCS(List<String> configNames, String storagePath) {
        configNames.forEach(configurationName -> {
            // configName is overwritten for each name, so after the loop it holds the last name in
            // the list.
            setConfigName(configurationName);
            addTask(configurationName, storagePath);
        });
        executeTasks();
    }

    private void addTask(String configurationName, String storagePath) {
        ThreadRunner task = new BulkExportRunner(dcsApi, configurationName,batchValidator, statusTracker,storagePath, tag,userId);
        listTasks.add(task);
    }

    private void executeTasks() {
        try {
            // An interruption is logged but not rethrown, so the caller still logs the totals
            // afterwards.
            executor.executeAssignment(listTasks);
        } catch (InterruptedException e) {
            log.error("Failed to Export Configuration ");
        }
    }
}
