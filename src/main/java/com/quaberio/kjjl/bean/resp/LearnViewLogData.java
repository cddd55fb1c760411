/*
 * Wraps a single DataBean after the usual result, command and errorMsg fields; the DataBean names
 * a chapter, a video and a position inside it. getData returns the same object that setData
 * stored, so a caller that changes it changes this bean. Before setData runs the field is null,
 * and reading its fields then throws NullPointerException.
 */
package com.quaberio.kjjl.bean.resp;

/**
 * Response giving where the user last stopped watching a course.
 */
public class LearnViewLogData {

    private int result;
    private int command;
    private String errorMsg;
    private DataBean data;

    public int getCommand() {
        return command;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The chapter, video and position last watched.
     */
    public static class DataBean {

        private int chapterId;
        private int videoId;
        /**
         * Held as a long, so positions beyond the int range fit; this class does not fix the unit.
         * When never set it reads 0, as do the two ids, so a zero cannot tell "not sent" apart
         * from a real zero.
         */
        private long currentTime;

        public int getChapterId() {
            return chapterId;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
