/*
 * Common response envelope. HttpManger parses every response body into it first, to decide between
 * success and failure before any command-specific parsing.
 */
package com.quaberio.kjjl.net;

public class BaseResp {
    /**
     * HttpManger treats result 1 as success. Fields missing from the JSON keep their default, so
     * result and command are 0.
     */
    private int result;
    private String errorMsg;
    private int command;
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }
}
