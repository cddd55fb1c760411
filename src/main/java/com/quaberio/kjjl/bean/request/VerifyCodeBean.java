package com.quaberio.kjjl.bean.request;

/**
 * Request for an SMS verification code sent to a phone number.
 */
public class VerifyCodeBean extends RequestBean {
    /**
     * Sent as given, since the bean checks neither format nor length.
     */
    private String phoneNumber;

    public VerifyCodeBean(int command) {
        super(command);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
