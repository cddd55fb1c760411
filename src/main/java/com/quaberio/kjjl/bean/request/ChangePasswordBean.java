/*
 * Carries the account name with its old and new passwords on top of the command that RequestBean
 * holds; all three are plain strings, null until set and stored unchanged.
 */
package com.quaberio.kjjl.bean.request;

/**
 * Request to change the password of an account.
 */
public class ChangePasswordBean extends RequestBean {
    private String userName;
    private String oldPassword;
    /**
     * Nothing here compares it with oldPassword or checks its length.
     */
    private String newPassword;

    public ChangePasswordBean(int command) {
        super(command);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
