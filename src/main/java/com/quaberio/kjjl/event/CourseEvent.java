package com.quaberio.kjjl.event;

/**
 * Opens a course in LearnActivity: its id, cover image, name and an extra text (a video name or
 * null), with flags saying where it was opened from. LearnActivity re-posts it with available set
 * to false before leaving, so that the copy it receives back is not loaded again.
 */
public class CourseEvent {
    private int courseId;
    private String courseImage;
    private String courseName;
    private String courseExtra;
    /**
     * This starts true, so a new event gets loaded. setAvailable(false) marks the re-posted copy
     * so it is skipped.
     */
    private boolean available = true;
    /**
     * These flags have setters only here, and each defaults to false.
     */
    private boolean sticky;
    private boolean handled;
    private boolean playOnOpen;
    private boolean fromList;
    private boolean fromCategory;
    private boolean fromSearch;
    private boolean fromHome;
    private boolean openLearn;
    private boolean bought;

    public CourseEvent(int courseId, String courseImage, String courseName, String courseExtra) {
        this.courseId = courseId;
        this.courseImage = courseImage;
        this.courseName = courseName;
        this.courseExtra = courseExtra;
    }

    /**
     * This reports only the available flag. An event with a null name or image still passes.
     */
    public boolean isValid() {
        return available;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseExtra() {
        return courseExtra;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setPlayOnOpen(boolean playOnOpen) {
        this.playOnOpen = playOnOpen;
    }

    public void setFromList(boolean fromList) {
        this.fromList = fromList;
    }

    public void setFromCategory(boolean fromCategory) {
        this.fromCategory = fromCategory;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public void setOpenLearn(boolean openLearn) {
        this.openLearn = openLearn;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }
}
