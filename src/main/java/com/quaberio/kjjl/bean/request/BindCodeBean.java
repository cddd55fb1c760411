/*
 * Request bean that pairs the command number, handed to the RequestBean constructor, with one
 * registration code string.
 */
package com.quaberio.kjjl.bean.request;

public class BindCodeBean extends RequestBean {
    /**
     * Starts null and stays null until setRegCode is called.
     */
    private String regCode ;


    public BindCodeBean(int command) {
        super(command);
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }
}
