/*
 * Holds the exercise chapters of a course as returned by the server. Each DataBean is a chapter
 * with an id, a name and a question count, and its SubjectBean entries are the subjects under it,
 * each with its own id, name and count. Result, command and errorMsg form the same envelope as the
 * other responses.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the exercise chapters of a course, each with its subjects.
 */
public class ExerciseChapterlistData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Chapters; null when the response has no data key.
     */
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One chapter and its question count.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Question count of the chapter as an int, taken as sent; nothing here adds up the
         * subjects' counts.
         */
        private int questionCount;
        /**
         * Subjects of the chapter; may be null when the entry has none.
         */
        private List<SubjectBean> subject;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        /**
         * One subject of a chapter and its question count.
         */
        public static class SubjectBean {

            private int id;
            private String name;
            /**
             * Count per subject, an int that stays 0 when the key is missing, so a 0 cannot tell
             * an empty subject from an absent value.
             */
            private int questionCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }
        }
    }
}
