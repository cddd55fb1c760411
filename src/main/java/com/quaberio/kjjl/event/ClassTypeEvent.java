package com.quaberio.kjjl.event;

/**
 * Tells the question pages which kind of test is open: 102 for a saved record, 103 for any other.
 */
public class ClassTypeEvent {
    /**
     * Only 102 and 103 have a meaning. Other values are not rejected.
     */
    private int type;

    public ClassTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
