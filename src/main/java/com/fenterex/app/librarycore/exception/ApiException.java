package com.fenterex.app.librarycore.exception;

/**
 * Failure of an API call: the server's result code (or the HTTP status) with its message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
