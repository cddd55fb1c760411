/*
 * Holds one note as five plain fields: an int id, the course, chapter and video names, and the
 * note text. Each setter replaces its field and each getter returns it with no validation, so any
 * of the strings may be null or empty.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * One note of the user, an element of the data list of HttpResponseResult.
 */
public class MyNoteData {

    /**
     * id is 0 until setId runs, so a 0 cannot be told apart from a missing id.
     */
    private int id;
    private String courseName;
    private String chapterName;
    private String videoName;
    private String contents;

    public String getChapterName() {
        return chapterName;
    }

    public String getContents() {
        return contents;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
