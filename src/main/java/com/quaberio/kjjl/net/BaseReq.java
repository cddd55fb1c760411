/*
 * Request payload base that carries a command code and a user id as public fields with matching
 * accessors.
 */
package com.quaberio.kjjl.net;

public class BaseReq {

    public int command;

    public int usrId;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getUsrId() {
        return usrId;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }
}
