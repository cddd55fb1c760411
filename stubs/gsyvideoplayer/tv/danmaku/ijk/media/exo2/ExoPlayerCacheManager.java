// Stand-in for GSYVideoPlayer 7.x exo2 module (com.shuyu:GSYVideoPlayer-exo2):
// tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;

/**
 * ExoPlayer's cache, by default the folder "exo" in the app's cache folder. Nothing is cached
 * per URL here, so clearing always empties the whole folder.
 */
public class ExoPlayerCacheManager implements ICacheManager {

    @Override
    public void clearCache(Context context, File cachePath, String url) {
        delete(cachePath != null ? cachePath : new File(context.getCacheDir(), "exo"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
