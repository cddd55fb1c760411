package com.quaberio.kjjl.event;

/**
 * Result of a WeChat payment, posted by the pay callback activity: 0 paid, -1 failed, -2 cancelled
 * (the WeChat SDK's errCode).
 */
public class BuyResultEvent {
    /**
     * Stored as given. Values other than 0, -1 and -2 are not rejected.
     */
    private int code;

    public BuyResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
