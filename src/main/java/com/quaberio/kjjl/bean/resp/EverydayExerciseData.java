/*
 * Response holder for daily exercises, with two separate lists. lastData holds LastDataEntity
 * progress entries with completion counts, and data holds DataEntity summary entries with people
 * and question counts. Result code, command and error message sit beside them. Both lists are
 * stored and returned by reference.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

public class EverydayExerciseData {
    private int command;
    private String errorMsg;
    private int result;
    /**
     * lastData and data have different element types. Nothing here links a LastDataEntity to a
     * DataEntity, even when their id values match.
     */
    private List<LastDataEntity> lastData;
    private List<DataEntity> data;

    public int getCommand() {
        return command;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<LastDataEntity> getLastData() {
        return lastData;
    }

    public int getResult() {
        return result;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLastData(List<LastDataEntity> lastData) {
        this.lastData = lastData;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One progress entry. It stores only raw counts. For example, questionCount 20, complateCount
     * 12 and rightCount 9 read back unchanged, and any ratio such as 9 of 12 must be computed by
     * the caller.
     */
    public static class LastDataEntity {
        private int complateCount;
        private int id;
        /**
         * isComplate is an int, not a boolean, and this class does not interpret its values.
         */
        private int isComplate;
        private String name;
        private int questionCount;
        private int rightCount;
        /**
         * The time is kept as text, with no parsing.
         */
        private String time;

        public int getComplateCount() {
            return complateCount;
        }

        public int getId() {
            return id;
        }

        public int getIsComplate() {
            return isComplate;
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

        public void setIsComplate(int isComplate) {
            this.isComplate = isComplate;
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

    /**
     * One summary entry: an int id and name with people and question counts, all defaulting to
     * zero or null until set.
     */
    public static class DataEntity {
        private int id;
        private String name;
        private int peopleCount;
        private int questionCount;


        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPeopleCount() {
            return peopleCount;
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

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }
    }
}
