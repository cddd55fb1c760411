package com.quaberio.kjjl.event;

/**
 * Tells the wrong-answer book pages that loading failed: a code and the message to show.
 */
public class ErrorEvent {
    /**
     * Stored as given. The message may be null and is shown as it stands.
     */
    private int code;
    private String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
