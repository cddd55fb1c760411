/*
 * Lists membership plans under the usual result, command and errorMsg; each DataBean has an id, a
 * level name, a current price, an earlier price, a chaozhi value and a URL. The fields are stored
 * and returned unchanged, with no computation between them. Nothing here derives a difference from
 * price and oldPrice, so any such figure must be computed by the caller. The data list is returned
 * by reference and is null until set.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the membership plans and their prices.
 */
public class MemberInfoData {

    private int result;
    private int command;
    private String errorMsg;
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One membership plan.
     */
    public static class DataBean {

        private int memberID;
        private String memberLevel;
        /**
         * price is an int while oldPrice is a String, so comparing the two requires parsing
         * oldPrice first, and a non-numeric oldPrice makes Integer.parseInt throw
         * NumberFormatException.
         */
        private int price;
        private String oldPrice;
        /**
         * chaozhi is a raw int that this class stores without interpreting.
         */
        private int chaozhi;
        private String memberDeUrl;

        public int getChaozhi() {
            return chaozhi;
        }

        public String getMemberDeUrl() {
            return memberDeUrl;
        }

        public int getMemberID() {
            return memberID;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setChaozhi(int chaozhi) {
            this.chaozhi = chaozhi;
        }

        public void setMemberDeUrl(String memberDeUrl) {
            this.memberDeUrl = memberDeUrl;
        }

        public void setMemberID(int memberID) {
            this.memberID = memberID;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
