/*
 * Unchecked exception that carries only a message.
 */
package com.eltetix.qr;

public class VerifyException extends RuntimeException {

    public VerifyException(String message) {
        super(message);
    }

}
