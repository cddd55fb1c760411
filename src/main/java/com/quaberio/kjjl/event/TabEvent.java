package com.quaberio.kjjl.event;

/**
 * Names a tab to switch to; LoginActivity reads it as a QaEvent.
 */
public class TabEvent extends QaEvent {

    public TabEvent(String tab) {
        super(tab);
    }
}
