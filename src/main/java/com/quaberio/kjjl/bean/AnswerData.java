/*
 * Plain holder for one question and its replies: scalar fields with getters and setters, plus a
 * reply list of a private inner type that can only be set. Nothing validates or derives values;
 * each setter stores its argument as given and each getter returns it.
 */
package com.quaberio.kjjl.bean;

import java.util.List;

public class AnswerData {
    private int questionId;//问题id
    /**
     * The avatar is kept as an opaque string; nothing here checks or loads it.
     */
    private String avatar;
    private int userId;//用户id
    private String userName;//用户昵称
    private String questionMsg;//问题详情
    private int seeNum;//浏览量
    /**
     * Stored independently of replyList, so the count and the list length can differ unless the
     * caller keeps them in step.
     */
    private int replyNum;//回复个数
    private String questionTime;//提问时间
    private List<ReplyList> replyList;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuestionMsg() {
        return questionMsg;
    }

    public void setQuestionMsg(String questionMsg) {
        this.questionMsg = questionMsg;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, so later changes to that list show
     * through this object.
     */
    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

    /**
     * Private and non-static, so each instance is tied to an enclosing AnswerData and code outside
     * this class cannot name the type.
     */
    private class ReplyList {
        private String coachId;
        private String imgStr;
        private String replyCon;
        private String replyTime;

        public String getCoachId() {
            return coachId;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public String getImgStr() {
            return imgStr;
        }

        public void setImgStr(String imgStr) {
            this.imgStr = imgStr;
        }

        public String getReplyCon() {
            return replyCon;
        }

        public void setReplyCon(String replyCon) {
            this.replyCon = replyCon;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
