/*
 * Counts successful and failed operations in atomic counters, so concurrent tasks can update them
 * without locking. Each increment returns the new total, and Spring shares one instance by
 * default.
 */
package com.lanmetec.eo.batchconfigtools;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

@Component
public class StatusTracker {

	private AtomicLong successCount = new AtomicLong(0);

	private AtomicLong failureCount = new AtomicLong(0);

	public long incrementSuccessCount() {
		return successCount.incrementAndGet();
	}

	public long incrementFailureCount() {
		return failureCount.incrementAndGet();
	}

	public long totalSuccessful() {
		return successCount.get();
	}

	public long totalFailed() {
		return failureCount.get();
	}
}
