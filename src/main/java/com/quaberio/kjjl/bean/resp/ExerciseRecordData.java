/*
 * Response that carries a single log id with the result code, command and error message. logId
 * defaults to zero when never set, so zero cannot be told apart from a missing value.
 */
package com.quaberio.kjjl.bean.resp;

public class ExerciseRecordData {

    private int result;
    private int command;
    private int logId;
    private String errorMsg;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getLogId() {
        return logId;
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

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
