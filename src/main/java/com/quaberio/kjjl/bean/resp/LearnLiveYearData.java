/*
 * Carries the status triple result, command and errorMsg with a list of YearListBean, each
 * wrapping one year as a string. The list getter returns the stored reference, so edits through it
 * reach the bean, and it stays null until setYearList runs.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the years the past-live filter offers.
 */
public class LearnLiveYearData {

    private int result;
    private int command;
    private String errorMsg;
    private List<YearListBean> yearList;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public List<YearListBean> getYearList() {
        return yearList;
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

    public void setYearList(List<YearListBean> yearList) {
        this.yearList = yearList;
    }

    /**
     * One year.
     */
    public static class YearListBean {

        /**
         * The year is held as text, not a number, so any sort on this field as a String is lexical
         * rather than numeric.
         */
        private String yearStr;

        public String getYearStr() {
            return yearStr;
        }

        public void setYearStr(String yearStr) {
            this.yearStr = yearStr;
        }
    }
}
