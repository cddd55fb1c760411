/*
 * Holds the chapter tree and simulated-exam list for the wrong-answer book, easy-wrong list and
 * bookmarks. DataBean is a top-level chapter whose chaptersonlist entries reuse SimulateDataBean,
 * so a sub-chapter and a simulated exam share the same id, name and question-count shape.
 * simulateData sits beside data at the top level rather than inside any chapter.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response for the wrong-answer book, the easy-wrong list and the bookmarks: chapters with
 * their sub-chapters, plus the simulated exams.
 */
public class AllWrongbookData {

    private int result;
    private int command;
    private String errorMsg;
    private List<DataBean> data;
    /**
     * Simulated exams, kept apart from the chapters in data; either list may be null when the
     * response leaves it out.
     */
    private List<SimulateDataBean> simulateData;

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

    public List<SimulateDataBean> getSimulateData() {
        return simulateData;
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

    public void setSimulateData(List<SimulateDataBean> simulateData) {
        this.simulateData = simulateData;
    }

    /**
     * One chapter with its sub-chapters.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Sub-chapters of this chapter, typed as SimulateDataBean; a bean-based parser matches the
         * key by this exact lowercase name, so renaming the field or its setter changes which key
         * fills it.
         */
        private List<SimulateDataBean> chaptersonlist;

        public List<SimulateDataBean> getChaptersonlist() {
            return chaptersonlist;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChaptersonlist(List<SimulateDataBean> chaptersonlist) {
            this.chaptersonlist = chaptersonlist;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One simulated exam (or one sub-chapter) and its question count.
     */
    public static class SimulateDataBean {

        private int id;
        private String name;
        /**
         * Question count as text, unlike the int counts in ExerciseChapterlistData, so totals need
         * a parse and a null check.
         */
        private String questionCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }
    }
}
