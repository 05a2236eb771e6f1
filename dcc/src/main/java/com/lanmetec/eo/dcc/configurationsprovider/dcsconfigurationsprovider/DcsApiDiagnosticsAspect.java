package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import java.lang.reflect.Method;
import java.security.SecureRandom;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class DcsApiDiagnosticsAspect {

    /**
     * Uses DcsApi's logger, so these lines appear together with DcsApi's own log output.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DcsApi.class);

    /**
     * This is used to generate a random number identifying the invocation being monitored
     */
    private static SecureRandom rand;

    public DcsApiDiagnosticsAspect() {
        rand = new SecureRandom();
    }

    //strange, but a pointcut method needs to have some definition
    @Pointcut("execution(* com.lanmetec.eo..DcsApi.*(..))")
    private void allDcsApiMethods() {/* Empty */}

    /**
     * Captures a number of diagnostic data to run around each call to the DcsApi.
     * Currently, a unique random invocation ID is logged, and the duration.  This could
     * be enhanced if needed to include parameter values, timestamps, etc.
     */
    @Around("allDcsApiMethods()")
    public Object diagAround(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // The random id ties the start, failure and duration lines of one call together. It can be
        // negative.
        long invokeId = rand.nextLong();
        long startTime = System.currentTimeMillis();

        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();

        LOGGER.info("Invoking DCS api: {} , invokeId= {} ", method.getName(), invokeId);

        try {
            return proceedingJoinPoint.proceed();
        } catch (Throwable t) {
            // The throwable is rethrown unchanged after logging.
            LOGGER.warn(String.format("Exception thrown from DCS api: %s, invokeId=%d", method.getName(), invokeId));
            throw t;
        } finally {
            // Runs on both success and failure, so every call logs a duration.
            long endTime = System.currentTimeMillis();

            LOGGER.info("Duration of DCS api: {}, invokeId= {}, durationMs={}",
                    method.getName(), invokeId, endTime - startTime);
        }
    }
}
