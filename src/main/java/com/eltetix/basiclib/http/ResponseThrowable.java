package com.eltetix.basiclib.http;

/**
 * A failed request in the form callers show: an error code and a message for the user.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ResponseThrowable(Throwable throwable, int code, String message) {
        this(throwable, code);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
