package com.quaberio.kjjl.bean.request;

/**
 * Request for the live sections of a course, optionally filtered by teacher and month.
 */
public class LearnLiveBean extends RequestBean {
    private int courseId;
    /**
     * teacherId and month are the optional filters. teacherId is a string, and month is an int
     * that stays 0 when unset.
     */
    private String teacherId;
    private int month;

    public LearnLiveBean(int command) {
        super(command);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
