// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.cache.ICacheManager.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * A video cache kind.
 */
public interface ICacheManager {

    /** Deletes cached video data in cachePath (the kind's default folder when null); url null is all. */
    void clearCache(Context context, File cachePath, String url);
}
