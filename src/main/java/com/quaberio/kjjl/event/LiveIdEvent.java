package com.quaberio.kjjl.event;

/**
 * Carries the live course (read as id or as courseId) and the section to show.
 */
public class LiveIdEvent {
    private int id;
    private int sectionId;

    public LiveIdEvent(int id, int sectionId) {
        this.id = id;
        this.sectionId = sectionId;
    }

    public int getId() {
        return id;
    }

    /**
     * This returns the same value as getId. sectionId is held separately.
     */
    public int getCourseId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }
}
