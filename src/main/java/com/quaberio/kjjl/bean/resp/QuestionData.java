/*
 * Lists questions as QuestionListBean entries in questionList, beside the usual result, command
 * and errorMsg. Each entry is a summary with an id, the asker's name and avatar, the time, the
 * text, a reply count and a view count, and no replies themselves. getQuestionList returns the
 * stored list itself, and the list is null until set. The payload field is named questionList
 * rather than data, so code that reads data from the other classes here does not apply to this
 * one.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing questions of the Q&A pages.
 */
public class QuestionData {

    private int result;
    private int command;
    private String errorMsg;
    private List<QuestionListBean> questionList;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One question.
     */
    public static class QuestionListBean {

        /**
         * questionId is the only id in the entry; the other fields are display text and counts.
         */
        private int questionId;
        private String userName;
        private String avatar;
        private String questionTime;
        private String questionMsg;
        /**
         * replyNum is an int but seeNum is a String, so the two counts need different handling:
         * seeNum must be parsed before any arithmetic, and parsing fails on non-numeric text.
         */
        private int replyNum;
        private String seeNum;

        public String getAvatar() {
            return avatar;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestionMsg() {
            return questionMsg;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public String getSeeNum() {
            return seeNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionMsg(String questionMsg) {
            this.questionMsg = questionMsg;
        }

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setSeeNum(String seeNum) {
            this.seeNum = seeNum;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
