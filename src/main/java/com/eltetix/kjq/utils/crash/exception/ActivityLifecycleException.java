/*
 * Unchecked exception type that only forwards a message, and optionally a cause, to
 * RuntimeException.
 */
package com.eltetix.kjq.utils.crash.exception;

public class ActivityLifecycleException extends RuntimeException {
    public ActivityLifecycleException(String message) {
        super(message);
    }

    public ActivityLifecycleException(String message, Throwable cause) {
        super(message, cause);
    }
}
