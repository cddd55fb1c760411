/*
 * Holds one response's command, result and errorMsg together with an icon string. Each setter
 * stores its value as given and each getter returns it; int fields default to 0 and strings to
 * null.
 */
package com.quaberio.kjjl.bean.resp;

public class SupplyUserInfoData {

    private int command;
    private String errorMsg;
    private String icon;
    private int result;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIcon() {
        return icon;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
