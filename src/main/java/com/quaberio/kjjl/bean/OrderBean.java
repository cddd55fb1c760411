/*
 * Pairs a title string with an int state, both set at construction and changeable through setters.
 * The class implements Serializable, and its two fields, a String and an int, can be serialized as
 * they are.
 */
package com.quaberio.kjjl.bean;

import java.io.Serializable;

/**
 * 订单分类
 */
public class OrderBean implements Serializable {
    private String titles;
    private int state;

    public OrderBean(String titles, int state) {
        this.titles = titles;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getTitles() {
        return titles;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }
}
