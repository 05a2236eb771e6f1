/*
 * Sizes the shared ThreadExecutor pool from the execution mode. Standard mode, or an empty mode,
 * gives one thread; advanced mode uses the given pool length, which defaults to 15.
 */
package com.lanmetec.eo.batchconfigtools;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

@Configuration("threadConfiguration")
public class ThreadConfiguration {

	private static Logger log = LoggerFactory.getLogger(ThreadConfiguration.class);

	private static final int MAX_POOL_SIZE = 15;

	private static final int MIN_POOL_SIZE = 1;

	private String getMode(final String exMode) {
		if (StringUtils.isEmpty(exMode)) {
			return ExecutionMode.STANDARD.getExecutionMode();
		}
		return exMode;
	}

	private int getPoolSize(final String poolLength) {
		if (StringUtils.isEmpty(poolLength)) {
			return MAX_POOL_SIZE;
		}
		// Non-numeric text throws NumberFormatException. Zero or a negative value passes the cap
		// check and is later rejected by Executors.newFixedThreadPool with
		// IllegalArgumentException. For example, "16" exceeds 15 and throws the invalid-pool-size
		// message.
		int poolSize = Integer.parseInt(poolLength);
		if (poolSize <= MAX_POOL_SIZE) {
			return poolSize;
		}
		log.error("Pool Size should not Exceed {}", MAX_POOL_SIZE);
		throw new IllegalArgumentException(ExitCodes.INVALID_POOLSIZE.getMessage());
	}

	public void setThreadPool(final String exMode, final String poolLength) {
		String mode = getMode(exMode);
		final ExecutionMode executionMode = ExecutionMode.getEnumExecutionMode(mode);
		switch (executionMode) {

		case STANDARD:
			ThreadExecutor.setPoolSize(MIN_POOL_SIZE);
			break;

		case ADVANCED:
			int poolSize = getPoolSize(poolLength);
			ThreadExecutor.setPoolSize(poolSize);
			break;
		default:
			log.error("InValid Execution Mode");
		}
	}
}
