/*
 * Returns videoData, a list of VideoDataBean that each carry only a course name, next to result,
 * command and errorMsg. The list getter returns the stored reference, and the list is null until
 * setVideoData runs.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response listing the hot search keywords, taken from course names.
 */
public class SearchHotResult {

    private int result;
    private int command;
    private String errorMsg;
    private List<VideoDataBean> videoData;

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResult() {
        return result;
    }

    public List<VideoDataBean> getVideoData() {
        return videoData;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVideoData(List<VideoDataBean> videoData) {
        this.videoData = videoData;
    }

    /**
     * One hot course.
     */
    public static class VideoDataBean {

        /**
         * Only courseName is kept, and nothing merges entries with the same name, so duplicates
         * stay in the list as given.
         */
        private String courseName;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
