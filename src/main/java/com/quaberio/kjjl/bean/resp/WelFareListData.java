/*
 * Holds a list response: the command, result and errorMsg status fields and a list of DataBean
 * entries, each with a cover URL, gift time, title, way and id. Setters store values as given and
 * getters return them; nothing is checked or converted.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class WelFareListData {

    private int command;
    private String errorMsg;
    private int result;
    /**
     * Null until setData is called; the getter then returns the same list object, not a copy.
     */
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing WelFareListData.
     */
    public static class DataBean {

        private String coverUrl;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String giftTime;
        private String giftTitle;
        private String giftWay;
        /**
         * Primitive int, so an entry whose id was never set reads as 0.
         */
        private int id;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getGiftTime() {
            return giftTime;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public String getGiftWay() {
            return giftWay;
        }

        public int getId() {
            return id;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setGiftTime(String giftTime) {
            this.giftTime = giftTime;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public void setGiftWay(String giftWay) {
            this.giftWay = giftWay;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
