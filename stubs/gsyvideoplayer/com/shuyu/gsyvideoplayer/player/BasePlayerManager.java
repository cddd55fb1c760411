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
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The kernel shared by the ijk and Exo managers. Nothing is decoded or drawn: opening checks that
 * the media can be reached and finds its duration, and playback is a clock.
 * <ul>
 * <li>file paths / file: URLs must name a non-empty file; the duration is read from an MP4's
 * mvhd box, or estimated from the size at 1 Mbit/s;</li>
 * <li>http(s) .m3u8 playlists are fetched and their #EXTINF lengths added up (a playlist without
 * #EXT-X-ENDLIST is live: duration 0, no end); a master playlist is followed to its first
 * variant;</li>
 * <li>other http(s) URLs get a HEAD request (GET if HEAD is refused) and the duration is estimated
 * from Content-Length (no length: live);</li>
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
    private static final int MAX_PLAYLIST_BYTES = 1024 * 1024;
    private static final String HEADER_CROSS_PROTOCOL = "allowCrossProtocolRedirects";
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

    @Override
    public void initVideoPlayer(final String url, final Map<String, String> headers, float speed,
                                List<VideoOptionModel> optionModelList,
                                GSYMediaPlayerListener listener) {
        this.listener = listener;
        this.speed = speed;
        log("open " + url + " options " + optionModelList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long found = probe(url, headers);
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
    private static long probe(String url, Map<String, String> headers) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            File file = new File(scheme == null ? url : uri.getPath());
            if (!file.isFile() || file.length() == 0) {
                throw new FileNotFoundException(file.getPath());
            }
            long mp4 = mp4Duration(file);
            return mp4 > 0 ? mp4 : estimate(file.length());
        }
        if (!isRemote(url)) {
            throw new IOException("unsupported scheme " + scheme);
        }
        OkHttpClient client = CLIENT.newBuilder()
                .followSslRedirects(!"false".equals(headers.get(HEADER_CROSS_PROTOCOL)))
                .build();
        if (uri.getPath() != null && uri.getPath().endsWith(".m3u8")) {
            return playlistDuration(client, url, headers, true);
        }
        long length;
        try (Response head = client.newCall(request(url, headers).head().build()).execute()) {
            if (head.isSuccessful()) {
                length = contentLength(head);
            } else if (head.code() == 405 || head.code() == 501) {
                try (Response get = client.newCall(request(url, headers).build()).execute()) {
                    if (!get.isSuccessful()) {
                        throw new IOException("HTTP " + get.code());
                    }
                    length = get.body().contentLength();
                }
            } else {
                throw new IOException("HTTP " + head.code());
            }
        }
        return length > 0 ? estimate(length) : 0;
    }

    private static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (!HEADER_CROSS_PROTOCOL.equals(e.getKey())) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    private static long contentLength(Response response) {
        String value = response.header("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long playlistDuration(OkHttpClient client, String url,
                                         Map<String, String> headers, boolean followVariant)
            throws IOException {
        String text;
        try (Response response = client.newCall(request(url, headers).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body.contentLength() > MAX_PLAYLIST_BYTES) {
                throw new IOException("playlist too large");
            }
            text = body.string();
        }
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not an m3u8 playlist");
        }
        String[] lines = text.split("\r?\n");
        double seconds = 0;
        boolean ended = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF") && followVariant) {
                for (int j = i + 1; j < lines.length; j++) {
                    String next = lines[j].trim();
                    if (!next.isEmpty() && !next.startsWith("#")) {
                        okhttp3.HttpUrl variant = okhttp3.HttpUrl.get(url).resolve(next);
                        if (variant == null) {
                            throw new IOException("bad variant " + next);
                        }
                        return playlistDuration(client, variant.toString(), headers, false);
                    }
                }
            } else if (line.startsWith("#EXTINF:")) {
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

    /** The duration from the moov/mvhd box of an MP4 file, or 0 if there is none. */
    private static long mp4Duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long end = in.length();
            long pos = 0;
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xFFFFFFFFL;
                int type = in.readInt();
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < header) {
                    return 0;
                }
                if (type == 0x6D6F6F76) { // "moov": its children follow the header
                    end = Math.min(end, pos + size);
                    pos += header;
                } else if (type == 0x6D766864) { // "mvhd"
                    int version = in.readUnsignedByte();
                    in.skipBytes(3);
                    long timescale;
                    long units;
                    if (version == 1) {
                        in.skipBytes(16);
                        timescale = in.readInt() & 0xFFFFFFFFL;
                        units = in.readLong();
                    } else {
                        in.skipBytes(8);
                        timescale = in.readInt() & 0xFFFFFFFFL;
                        units = in.readInt() & 0xFFFFFFFFL;
                    }
                    return timescale > 0 ? units * 1000 / timescale : 0;
                } else {
                    pos += size;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }
}
