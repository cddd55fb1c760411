/*
 * Adds the course and section ids to the command held by RequestBean; both ints stay 0 until set
 * and are stored exactly as given.
 */
package com.quaberio.kjjl.bean.request;

/**
 * Request to cancel the reservation of a live section.
 */
public class CancelOrderBean extends RequestBean {
    private int courseId;
    private int sectionId;

    public CancelOrderBean(int command) {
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
}
