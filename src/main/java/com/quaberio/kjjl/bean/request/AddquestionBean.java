package com.quaberio.kjjl.bean.request;

/**
 * Request posting a new question: the asker, title, text, images (base64 data URIs joined by
 * "|") and class. It sets its own command and user id, so it does not extend RequestBean.
 */
public class AddquestionBean {

    /**
     * Nothing fills command or userId here, so a caller must set both or they stay 0 and null.
     */
    private int command;
    private String userId;
    private String title;
    private String contents;
    private String imgStr;
    /**
     * classId stays 0 unless a caller sets it.
     */
    private int classId;

    public int getClassId() {
        return classId;
    }

    public int getCommand() {
        return command;
    }

    public String getContents() {
        return contents;
    }

    public String getImgStr() {
        return imgStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
