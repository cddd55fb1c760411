package com.quaberio.kjjl.bean.request;

/**
 * Request to claim coupons, given as a string of coupon ids.
 */
public class PullCouponBean extends RequestBean {
    private int page;
    /**
     * All coupon ids travel in one string, not in an array as in CollectQuestionBean.
     */
    private String couponIdStr;

    public PullCouponBean(int command) {
        super(command);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCouponIdStr() {
        return couponIdStr;
    }

    public void setCouponIdStr(String couponIdStr) {
        this.couponIdStr = couponIdStr;
    }
}
