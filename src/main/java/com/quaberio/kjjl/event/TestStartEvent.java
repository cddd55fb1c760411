package com.quaberio.kjjl.event;

/**
 * Tells the question pages the test type (category) and the id it was loaded for.
 */
public class TestStartEvent {
    private String category;
    private int categoryId;

    public TestStartEvent(String category, int categoryId) {
        this.category = category;
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
