package com.quaberio.kjjl.bean.resp;

/**
 * Response whose payload is the field questionList, of type T (the list of the user's asked
 * questions).
 */
public class QuestionResonseResult<T> {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * No type check happens here. The T declared where this is read decides how questionList is
     * interpreted. It stays null until set.
     */
    private T questionList;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getQuestionList() {
        return questionList;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setQuestionList(T questionList) {
        this.questionList = questionList;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
