/*
 * Holds one question: the poster's avatar, id and name, the question text and time, view and reply
 * counters, and a list of replies. The reply list can be set, but this class declares no getter
 * for it. Its element type is a private inner class, so only code inside this class can name that
 * type.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class AnswerData {
    private String avatar;
    private int questionId;
    private String questionMsg;
    private String questionTime;
    /**
     * replyNum is stored separately from replyList, so nothing keeps it equal to the list's size.
     */
    private int replyNum;
    private int seeNum;
    private int userId;
    private String userName;
    /**
     * Null until setReplyList is called. The setter stores the caller's list reference as is.
     */
    private List<ReplyList> replyList;

    public String getAvatar() {
        return avatar;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionMsg() {
        return questionMsg;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public int getUserId() {
        return userId;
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

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

    /**
     * Private and non-static, so each ReplyList instance is tied to an enclosing AnswerData
     * instance, and the type cannot be named outside this class.
     */
    private class ReplyList {
        private String coachId;
        /**
         * All four reply fields, including the coach id, are plain strings with no format checks.
         */
        private String imgStr;
        private String replyCon;
        private String replyTime;

        public String getCoachId() {
            return coachId;
        }

        public String getImgStr() {
            return imgStr;
        }

        public String getReplyCon() {
            return replyCon;
        }

        public String getReplyTime() {
            return replyTime;
        }


        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public void setImgStr(String imgStr) {
            this.imgStr = imgStr;
        }

        public void setReplyCon(String replyCon) {
            this.replyCon = replyCon;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
