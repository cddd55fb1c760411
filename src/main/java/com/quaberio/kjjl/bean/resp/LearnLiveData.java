/*
 * Holds the live-course listing as plain fields: a status triple of result, command and errorMsg,
 * a list of DataBean courses and a list of TeacherDataBean entries. Each getter hands back the
 * stored reference, and each setter stores its argument as is. A list read through getData or
 * getTeacherData is therefore the same list the bean keeps, and changing it changes the bean.
 * Nothing is checked or defaulted beyond Java's own defaults: ints start at 0, and strings and
 * lists start at null until set.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing live courses and the teachers to filter them by.
 */
public class LearnLiveData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Null until setData is called, so callers that iterate it must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;
    private List<TeacherDataBean> teacherData;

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

    public List<TeacherDataBean> getTeacherData() {
        return teacherData;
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

    public void setTeacherData(List<TeacherDataBean> teacherData) {
        this.teacherData = teacherData;
    }

    /**
     * One live course.
     */
    public static class DataBean {

        private int id;
        private String courseName;
        private String cover;
        private String teacherName;
        /**
         * time and lastTime are kept exactly as supplied, with no parsing or format check, so
         * ordering or comparing them requires the caller to parse them first.
         */
        private String time;
        private String lastTime;
        /**
         * playState is kept as a raw int, and no value of it is interpreted here, so any mapping
         * of its codes belongs to the code that reads it.
         */
        private int playState;

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getLastTime() {
            return lastTime;
        }

        public int getPlayState() {
            return playState;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTime() {
            return time;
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

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One teacher of the filter list.
     */
    public static class TeacherDataBean {

        /**
         * teacherId is kept as text, unlike the int id of DataBean, so any filter built from it
         * passes a String, not a number.
         */
        private String teacherId;
        private String teacherName;

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
