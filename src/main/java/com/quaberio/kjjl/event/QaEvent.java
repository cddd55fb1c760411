package com.quaberio.kjjl.event;

/**
 * Carries the text of a question to LoginActivity.
 */
public class QaEvent {
    /**
     * The question text is stored as given and may be null.
     */
    private String text;

    public QaEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
