/*
 * Request holder adding four user-profile strings (icon, nickname, account and phone number);
 * command and request name pass unchanged to the RequestBean constructor.
 */
package com.quaberio.kjjl.bean.request;

/**
 * 修改用户信息
 */

public class SupplyUserInfoBean extends RequestBean {
    /**
     * Each of the four stays null until its setter runs, and no setter checks format or length.
     */
    private String iconStr;
    private String nickName;
    private String qqAccount;
    private String phoneNumber;

    public SupplyUserInfoBean(int command, String requestName) {
        super(command, requestName);
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
