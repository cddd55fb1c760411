package com.quaberio.kjjl.event;

/**
 * Opens a goods package in GoodsActivity by its id.
 */
public class GoodsIdEvent {
    /**
     * The package id is a String and is not format-checked.
     */
    private String packageId;

    public GoodsIdEvent(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }
}
