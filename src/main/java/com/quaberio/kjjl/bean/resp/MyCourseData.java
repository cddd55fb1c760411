package com.quaberio.kjjl.bean.resp;

/**
 * One collected course, an element of the data list of HttpResponseResult.
 */
public class MyCourseData {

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
