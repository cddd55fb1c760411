/*
 * Holds one response: the command, result and errorMsg status fields, a lastLogId number and a
 * list of DataBean records, each a flat set of question fields. Values enter only through the
 * setters and come back unchanged through the getters; nothing is validated, parsed or derived.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class TestData {

    private int command;
    private String errorMsg;
    /**
     * An int like the status fields, so a value never set reads as 0 rather than null.
     */
    private int lastLogId;
    private int result;
    /**
     * Stays null until setData is called, so getData() returns null, not an empty list, in that
     * case.
     */
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getLastLogId() {
        return lastLogId;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLastLogId(int lastLogId) {
        this.lastLogId = lastLogId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a TestData instance; each one mirrors a
     * single entry of data.
     */
    public static class DataBean {

        /**
         * The text fields (analysis, answer, caseInfo, createTime, items, myAnswers, question,
         * questionType) are Strings that default to null; nothing here splits items or myAnswers
         * into parts.
         */
        private String analysis;
        private String answer;
        private String caseInfo;
        /**
         * The id and flag fields are primitive ints, so an unset one reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int chapterId;
        private String createTime;
        private int directionId;
        private int id;
        /**
         * isCollect, isDelete and isEasyWrong are ints, not booleans, and their setters accept any
         * int with no range check.
         */
        private int isCollect;
        private int isDelete;
        private int isEasyWrong;
        private String items;
        private String myAnswers;
        private String question;
        /**
         * questionType (a String) and questionTypeId (an int) are separate fields; setting one
         * leaves the other unchanged.
         */
        private String questionType;
        private int questionTypeId;
        private int simulationId;
        private int subjectId;
        private int testType;
        private int unitId;

        public String getAnalysis() {
            return analysis;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCaseInfo() {
            return caseInfo;
        }

        public int getChapterId() {
            return chapterId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDirectionId() {
            return directionId;
        }

        public int getId() {
            return id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsEasyWrong() {
            return isEasyWrong;
        }

        public String getItems() {
            return items;
        }

        public String getMyAnswers() {
            return myAnswers;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public int getQuestionTypeId() {
            return questionTypeId;
        }

        public int getSimulationId() {
            return simulationId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getTestType() {
            return testType;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCaseInfo(String caseInfo) {
            this.caseInfo = caseInfo;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDirectionId(int directionId) {
            this.directionId = directionId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsEasyWrong(int isEasyWrong) {
            this.isEasyWrong = isEasyWrong;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public void setMyAnswers(String myAnswers) {
            this.myAnswers = myAnswers;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setQuestionTypeId(int questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public void setSimulationId(int simulationId) {
            this.simulationId = simulationId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }
    }
}
