/*
 * Response holder with a result code, a command number, an error message and a list of DataBean
 * entries. DataBean is a flat record for one item: ids, prices, int flags, a time string, several
 * URL and text strings and teacher details. Every setter stores its argument as given and every
 * getter returns it, with no parsing or checks.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * 视频内容
 */

public class SectionLiveData {

    /**
     * Stays 0 until set; this class attaches no meaning to any value, so callers decide what
     * counts as success.
     */
    private int result;
    private int command;
    /**
     * Null until set; it is kept apart from result, so nothing here ties a message to a given
     * code.
     */
    private String errorMsg;
    private List<DataBean> data;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setData never ran.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be made without a SectionLiveData; it has only the
     * implicit no-argument constructor.
     */
    public static class DataBean {

        private int id;
        private String name;
        private int sectionId;
        /**
         * Both prices are ints with no unit or rounding applied here; oldPrice is not compared
         * with price anywhere in this class.
         */
        private int price;
        private int oldPrice;
        /**
         * isFree, playState, isBack, haveJurisdiction and isDownload are plain ints, not booleans,
         * so callers must compare the numbers themselves.
         */
        private int isFree;
        private String livingDetail;
        private int playState;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String time;
        private int isBack;
        private String cover;
        /**
         * courseUrl, rtmpUrl and playback are three separate strings; nothing in this class picks
         * one of them for playing.
         */
        private String courseUrl;
        private String rtmpUrl;
        private String playback;
        private String chatRoomId;
        private String assistantId;
        private int haveJurisdiction;
        private int isDownload;
        private String courseName;
        /**
         * Teacher fields are stored on each item rather than once for the whole list.
         */
        private String teacherName;
        private String teacherDetail;
        private String teacherPortraitUrl;

        /**
         * Accessors are not in field order; each still reads or writes only the field it names.
         */
        public String getAssistantId() {
            return assistantId;
        }

        public void setAssistantId(String assistantId) {
            this.assistantId = assistantId;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getHaveJurisdiction() {
            return haveJurisdiction;
        }

        /**
         * Takes any int; no range check.
         */
        public void setHaveJurisdiction(int haveJurisdiction) {
            this.haveJurisdiction = haveJurisdiction;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(int isDownload) {
            this.isDownload = isDownload;
        }

        public String getLivingDetail() {
            return livingDetail;
        }

        public void setLivingDetail(String livingDetail) {
            this.livingDetail = livingDetail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(int oldPrice) {
            this.oldPrice = oldPrice;
        }

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public String getPlayback() {
            return playback;
        }

        public void setPlayback(String playback) {
            this.playback = playback;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public String getTeacherDetail() {
            return teacherDetail;
        }

        public void setTeacherDetail(String teacherDetail) {
            this.teacherDetail = teacherDetail;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherPortraitUrl() {
            return teacherPortraitUrl;
        }

        public void setTeacherPortraitUrl(String teacherPortraitUrl) {
            this.teacherPortraitUrl = teacherPortraitUrl;
        }

        /**
         * Returns the string exactly as set, or null.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
