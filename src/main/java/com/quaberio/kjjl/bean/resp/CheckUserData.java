/*
 * Response that pairs the usual result code, command and error message with a single phone number
 * string. The number is null until set, and no format check happens when it is stored.
 */
package com.quaberio.kjjl.bean.resp;

public class CheckUserData {

    private int result;
    private int command;
    private String errorMsg;
    private String phoneNumber;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
