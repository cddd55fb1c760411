// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.utils.GSYVideoType.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Global display settings: how the picture is scaled (show type) and which render view is used.
 */
public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the view, cropping. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Fill the view, stretching. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int showType) {
        sShowType = showType;
    }

    /**
     * 0 TextureView, 1 SurfaceView, 2 GL view. Not used: this stand-in always renders into a
     * TextureView.
     */
    public static void setRenderType(int renderType) {
    }
}
