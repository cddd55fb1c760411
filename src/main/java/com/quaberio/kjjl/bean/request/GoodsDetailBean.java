/*
 * Request holder adding a package id string, null until set; command and request name pass
 * unchanged to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

public class GoodsDetailBean extends RequestBean {
    private String packageId;

    public GoodsDetailBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
