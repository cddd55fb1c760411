/*
 * Holds the replay of a finished test: a list in which each DataBean is one question with its
 * type, any case text, its options, the correct answer and the answer the user gave. Every field
 * of a question is a String, including the type and the options. Result, command and errorMsg form
 * the same envelope as the other responses.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response replaying a recorded test: each question with the answer given.
 */
public class ExerciseRecordQuestionData {

    private int result;
    private int command;
    private String errorMsg;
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
     * One recorded question.
     */
    public static class DataBean {

        private String question;
        /**
         * Type as text, not a number, so checks against it must be string comparisons.
         */
        private String questionType;
        private String caseInfo;
        /**
         * All options in one string; how they are split is left to the code that shows them.
         */
        private String items;
        private String answer;
        /**
         * Answer the user gave, kept beside answer; nothing here compares the two.
         */
        private String myAnswer;

        public String getAnswer() {
            return answer;
        }

        public String getCaseInfo() {
            return caseInfo;
        }

        public String getItems() {
            return items;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCaseInfo(String caseInfo) {
            this.caseInfo = caseInfo;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }
    }
}
