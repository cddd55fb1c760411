package com.quaberio.kjjl.bean.request;

/**
 * Request to add questions to, or remove them from, the bookmarks or the wrong-answer book.
 */
public class CollectQuestionBean extends RequestBean {
    /**
     * An array, so one request can cover several questions. It stays null until set, and the
     * getter hands out this same array rather than a copy.
     */
    private int[] id;
    private String contents;
    private String type;

    public CollectQuestionBean(int command) {
        super(command);
    }

    public int[] getId() {
        return id;
    }

    public void setId(int[] id) {
        this.id = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
