/*
 * Holds the result of parameter validation. When the flag is false, HttpManger passes the message
 * to onFail and skips the request.
 */
package com.quaberio.kjjl.net;

public class LegalParam {
    private boolean isLegal;
    private String errorMsg;

    public boolean isLegal() {
        return isLegal;
    }

    public void setLegal(boolean legal) {
        isLegal = legal;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
