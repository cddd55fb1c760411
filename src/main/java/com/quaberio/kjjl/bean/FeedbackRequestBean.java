/*
 * Carries one feedback text as a request object; the constructor only forwards the command number
 * to RequestBean, and opinion stays null until setOpinion is called.
 */
package com.quaberio.kjjl.bean;

import com.quaberio.kjjl.bean.request.RequestBean;

public class FeedbackRequestBean extends RequestBean {
    private String opinion;

    public FeedbackRequestBean(int command) {
        super(command);
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
