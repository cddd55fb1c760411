package com.fenterex.app.librarycore.exception;

/**
 * Failure of an API call: the server's result code (or the HTTP status) with its message.
 */
public class ApiException extends Exception {
    public ApiException(int code, String message) {
        // The message becomes the exception's getMessage text.
        super(message);
    }
}
