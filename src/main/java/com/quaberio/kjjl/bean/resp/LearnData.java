/*
 * Holds the course detail returned by the server: the envelope of result, command and errorMsg,
 * the current and old price, three int flags for watching, downloading and collecting, and the
 * chapter list. Each ChapterListBean has its own id, name and url besides a list of VideoListBean
 * entries, each with an id, a name and a url. Its setters let a bean-based JSON parser fill it.
 */
package com.quaberio.kjjl.bean.resp;

import java.util.List;

/**
 * Response for a course: its chapters and videos, price, and whether the user may watch,
 * download or has collected it.
 */
public class LearnData {

    private int result;
    private int command;
    private String errorMsg;
    /**
     * Prices are ints, unlike the text prices of AllGoodsData; their unit is not set here, and
     * both stay 0 when the keys are missing.
     */
    private int price;
    private int oldPrice;
    /**
     * Watch, download and collect are ints rather than booleans, so callers compare against the
     * numbers the server sends; each stays 0 when its key is absent.
     */
    private int canWatch;
    private int canDownload;
    private int isCollect;
    /**
     * Null when the response has no chapter list; each chapter's video list may be null too.
     */
    private List<ChapterListBean> chapterList;

    public int getCanDownload() {
        return canDownload;
    }

    public int getCanWatch() {
        return canWatch;
    }

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public int getCommand() {
        return command;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getResult() {
        return result;
    }

    public void setCanDownload(int canDownload) {
        this.canDownload = canDownload;
    }

    public void setCanWatch(int canWatch) {
        this.canWatch = canWatch;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * One chapter with its videos.
     */
    public static class ChapterListBean {

        private int id;
        private String name;
        /**
         * A chapter carries a url of its own beside the urls of its videos.
         */
        private String url;
        private List<VideoListBean> videoList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * One video of a chapter.
         */
        public static class VideoListBean {

            private int id;
            private String name;
            /**
             * Url of the video, stored as sent; nothing in this class checks or builds it.
             */
            private String url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
