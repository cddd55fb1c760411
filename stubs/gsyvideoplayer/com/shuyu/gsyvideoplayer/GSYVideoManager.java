// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;
import java.util.Map;

/**
 * The one media player of the app, shared by all player views: the view that starts a video
 * becomes its listener (the one before it is completed), and a fullscreen copy takes it over
 * until fullscreen is left. Main thread only.
 */
public class GSYVideoManager implements GSYVideoViewBridge {

    /** View id of the fullscreen player in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;

    /** Passes the kernel's events to whichever view owns the player at that moment. */
    private final GSYMediaPlayerListener forwarder = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (listener != null) {
                listener.onPrepared();
            }
        }

        @Override
        public void onAutoCompletion() {
            if (listener != null) {
                listener.onAutoCompletion();
            }
        }

        @Override
        public void onCompletion() {
            if (listener != null) {
                listener.onCompletion();
            }
        }

        @Override
        public void onError(int what, int extra) {
            if (listener != null) {
                listener.onError(what, extra);
            }
        }

        @Override
        public void onBackFullscreen() {
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Completes the owning view and releases the player. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /**
     * Leaves fullscreen if context's activity shows a fullscreen player; returns whether it did
     * (then a back press has been used up).
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup vp = (ViewGroup) scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        if (instance().lastListener() != null) {
            instance().lastListener().onBackFullscreen();
        } else {
            vp.removeView(full);
        }
        return true;
    }

    /** The activity behind context (views may hold a wrapper). */
    public static Activity scanForActivity(Context context) {
        Context c = context;
        while (!(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** ijk options for the players opened from now on (no ijk here: not used). */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    /** Empties the video cache of the kind set in CacheFactory. */
    public void clearAllDefaultCache(Context context) {
        ICacheManager cacheManager = CacheFactory.getCacheManager();
        if (cacheManager != null) {
            cacheManager.clearCache(context, null, null);
        }
    }

    /** The current player kernel (the last one made, even once released); null before any. */
    public IPlayerManager getMediaPlayer() {
        return playerManager;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public void prepare(String url, Map<String, String> headers, float speed) {
        if (playerManager != null) {
            playerManager.release();
        }
        playerManager = PlayerFactory.getPlayManager();
        playerManager.initVideoPlayer(url, headers, speed, forwarder);
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        if (playerManager != null) {
            playerManager.setSpeed(speed, soundTouch);
        }
    }

    @Override
    public int getBufferedPercentage() {
        return playerManager != null ? playerManager.getBufferedPercentage() : 0;
    }

    @Override
    public long getNetSpeed() {
        return playerManager != null ? playerManager.getNetSpeed() : 0;
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
        }
    }
}
