/*
 * Carries the user's orders as a list of DataBean under result, command and errorMsg. Only the
 * nested DataBean implements Serializable; the outer class does not. A single order can therefore
 * go through Java serialization on its own, but the whole object cannot. Each order keeps its
 * status and payment kind as raw ints and its id, time and paid amount as strings, all stored and
 * returned without change or check.
 */
package com.quaberio.kjjl.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the user's orders.
 */
public class MyOrderData {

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
     * One order.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean declares no serialVersionUID, so Java derives one from the class shape. Adding,
         * removing or retyping a field changes that value, and orders serialized earlier then fail
         * to read back with InvalidClassException. Every field is a String or an int, which is
         * what lets default serialization succeed.
         */
        private String orderID;
        private String orderTime;
        /**
         * orderStatus and payType are kept as raw codes; this class neither defines nor checks
         * their values.
         */
        private int orderStatus;
        private String courseName;
        private String courseCover;
        private String remark;
        private int payType;
        /**
         * realityPrice is text, unlike the int price in MemberInfoData, so any arithmetic on it
         * needs parsing first.
         */
        private String realityPrice;

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getOrderID() {
            return orderID;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getPayType() {
            return payType;
        }

        public String getRealityPrice() {
            return realityPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setRealityPrice(String realityPrice) {
            this.realityPrice = realityPrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
