/*
 * Request holder adding an account number string, null until set and never validated here; command
 * and request name go straight to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 检查用户
 */

public class CheckUserBean extends RequestBean {

    private String accountNumber;

    public CheckUserBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
