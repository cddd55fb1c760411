package com.quaberio.kjjl.bean.request;

import com.quaberio.kjjl.net.UserSpUtils;

/**
 * Base of the request beans that are sent as fastjson JSON: the command number and the signed-in
 * user's id, like the map of BaseHttpParam. The request name the subclasses pass only labels the
 * call site; it is not kept or sent.
 */
public class RequestBean {
    private int command;
    private String userId;

    public RequestBean(int command) {
        this.command = command;
        // The user id is read once, at construction. A bean built before sign-in keeps whatever
        // UserSpUtils returned at that moment.
        this.userId = UserSpUtils.getUserId();
    }

    public RequestBean(int command, String requestName) {
        this(command);
    }

    public int getCommand() {
        return command;
    }

    public String getUserId() {
        return userId;
    }
}
