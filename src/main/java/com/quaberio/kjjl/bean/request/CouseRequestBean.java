/*
 * Request holder adding an int course id, 0 until set; command and request name pass unchanged to
 * the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 视频
 */

public class CouseRequestBean extends RequestBean {

    private int courseId;

    public CouseRequestBean(int command, String requestName) {
        super(command, requestName);
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
