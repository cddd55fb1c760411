/*
 * Holds a list of DataBean courses beside the usual result, command and errorMsg; each course has
 * an int id, a name, a cover string and a price string. getData returns the list the bean stores,
 * not a copy, so callers that reorder or trim it change this object. The list is null until
 * setData runs.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the recommended courses of the home page.
 */
public class NewCourseData {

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
     * One course.
     */
    public static class DataBean {

        private int id;
        private String courseName;
        private String cover;
        /**
         * price is a String, so any display uses the value exactly as supplied, and comparing
         * prices numerically requires parsing it first.
         */
        private String price;

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
