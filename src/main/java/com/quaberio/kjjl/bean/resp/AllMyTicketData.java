/*
 * Response holder for a list of coupon entries, next to the result code, command and error
 * message. Only the nested DataBean implements Serializable, so a single coupon entry can go
 * through Java serialization without its wrapper. The list reference is stored and returned as
 * given.
 */
package com.quaberio.kjjl.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AllMyTicketData {
    private int command;
    private String errorMsg;
    private int result;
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
     * Field names start with capitals while the accessors follow normal bean naming. Mapping by
     * field name therefore sees CouponId, and mapping by property sees couponId.
     */
    public static class DataBean implements Serializable {
        private String CouponId;
        private String CouponName;
        /**
         * The price is an int with no unit defined here, and EndDate stays a string with no date
         * parsing.
         */
        private int CouponPrice;
        private String EndDate;
        private String MakeText;
        /**
         * Area and State are integer codes that this class never interprets or range-checks.
         */
        private int Area;
        private int State;

        public int getArea() {
            return Area;
        }

        public String getCouponId() {
            return CouponId;
        }

        public String getCouponName() {
            return CouponName;
        }

        public int getCouponPrice() {
            return CouponPrice;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getMakeText() {
            return MakeText;
        }

        public int getState() {
            return State;
        }

        public void setArea(int area) {
            Area = area;
        }

        public void setCouponId(String couponId) {
            CouponId = couponId;
        }

        public void setCouponName(String couponName) {
            CouponName = couponName;
        }

        public void setCouponPrice(int couponPrice) {
            CouponPrice = couponPrice;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setMakeText(String makeText) {
            MakeText = makeText;
        }

        public void setState(int state) {
            State = state;
        }
    }
}
