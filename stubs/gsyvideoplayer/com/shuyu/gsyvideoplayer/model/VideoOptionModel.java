// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.model.VideoOptionModel.
package com.shuyu.gsyvideoplayer.model;

/**
 * One ijkplayer option (category, name, int or text value), as given to
 * {@link com.shuyu.gsyvideoplayer.GSYVideoManager#setOptionModelList}.
 */
public class VideoOptionModel {

    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    private final int category;
    private final String name;
    private final int valueType;
    private final int valueInt;
    private final String valueString;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueType = VALUE_TYPE_INT;
        this.valueInt = valueInt;
        this.valueString = null;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.valueType = VALUE_TYPE_STRING;
        this.valueInt = 0;
        this.valueString = valueString;
    }

    @Override
    public String toString() {
        return category + ":" + name + "=" + (valueType == VALUE_TYPE_INT ? valueInt : valueString);
    }
}
