package com.quaberio.kjjl.bean.request;

/**
 * One course card of a category list, read from the reply (not sent, despite its package).
 */
public class CourseListBean {

    private int id;
    private String courseName;
    private String cover;
    /**
     * The price is an int here, while the goods beans carry their prices as strings.
     */
    private int price;

    public String getCourseName() {
        return courseName;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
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

    public void setPrice(int price) {
        this.price = price;
    }
}
