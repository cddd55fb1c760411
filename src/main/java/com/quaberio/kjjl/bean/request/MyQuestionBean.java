package com.quaberio.kjjl.bean.request;

/**
 * Request carrying a type number; the version check builds one (command 4) but does not send it.
 */
public class MyQuestionBean extends RequestBean {
    /**
     * This is the only field besides the command and user id, and it stays 0 unless set.
     */
    private int type;

    public MyQuestionBean(int command) {
        super(command);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
