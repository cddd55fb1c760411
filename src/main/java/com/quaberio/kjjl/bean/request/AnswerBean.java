/*
 * Request holder adding an int question id, 0 until set; command and request name pass unchanged
 * to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 问题
 */

public class AnswerBean extends RequestBean {

    private int questionId;

    public AnswerBean(int command, String requestName) {
        super(command, requestName);
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
