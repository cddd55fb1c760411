/*
 * Models one question as three nested levels: DataBean for the question, its replyList of
 * ReplyListBean, and each reply's replyAgainList of ReplyAgainListBean. Code that walks it goes
 * from outer to inner, and each list level can be null independently, since setters are the only
 * way the lists are filled. The nested classes are static, so any level, including a single
 * follow-up, can be created with new and filled through its setters without an enclosing instance.
 * Getters return the stored lists, so appending through getReplyAgainList changes the model in
 * place.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response for one question with its replies and their follow-ups.
 */
public class QaData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Null until setData runs; the question and all its replies hang off this one reference.
     */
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

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The question.
     */
    public static class DataBean {

        private int userId;
        private String userName;
        private String avatar;
        private String questionTime;
        private String questionMsg;
        /**
         * imgStr is a List of String that may be null or empty, and callers must handle both
         * cases.
         */
        private List<String> imgStr;
        /**
         * seeNum is a String here, as it is in QuestionListBean, while replyNum there is an int,
         * so the counts in these models are not all numeric.
         */
        private String seeNum;
        /**
         * isCollect is a raw int whose values this class does not define. It changes only through
         * setIsCollect, so a local toggle must call the setter for later reads to see it.
         */
        private int isCollect;
        /**
         * Each element carries its own follow-up list, so the total number of follow-ups is the
         * sum of each reply's list size; for example, replies with 2 and 3 follow-ups give 5.
         */
        private List<ReplyListBean> replyList;

        public String getAvatar() {
            return avatar;
        }

        public List<String> getImgStr() {
            return imgStr;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public String getQuestionMsg() {
            return questionMsg;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public String getSeeNum() {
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

        public void setImgStr(List<String> imgStr) {
            this.imgStr = imgStr;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setQuestionMsg(String questionMsg) {
            this.questionMsg = questionMsg;
        }

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public void setSeeNum(String seeNum) {
            this.seeNum = seeNum;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One reply by a coach.
         */
        public static class ReplyListBean {

            /**
             * No equals or hashCode is defined, so two beans with the same replyId are still
             * different objects to collections.
             */
            private int replyId;
            private String coachName;
            private String coachImg;
            private String replyTime;
            private String replyCon;
            /**
             * isZan is a raw int held as set; changing it locally goes through setIsZan.
             */
            private int isZan;
            /**
             * May be null, so appending a follow-up built locally needs a non-null list, supplied
             * through setReplyAgainList first if required.
             */
            private List<ReplyAgainListBean> replyAgainList;

            public String getCoachImg() {
                return coachImg;
            }

            public String getCoachName() {
                return coachName;
            }

            public int getIsZan() {
                return isZan;
            }

            public List<ReplyAgainListBean> getReplyAgainList() {
                return replyAgainList;
            }

            public String getReplyCon() {
                return replyCon;
            }

            public int getReplyId() {
                return replyId;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public void setCoachImg(String coachImg) {
                this.coachImg = coachImg;
            }

            public void setCoachName(String coachName) {
                this.coachName = coachName;
            }

            public void setIsZan(int isZan) {
                this.isZan = isZan;
            }

            public void setReplyAgainList(List<ReplyAgainListBean> replyAgainList) {
                this.replyAgainList = replyAgainList;
            }

            public void setReplyCon(String replyCon) {
                this.replyCon = replyCon;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            /**
             * One follow-up to a reply; also built locally after sending one.
             */
            public static class ReplyAgainListBean {

                /**
                 * replyAgainId is 0 until set, so an entry built without calling setReplyAgainId
                 * reads 0.
                 */
                private int replyAgainId;
                /**
                 * fromUserName and toUserName are plain names, not ids; nothing in this class ties
                 * a follow-up to any other record.
                 */
                private String fromUserName;
                private String toUserName;
                /**
                 * Shares its name with the replyCon of ReplyListBean, but the two are separate
                 * fields of separate classes.
                 */
                private String replyCon;

                public String getFromUserName() {
                    return fromUserName;
                }

                public int getReplyAgainId() {
                    return replyAgainId;
                }

                public String getReplyCon() {
                    return replyCon;
                }

                public String getToUserName() {
                    return toUserName;
                }

                public void setFromUserName(String fromUserName) {
                    this.fromUserName = fromUserName;
                }

                public void setReplyAgainId(int replyAgainId) {
                    this.replyAgainId = replyAgainId;
                }

                public void setReplyCon(String replyCon) {
                    this.replyCon = replyCon;
                }

                public void setToUserName(String toUserName) {
                    this.toUserName = toUserName;
                }
            }
        }
    }
}
