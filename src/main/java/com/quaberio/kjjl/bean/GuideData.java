/*
 * Holds a creation time and an image URL as strings. Both getters return an empty string instead
 * of null, while the setters store whatever they receive, null included.
 */
package com.quaberio.kjjl.bean;

public class GuideData {
    String CreateTime;
    String ImgUrl;

    public String getCreateTime() {
        return CreateTime==null?"":CreateTime;
    }

    public String getImgUrl() {
        return ImgUrl==null?"":ImgUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
