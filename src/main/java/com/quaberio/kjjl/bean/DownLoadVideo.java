/*
 * Stores one downloaded video as a LitePal-managed model, so each instance maps to a database row
 * through the inherited LitePalSupport persistence methods. Each String getter returns an empty
 * string in place of null, so callers can compare or display values without null checks. The int
 * fields start at zero.
 */
package com.quaberio.kjjl.bean;

import org.litepal.crud.LitePalSupport;

public class DownLoadVideo extends LitePalSupport {
    String courseId;//课程id
    String chapterId;//课程章节ID
    String downLoadGroupId;//下载ID
    String downLoadId;//下载任务ID(视频ID)
    String courseCover;
    String owner;//视频所属用户
    /**
     * The explicit 0 equals the int default, so a record keeps 0 here unless setEncrypt is called.
     */
    int encrypt=0;//视频加密标志
    /**
     * position and duration have no initializer and read as 0 until their setters run.
     */
    int position;
    int duration;

    public String getChapterId() {
        // Setters store null as given, so the field itself may be null while this getter returns
        // "".
        return chapterId==null?"":chapterId;
    }

    public String getCourseCover() {
        return courseCover==null?"":courseCover;
    }

    public String getCourseId() {
        return courseId==null?"":courseId;
    }

    public String getDownLoadGroupId() {
        return downLoadGroupId==null?"":downLoadGroupId;
    }

    public String getDownLoadId() {
        return downLoadId==null?"":downLoadId;
    }

    public int getDuration() {
        return duration;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public String getOwner() {
        return owner==null?"":owner;
    }

    public int getPosition() {
        return position;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDownLoadGroupId(String downLoadGroupId) {
        this.downLoadGroupId = downLoadGroupId;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
