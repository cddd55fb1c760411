package com.quaberio.kjjl.bean.request;

/**
 * Request for the chapters of a question list (easy-wrong questions, bookmarks) of a subject.
 */
public class GetAllQuestionBean extends RequestBean {
    private String id;
    /**
     * category is an int and type a string, and each keeps its default (0 or null) until set.
     */
    private int category;
    private String type;

    public GetAllQuestionBean(int command) {
        super(command);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
