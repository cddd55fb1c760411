/*
 * Request holder adding a phone number string, null until set; command and request name pass
 * unchanged to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 修改手机号
 */

public class ChangePhoneBean extends RequestBean {
    private String phoneNumber;

    public ChangePhoneBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
