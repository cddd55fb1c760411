/*
 * Response holder with two independent contact lists: telephone number entries and assistant
 * entries. Each element is a small static nested object of strings. Both lists stay null until
 * their setters are called and are returned as the stored references. Result code, command and
 * error message sit beside them.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class ConsultData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Elements are objects that each carry one number, not bare strings like the list in
     * BannerData, so callers read each number through getTelephoneNumber.
     */
    private List<TelephoneNumberListBean> telephoneNumberList;
    private List<AssistantListBean> assistantList;

    public List<AssistantListBean> getAssistantList() {
        return assistantList;
    }

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }


    public List<TelephoneNumberListBean> getTelephoneNumberList() {
        return telephoneNumberList;
    }

    public void setAssistantList(List<AssistantListBean> assistantList) {
        this.assistantList = assistantList;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTelephoneNumberList(List<TelephoneNumberListBean> telephoneNumberList) {
        this.telephoneNumberList = telephoneNumberList;
    }

    /**
     * Wraps exactly one telephone number string.
     */
    public static class TelephoneNumberListBean {
        private String telephoneNumber;

        public String getTelephoneNumber() {
            return telephoneNumber;
        }

        public void setTelephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
        }
    }

    /**
     * One assistant. The id is a String rather than an int, and the icon URL and QQ value are
     * plain strings with no format check.
     */
    public static class AssistantListBean {
        private String assistantIconUrl;
        private String assistantId;
        private String assistantName;
        private String assistantQQ;

        public String getAssistantIconUrl() {
            return assistantIconUrl;
        }

        public String getAssistantId() {
            return assistantId;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public String getAssistantQQ() {
            return assistantQQ;
        }


        public void setAssistantIconUrl(String assistantIconUrl) {
            this.assistantIconUrl = assistantIconUrl;
        }

        public void setAssistantId(String assistantId) {
            this.assistantId = assistantId;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public void setAssistantQQ(String assistantQQ) {
            this.assistantQQ = assistantQQ;
        }
    }
}
