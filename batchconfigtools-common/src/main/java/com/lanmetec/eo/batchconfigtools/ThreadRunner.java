package com.lanmetec.eo.batchconfigtools;

import java.util.concurrent.Callable;

/**
 * Interface used for running the multiple threads.
 *
 */
public interface ThreadRunner extends Callable<String> {
}
