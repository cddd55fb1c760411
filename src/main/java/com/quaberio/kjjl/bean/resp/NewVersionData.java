/*
 * Combines a top-level isCheck int with a DataBean that gives a version code, an APK URL and a
 * description. Because isCheck sits outside DataBean, it can be read even when data is null,
 * whereas reading data's fields then throws NullPointerException. The class compares nothing, so
 * deciding whether the code is newer than the running app is left to the caller.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * Response of the update check: the newest version and whether to offer it.
 */
public class NewVersionData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * isCheck is a raw int whose values this class does not define.
     */
    private int isCheck;
    private DataBean data;

    public int getCommand() {
        return command;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The newest version, its download URL and description.
     */
    public static class DataBean {

        /**
         * versionCode is a String, so comparing it with an integer version requires parsing, and a
         * plain string compare orders "10" before "9".
         */
        private String versionCode;
        private String apkUrl;
        private String versionDesc;

        public String getApkUrl() {
            return apkUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }
    }
}
