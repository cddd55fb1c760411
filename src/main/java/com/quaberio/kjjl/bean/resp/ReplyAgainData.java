package com.quaberio.kjjl.bean.resp;

/**
 * Response to a follow-up question; carries only the status fields.
 */
public class ReplyAgainData {

    private int result;
    private int command;
    private String errorMsg;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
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

    public void setResult(int result) {
        this.result = result;
    }
}
