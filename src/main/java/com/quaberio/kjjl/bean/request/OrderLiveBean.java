/*
 * Carries the reservation of one live section: the command and user id come from RequestBean at
 * construction, and the caller sets course, section and play time before the bean is sent.
 */
package com.quaberio.kjjl.bean.request;

/**
 * Request to reserve a live section.
 */
public class OrderLiveBean extends RequestBean {
    private int courseId;
    private int sectionId;
    private String playTime;

    public OrderLiveBean(int command) {
        super(command);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
