package com.quaberio.kjjl.event;

/**
 * Opens a course category by its id.
 */
public class CategoryEvent {
    /**
     * Stored as given. Nothing here checks that the category exists.
     */
    private int id;

    public CategoryEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
