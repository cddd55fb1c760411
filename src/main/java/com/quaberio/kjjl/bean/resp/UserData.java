/*
 * Carries a user response as plain fields: status values (command, result, errorMsg), profile
 * values such as nickName, icon, telephone and level, and a single int data value. Each setter
 * stores its argument unchanged and each getter returns it; no field is derived from another.
 */
package com.quaberio.kjjl.bean.resp;

public class UserData {

    private int command;
    /**
     * A single int here, unlike the list-valued data fields of other response classes in this
     * package.
     */
    private int data;
    private String errorMsg;
    private String icon;
    private int level;
    private String levelDetail;
    private String nickName;
    private int result;
    private String rongToken;
    private int speak;
    private String telephone;
    private String userName;
    /**
     * codeView and codeview are two distinct fields whose names differ only in letter case; each
     * has its own getter and setter, and writing one never changes the other.
     */
    private int codeView;
    private int codeview;

    /**
     * Reads only codeView; the lower-case codeview is reached through getCodeview.
     */
    public int getCodeView() {
        return codeView;
    }

    public void setCodeView(int codeView) {
        this.codeView = codeView;
    }

    /**
     * Reads the lower-case codeview field, independent of getCodeView.
     */
    public int getCodeview() {
        return codeview;
    }

    public void setCodeview(int codeview) {
        this.codeview = codeview;
    }

    public int getCommand() {
        return command;
    }

    public int getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelDetail() {
        return levelDetail;
    }

    public String getNickName() {
        return nickName;
    }

    public int getResult() {
        return result;
    }

    public String getRongToken() {
        return rongToken;
    }

    public int getSpeak() {
        return speak;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelDetail(String levelDetail) {
        this.levelDetail = levelDetail;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public void setSpeak(int speak) {
        this.speak = speak;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
