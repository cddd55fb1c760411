/*
 * Envelope for API replies: result 1 means success and 3 means not logged in, as ApiCallback
 * interprets them, with errorMsg on failure and a typed data payload. getErrorMsg turns a null
 * message into an empty string.
 */
package com.quaberio.kjjl.http;

public class ApiResponse<T> {

    private int command;
    private int result; //            请求结果返回值(1 成功  3 未登陆)
    private String errorMsg; //       请求出错时会返回错误信息
    private T data; //                请求成功返回的具体数据

    public int getCommand() {
        return command;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }
    public boolean success(){
        return result==1;
    }
}
