/*
 * Holds the coupons the user can claim, as a list of DataBean entries, each with an id, a price,
 * an area, a text and an end date, all kept as Strings. Result, command and errorMsg form the same
 * envelope as the other responses.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the coupons the user can claim.
 */
public class GetCouponData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Coupons; null when the response has no data key.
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
     * One coupon.
     */
    public static class DataBean {

        /**
         * Id as text; PullCouponBean likewise takes coupon ids as a string, in couponIdStr.
         */
        private String couponId;
        /**
         * Price as text, so no arithmetic without a parse.
         */
        private String couponPrice;
        private String area;
        private String makeText;
        /**
         * End date as text, as the server sends it; nothing here parses it.
         */
        private String endDate;

        public String getArea() {
            return area;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getMakeText() {
            return makeText;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setMakeText(String makeText) {
            this.makeText = makeText;
        }
    }
}
