/*
 * Holds a response with command, result and errorMsg plus a verifyCode value, each stored and
 * returned unchanged through its setter and getter.
 */
package com.quaberio.kjjl.bean.resp;

public class VerifyCodeData {

    private int command;
    private String errorMsg;
    private int result;
    /**
     * Kept as a String and returned exactly as set; it is null until setVerifyCode is called.
     */
    private String verifyCode;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
