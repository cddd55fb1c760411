/*
 * Request holder adding an int page id, 0 until set; command and request name pass unchanged to
 * the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 问题
 */

public class QuestionBean extends RequestBean {

    private int pageId;

    public QuestionBean(int command, String requestName) {
        super(command, requestName);
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
