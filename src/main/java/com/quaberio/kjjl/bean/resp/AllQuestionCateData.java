/*
 * Holds the list of exercise categories returned by the server, two levels deep: each DataBean is
 * a category with an id and a name, and each SubjectBean under it is a subject with an id and a
 * name. Result, command and errorMsg form the same envelope as the other response beans.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the exercise categories, each with its subjects.
 */
public class AllQuestionCateData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Null when the response omits data; an empty list means no categories.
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
     * One exercise category.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Subjects of this category; null if the category entry carries none.
         */
        private List<SubjectBean> subject;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        /**
         * One subject of a category.
         */
        public static class SubjectBean {

            /**
             * Stays 0 when the key is absent, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
