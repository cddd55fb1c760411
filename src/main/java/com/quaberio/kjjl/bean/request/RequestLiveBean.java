/*
 * Request holder adding year, type and month as ints, each 0 until set; command and request name
 * pass unchanged to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 视频列表
 */

public class RequestLiveBean extends RequestBean {
   /**
    * Field names start with capitals, so the setters assign them without this; no range check is
    * made on any of the three.
    */
   private int Year;
   private int Type;
   private int Month;

    public RequestLiveBean(int command, String requestName) {
        super(command, requestName);
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }
}
