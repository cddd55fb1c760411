package com.quaberio.kjjl.event;

/**
 * Names a tab to switch to.
 */
public class TabEvent {
    private String tab;

    public TabEvent(String tab) {
        this.tab = tab;
    }
}
