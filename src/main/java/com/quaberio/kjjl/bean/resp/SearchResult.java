/*
 * Uses CateData.CatelistBean.CourseListBean as the element type of data instead of a nested class,
 * so search hits and category course lists share one shape and one set of accessors. Changing that
 * class changes this one too.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the courses a search found.
 */
public class SearchResult {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Null until setData runs; both an empty list and a null list are possible.
     */
    private List<CateData.CatelistBean.CourseListBean> data;

    public int getCommand() {
        return command;
    }

    public List<CateData.CatelistBean.CourseListBean> getData() {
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

    public void setData(List<CateData.CatelistBean.CourseListBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
