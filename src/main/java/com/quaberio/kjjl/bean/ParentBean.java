/*
 * Groups a chapter name, a parent id and a cover URL. The fields are public, so code can read or
 * write them directly as well as through the accessors. Nothing replaces null with an empty
 * string.
 */
package com.quaberio.kjjl.bean;

public class ParentBean {
    public String chapterName;
    public String parentId;
    public String coverurl;

    public String getChapterName() {
        return chapterName;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
