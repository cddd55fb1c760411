package com.quaberio.kjjl.event;

/**
 * Carries the id of the chosen exam subject to the exercise screens, which read it under either
 * name.
 */
public class CourseIdEvent {
    private String id;

    public CourseIdEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * This returns the same id as getId. The two names are interchangeable.
     */
    public String getCourseId() {
        return id;
    }
}
