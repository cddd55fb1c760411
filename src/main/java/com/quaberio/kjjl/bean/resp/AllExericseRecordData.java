/*
 * Response holder for a list of exercise records. The top-level result code, command and error
 * message wrap a data list of DataBean entries, each describing one record with counts, a name and
 * a time string. The list is stored and returned as the same reference, so getData gives null
 * until setData has been called.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class AllExericseRecordData {

    /**
     * Stored by reference: setData keeps the caller's list, and getData hands that same list back.
     */
    private List<DataBean> data;
    private int command;
    private int result;
    private String errorMsg;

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
     * One record entry. Its id and logId are separate integers, and logType is an integer code
     * that this class does not interpret.
     */
    public static class DataBean {
        /**
         * complateCount, questionCount and rightCount are independent counts. For example, a
         * record set with questionCount 10, complateCount 8 and rightCount 6 reads back exactly
         * those numbers, and nothing here relates them or computes a ratio.
         */
        private int complateCount;
        private int id;
        private int logId;
        private int logType;
        private String name;
        private int questionCount;
        private int rightCount;
        /**
         * The time is kept as text, and no parsing or format check happens here.
         */
        private String time;

        public int getComplateCount() {
            return complateCount;
        }

        public int getId() {
            return id;
        }

        public int getLogId() {
            return logId;
        }

        public int getLogType() {
            return logType;
        }

        public String getName() {
            return name;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public String getTime() {
            return time;
        }

        public void setComplateCount(int complateCount) {
            this.complateCount = complateCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
