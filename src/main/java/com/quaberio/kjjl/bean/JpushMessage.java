/*
 * Plain holder for a message's contents, title, message id and order id. The getters return the
 * fields unchanged, so the strings can be null and the ids read 0 until their setters run.
 */
package com.quaberio.kjjl.bean;

public class JpushMessage {
    private String Contents;
    private int MsgId;
    private int OrderId;
    private String Title;

    public String getContents() {
        return Contents;
    }

    public int getMsgId() {
        return MsgId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getTitle() {
        return Title;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
