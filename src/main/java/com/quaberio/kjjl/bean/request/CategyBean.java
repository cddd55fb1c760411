/*
 * Request bean that adds one integer category id to the command number passed up to RequestBean.
 */
package com.quaberio.kjjl.bean.request;

public class CategyBean extends RequestBean {
    /**
     * Defaults to zero until setCateId is called.
     */
    private int cateId;

    public CategyBean(int command) {
        super(command);
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }
}
