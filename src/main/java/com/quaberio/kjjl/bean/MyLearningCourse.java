/*
 * Pairs the status fields result, command and errorMsg with a list of DataBean entries, each a
 * course's id, name, cover and progress; every field is a plain mutable value with one getter and
 * one setter and no checks.
 */
package com.quaberio.kjjl.bean;

import java.util.List;

/**
 * Response listing the courses the user is learning or has finished, with their progress.
 */
public class MyLearningCourse {

    /**
     * The same status fields BaseResp carries, declared here because this class extends nothing.
     */
    private int result;
    private int command;
    private String errorMsg;
    /**
     * Null until set; setData keeps the very list passed in, so later changes to that list show
     * here.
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
     * One course and its progress in percent.
     */
    public static class DataBean {

        /**
         * Same id, name and cover as Data, plus the progress.
         */
        private int id;
        private String courseName;
        private String cover;
        /**
         * Kept as given: nothing here holds it within 0 to 100.
         */
        private int learnProgress;

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public int getLearnProgress() {
            return learnProgress;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLearnProgress(int learnProgress) {
            this.learnProgress = learnProgress;
        }
    }
}
