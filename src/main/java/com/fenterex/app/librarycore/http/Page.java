/*
 * Holds paging parameters: a page index starting at 1, a page size starting at DEFAULT_PAGE_SIZE,
 * an operation string and a refresh flag that starts true. The index is corrected only when read,
 * while the size is returned exactly as stored.
 */
package com.fenterex.app.librarycore.http;

/**
 * 分页，存放分页信息
 */

public class Page{
    public static final int DEFAULT_PAGE_SIZE = 10;

    private String oper;

    public String getOper() {
        return oper;
    }

    /**
     * 获得当前页
     *
     * @return 页码
     */
    public int getPageIndex() {
        //没有或输入不合法,跳到首页
        return pageIndex <= 0 ? 1 : pageIndex;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    /**
     * Stores any value, including 0 or negatives; getPageIndex turns those into 1 when read, so a
     * caller passing 0 gets page 1.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    /**
     * 当前页
     */
    private int pageIndex=1;

    /**
     * 获得页面大小
     */
    public int getPageSize() {
        // Unlike getPageIndex, nothing is clamped here, so whatever setPageSize stored is returned
        // unchanged.
        return pageSize;
    }

    /**
     * 每页大小
     */
    private int pageSize=DEFAULT_PAGE_SIZE;

    public Page(String oper){
        this.oper=oper;
    }
    public Page(){

    }

    private boolean refreshAble=true;
    public boolean isRefreshAble() {
        return refreshAble;
    }
}
