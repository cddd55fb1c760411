/*
 * Request holder adding an activation-code string, null until set; the constructor hands command
 * and request name straight to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 激活码
 */

public class ActCodeBean extends RequestBean {
    private String actCode;

    public ActCodeBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }
}
