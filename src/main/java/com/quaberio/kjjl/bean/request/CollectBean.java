package com.quaberio.kjjl.bean.request;

/**
 * Request to collect or uncollect a course by its id.
 */
public class CollectBean extends RequestBean {
    /**
     * The course id, which stays 0 if never set.
     */
    private int id;

    public CollectBean(int command) {
        super(command);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
