// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.model.VideoOptionModel.
package com.shuyu.gsyvideoplayer.model;

/**
 * One ijkplayer option (category, name, int or text value), as given to
 * {@link com.shuyu.gsyvideoplayer.GSYVideoManager#setOptionModelList}, which does not use it.
 */
public class VideoOptionModel {

    /**
     * The arguments are dropped; the library's model keeps them for ijk.
     */
    public VideoOptionModel(int category, String name, int valueInt) {
    }

    public VideoOptionModel(int category, String name, String valueString) {
    }
}
