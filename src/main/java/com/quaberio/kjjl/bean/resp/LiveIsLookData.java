/*
 * Returns three int flags next to result, command and errorMsg, with no nested types or lists. The
 * class stores the flags raw and never compares them, so the meaning of each value is left to the
 * code that reads them. All three read 0 if they were never set.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * Response telling whether the user may watch, download and replay a live course.
 */
public class LiveIsLookData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * haveJurisdiction, isDownload and isBack are ints, not booleans, so a check must compare them
     * against specific values; Java will not treat an int as true or false.
     */
    private int haveJurisdiction;
    private int isDownload;
    private int isBack;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getHaveJurisdiction() {
        return haveJurisdiction;
    }

    public int getIsBack() {
        return isBack;
    }

    public int getIsDownload() {
        return isDownload;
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

    public void setHaveJurisdiction(int haveJurisdiction) {
        this.haveJurisdiction = haveJurisdiction;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
