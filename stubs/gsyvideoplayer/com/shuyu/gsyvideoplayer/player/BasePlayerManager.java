// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.player.BasePlayerManager.
package com.shuyu.gsyvideoplayer.player;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The kernel shared by the ijk and Exo managers. Nothing is decoded or drawn: opening finds the
 * media's duration, and playback is a clock.
 * <ul>
 * <li>file paths / file: URLs must name a non-empty file; the duration is estimated from the size
 * at 1 Mbit/s;</li>
 * <li>http(s) .m3u8 playlists are fetched and their #EXTINF lengths added up (a playlist without
 * #EXT-X-ENDLIST is live: duration 0, no end);</li>
 * <li>other http(s) URLs are played as live (duration 0, no end);</li>
 * <li>anything else (rtmp, rtsp...) cannot be opened: onError.</li>
 * </ul>
 * The clock runs at the set speed and reports onAutoCompletion at the duration.
 */
public abstract class BasePlayerManager implements IPlayerManager {

    /** MediaPlayer.MEDIA_ERROR_UNKNOWN / MEDIA_ERROR_IO. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;
    /** Bytes per ms at the 1 Mbit/s used to estimate a duration from a size. */
    private static final long ESTIMATE_BYTES_PER_MS = 125;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYMediaPlayerListener listener;
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private long duration;
    /** Position at {@link #baseTime}. */
    private long basePosition;
    private long baseTime;
    private float speed = 1f;
    private int bufferedPercent;
    private long lastRxKb = -1;
    private long lastRxTime;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            log("completed");
            listener.onAutoCompletion();
        }
    };

    /**
     * headers is never read in this stub, so the playlist request goes out without them; the
     * library hands the headers to its kernel along with the data source.
     */
    @Override
    public void initVideoPlayer(final String url, Map<String, String> headers, float speed,
                                GSYMediaPlayerListener listener) {
        this.listener = listener;
        this.speed = speed;
        log("open " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long found = probe(url);
                    // Buffering here is fixed when the media is opened: 0 for http(s) and 100
                    // otherwise, and it never changes during playback. The library's kernels
                    // update it from buffering events as data arrives.
                    final int buffered = isRemote(url) ? 0 : 100;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) {
                                return;
                            }
                            duration = found;
                            bufferedPercent = buffered;
                            prepared = true;
                            log("prepared, duration " + duration + " ms");
                            BasePlayerManager.this.listener.onPrepared();
                        }
                    });
                } catch (IOException e) {
                    Log.w("GSYVideoPlayer", "cannot open " + url + ": " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                BasePlayerManager.this.listener.onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                            }
                        }
                    });
                }
            }
        }, "GSYVideoPlayer-open").start();
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (duration > 0 && basePosition >= duration) {
            basePosition = 0;
        }
        baseTime = SystemClock.elapsedRealtime();
        playing = true;
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void seekTo(long time) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, duration > 0 ? Math.min(time, duration) : time);
        baseTime = SystemClock.elapsedRealtime();
        scheduleCompletion();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        long position = basePosition;
        if (playing) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * soundTouch is ignored in this stub. The library's ijk kernel uses it to keep the pitch when
     * the speed changes.
     */
    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
        this.speed = speed;
        scheduleCompletion();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    /** This app's received KB per second since the previous call (0 on the first). */
    @Override
    public long getNetSpeed() {
        // The library's ijk kernel returns its player's own TCP speed here. This stub counts every
        // byte the app receives, so other downloads in the app add to the figure.
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long nowKb = rx == TrafficStats.UNSUPPORTED ? 0 : rx / 1024;
        long now = SystemClock.elapsedRealtime();
        long speedKb = lastRxKb < 0 || now == lastRxTime ? 0
                : (nowKb - lastRxKb) * 1000 / (now - lastRxTime);
        lastRxKb = nowKb;
        lastRxTime = now;
        return speedKb;
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    protected void log(String message) {
        Log.d("GSYVideoPlayer", getClass().getSimpleName() + ": " + message);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            long left = (long) ((duration - getCurrentPosition()) / speed);
            handler.postDelayed(completion, Math.max(0, left));
        }
    }

    // ---- opening (background thread) ----

    private static boolean isRemote(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The duration in ms (0 for live), or IOException if the media cannot be opened. */
    private static long probe(String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            File file = new File(scheme == null ? url : uri.getPath());
            if (!file.isFile() || file.length() == 0) {
                throw new FileNotFoundException(file.getPath());
            }
            return estimate(file.length());
        }
        if (!isRemote(url)) {
            throw new IOException("unsupported scheme " + scheme);
        }
        if (uri.getPath() == null || !uri.getPath().endsWith(".m3u8")) {
            return 0;
        }
        String text;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            text = response.body().string();
        }
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not an m3u8 playlist");
        }
        double seconds = 0;
        boolean ended = false;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                try {
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } catch (NumberFormatException e) {
                    throw new IOException("bad line " + line);
                }
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        return ended ? Math.round(seconds * 1000) : 0;
    }

    private static long estimate(long bytes) {
        return Math.max(1000, bytes / ESTIMATE_BYTES_PER_MS);
    }
}
