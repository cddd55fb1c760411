package com.quaberio.kjjl.bean.request;

/**
 * Request for one page of the user's coupons of one type.
 */
public class CheckMyTicket extends RequestBean {
    /**
     * type and page both start at 0 until set.
     */
    private int type;
    private int page;

    public CheckMyTicket(int command) {
        super(command);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
