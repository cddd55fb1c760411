package com.quaberio.kjjl.event;

/**
 * Carries the 1-based number of the question AnalysisActivity opens at.
 */
public class QuestionIdEvent {
    /**
     * This 1-based number is held as a String. Receivers parse it and subtract one to get a list
     * index.
     */
    private String testId;

    public QuestionIdEvent(String testId) {
        this.testId = testId;
    }

    public String getTestId() {
        return testId;
    }
}
