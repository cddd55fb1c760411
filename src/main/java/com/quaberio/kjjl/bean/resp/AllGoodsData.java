/*
 * Holds one goods-package response: an envelope of result, command and errorMsg, the package's
 * cover, name, price and introduction URL, and a list of DataBean items that can be bought from
 * it. Its setters let a bean-based JSON parser fill it and its getters let screens read it back.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response for a goods package: cover, name, price, the introduction page URL and the items
 * that can be bought from it.
 */
public class AllGoodsData {

    /**
     * Stays 0 if the response has no such key, so a missing value reads the same as a 0 sent by
     * the server.
     */
    private int result;
    private int command;
    private String errorMsg;
    private String packageCover;
    private String packageName;
    /**
     * Price is kept as text, not a number, so any arithmetic on it needs a parse first and must
     * cope with null when the key is missing.
     */
    private String packagePrice;
    private String packageIntroduce;
    /**
     * Null, not empty, when the response omits the list, so code iterating it should check first.
     */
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

    public String getPackageCover() {
        return packageCover;
    }

    public String getPackageIntroduce() {
        return packageIntroduce;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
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

    public void setPackageCover(String packageCover) {
        this.packageCover = packageCover;
    }

    public void setPackageIntroduce(String packageIntroduce) {
        this.packageIntroduce = packageIntroduce;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One item of the package.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Count of this item as an int; it stays 0 when the key is missing.
         */
        private int count;
        private String price;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
