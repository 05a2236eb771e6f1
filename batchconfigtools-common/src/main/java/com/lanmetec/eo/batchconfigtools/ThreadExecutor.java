/*
 * Holds one static thread pool, created by the first setPoolSize call; later calls are ignored.
 * executeAssignment needs that call to have run first. It blocks until every task finishes, then
 * shuts the pool down, so no further batch can run.
 */
package com.lanmetec.eo.batchconfigtools;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.stereotype.Component;

@Component("threadExecutor")
public class ThreadExecutor {

	private static ExecutorService executor;

	public synchronized static void setPoolSize(final int poolSize) {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(poolSize);
		}
	}

	public void executeAssignment(final List<ThreadRunner> tasks) throws InterruptedException {
		executor.invokeAll(tasks);
		shutDown();
	}

	private void shutDown() {
		executor.shutdown();
	}

}
