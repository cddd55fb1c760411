package com.quaberio.kjjl.bean;

import com.quaberio.kjjl.bean.request.RequestBean;

/**
 * Request for the payment details of an order.
 */
public class MyOrderBean extends RequestBean {
    /**
     * Null until set. The command is given by the caller to RequestBean.
     */
    private String orderId;

    public MyOrderBean(int command) {
        super(command);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
