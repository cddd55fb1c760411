/*
 * Response whose payload is a plain list of strings, next to the result code, command and error
 * message. The list is null until set and is returned as the stored reference.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class BannerData {

    private int result;
    private int command;
    private List<String> data;
    private String errorMsg;

    public int getCommand() {
        return command;
    }

    public List<String> getData() {
        return data;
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

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
