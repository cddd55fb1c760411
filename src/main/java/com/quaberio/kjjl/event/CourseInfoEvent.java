package com.quaberio.kjjl.event;

/**
 * Carries the course whose videos LearnDownloadActivity offers: the course id (parentId), its name
 * and the value LearnActivity passes third, its cover image, which LearnDownloadActivity reads as
 * subjectId and stores as the cover of the downloaded course.
 */
public class CourseInfoEvent {
    private String parentId;
    private String courseName;
    private String subjectId;

    /**
     * All three arguments are Strings, so swapping them compiles silently.
     */
    public CourseInfoEvent(String parentId, String courseName, String subjectId) {
        this.parentId = parentId;
        this.courseName = courseName;
        this.subjectId = subjectId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getCourseName() {
        return courseName;
    }
}
