/*
 * Holds one exercise question and the user's state on it as eleven plain strings, exposed both as
 * public fields and through getters and setters. It has no superclass and only the default
 * constructor, so every field starts null.
 */
package com.quaberio.kjjl.bean.request;

public class ExerciseItemBean {
    /**
     * Fields use underscore names, so anything that maps by field name sees test_id and
     * correct_answer, while mapping by accessor sees properties such as test_id through
     * getTest_id.
     */
    public String analysis;
    public String correct_answer;
    /**
     * isCollect, isCurrent and isDo hold strings rather than booleans, and nothing here checks or
     * converts their values.
     */
    public String isCollect;
    public String isCurrent;
    public String isDo;
    public String test_id;
    public String test_item;
    public String test_question;
    public String test_type;
    public String your_answer;

    public String getAnalysis() {
        return this.analysis;
    }

    public String getCorrect_answer() {
        return this.correct_answer;
    }

    public String getIsCollect() {
        return this.isCollect;
    }

    public String getIsCurrent() {
        return this.isCurrent;
    }

    public String getIsDo() {
        return this.isDo;
    }

    /**
     * Reads the your_answer field, so by accessor naming the property is test_answer, while by
     * field naming it is your_answer. Keep both in step if either is renamed.
     */
    public String getTest_answer() {
        return this.your_answer;
    }

    public String getTest_id() {
        return this.test_id;
    }

    public String getTest_item() {
        return this.test_item;
    }

    public String getTest_question() {
        return this.test_question;
    }

    public String getTest_type() {
        return this.test_type;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setCorrect_answer(String correctAnswer) {
        this.correct_answer = correctAnswer;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setIsDo(String isDo) {
        this.isDo = isDo;
    }

    /**
     * Writes your_answer, which is the same field getTest_answer returns.
     */
    public void setTest_answer(String yourAnswer) {
        this.your_answer = yourAnswer;
    }

    public void setTest_id(String testId) {
        this.test_id = testId;
    }

    public void setTest_item(String testItem) {
        this.test_item = testItem;
    }

    public void setTest_question(String testQuestion) {
        this.test_question = testQuestion;
    }

    public void setTest_type(String testType) {
        this.test_type = testType;
    }
}
