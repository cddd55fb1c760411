/*
 * A plain mutable holder of a course's id, name and cover, with one getter and one setter per
 * field and no checks on what is stored.
 */
package com.quaberio.kjjl.bean;

/**
 * One course of the data list of CateData.
 */
public class Data {

    /**
     * Stays 0 until set; the two strings stay null.
     */
    private int id;
    private String courseName;
    private String cover;

    public String getCourseName() {
        return courseName;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }
}
