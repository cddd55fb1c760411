/*
 * Holds the reply to placing or reopening an order, in one of two payment shapes. When orderString
 * is non-empty it is the Alipay order string; when it is empty, appid, partnerid, prepayid,
 * packageValue, noncestr, timestamp and sign carry the WeChat pay request. Result, command and
 * errorMsg form the same envelope as the other responses.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * Response for a new or reopened order: the Alipay order string, or the fields of a WeChat
 * pay request when the order string is empty.
 */
public class BuyOrderInfoData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Check this first: an empty value is what selects the WeChat fields below, so those fields
     * matter only then.
     */
    private String orderString;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    /**
     * Kept as text rather than a number, like the other WeChat fields.
     */
    private String timestamp;
    /**
     * Sign of the WeChat request, only stored here; nothing in this class computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public int getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
