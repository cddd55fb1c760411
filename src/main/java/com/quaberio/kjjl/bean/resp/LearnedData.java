/*
 * Nests two levels of lists: the top-level data holds one DataBean per day, and each DataBean
 * holds a courseLog list of CourseLogBean entries for that day's videos. Walking it means an outer
 * loop over getData and an inner loop over getCourseLog, and either list may be null if it was
 * never set. Getters return the stored lists themselves, so removing an entry through a getter
 * alters the bean. Beside them sits the same result, command and errorMsg triple found in the
 * other classes here.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the learning history grouped by day.
 */
public class LearnedData {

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
     * One day of history.
     */
    public static class DataBean {

        /**
         * The day is a label string, not a date object, and this class never merges or sorts days,
         * so any grouping comes from whoever filled the list.
         */
        private String timeStr;
        private List<CourseLogBean> courseLog;

        public List<CourseLogBean> getCourseLog() {
            return courseLog;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setCourseLog(List<CourseLogBean> courseLog) {
            this.courseLog = courseLog;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        /**
         * One video watched that day.
         */
        public static class CourseLogBean {

            /**
             * courseId is the only numeric field; the names and cover are plain strings with no
             * check for null or empty, so a display must cope with either.
             */
            private int courseId;
            private String courseName;
            private String courseCover;
            private String chapterName;
            private String videoName;

            public String getChapterName() {
                return chapterName;
            }

            public String getCourseCover() {
                return courseCover;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }
        }
    }
}
