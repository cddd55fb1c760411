package com.quaberio.kjjl.event;

/**
 * Carries the id of an order.
 */
public class OrderEvent {
    /**
     * The order id is kept as a String, exactly as given.
     */
    private String orderId;

    public OrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
