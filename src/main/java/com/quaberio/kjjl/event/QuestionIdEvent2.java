package com.quaberio.kjjl.event;

/**
 * Carries the id of the Q&A question to open in QaActivity or TopicDetailActivity.
 */
public class QuestionIdEvent2 {
    /**
     * Unlike QuestionIdEvent, this is an int id, not a 1-based position.
     */
    private int questionId;

    public QuestionIdEvent2(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
