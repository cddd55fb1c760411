package com.quaberio.kjjl.net;

import com.lzy.okgo.model.HttpMethod;

import java.util.HashMap;

/**
 * Base of every request parameter sent through {@link HttpManger}: the command number, the
 * progress flag, the map that becomes the JSON body and the result of the
 * legality check. The map starts with the command and the signed-in user's id.
 */
public abstract class BaseHttpParam {
    /**
     * Subclasses add their fields here; the map becomes the JSON body.
     */
    protected HashMap<String, String> paramMap = new HashMap<>();
    protected LegalParam legalParam = new LegalParam();
    private int command;
    private boolean needProgress;

    public BaseHttpParam() {
        // Runs before any subclass constructor body, so a subclass may still overwrite userId.
        paramMap.put("userId", UserSpUtils.getUserId());
    }

    public abstract HashMap<String, String> getParamMap();

    public abstract LegalParam isParamLegal();

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
        // The body carries the command as a decimal string, e.g. 1001 as "1001"; setting again
        // replaces it.
        paramMap.put("command", "" + command);
    }

    /** Not kept: {@link HttpManger} sends every request by POST. */
    public void setHttpMethod(HttpMethod httpMethod) {
    }

    /** Not kept: {@link HttpManger} sends no token. */
    public void setNeekToken(boolean neekToken) {
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    /**
     * Each parameter object is its own tag, so two equal parameter objects still have distinct
     * tags.
     */
    public Object getTag() {
        return this;
    }
}
