// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.inf.IEntity.
package com.arialyy.aria.core.inf;

/**
 * Task states, with Aria's numbers (the app also switches on the raw numbers).
 */
public interface IEntity {
    int STATE_FAIL = 0;
    int STATE_COMPLETE = 1;
    int STATE_STOP = 2;
    int STATE_WAIT = 3;
    int STATE_RUNNING = 4;
    /** Getting ready: the request is being sent. */
    int STATE_PRE = 5;
    /**
     * Aria also has STATE_OTHER (-1) and STATE_POST_PRE (6); this stub does not define them.
     */
    int STATE_CANCEL = 7;
}
