package com.quaberio.kjjl.bean.request;

/**
 * Request for the exercise chapters or mock tests of a subject.
 */
public class GetAllCourseExerciseBean extends RequestBean {
    /**
     * The subject id is a string here, unlike the int ids of most other beans.
     */
    private String id;

    public GetAllCourseExerciseBean(int command) {
        super(command);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
