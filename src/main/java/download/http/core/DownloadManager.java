/*
 * Runs each download on its own new thread as a blocking OkHttp call whose body is streamed in 8
 * KB chunks into the file. Every callback is posted to a main-looper Handler. Posts run in order,
 * so the callback sees onStart, then progress updates, then onFinish on success or onError on an
 * I/O or URL failure.
 */
package download.http.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file over OkHttp on a background thread, reporting start, percent
 * progress, error and finish to a {@link DownloadCallback} on the main thread.
 */
public class DownloadManager {
    /**
     * One client is shared by every download, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(final String url, final File dest, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted before the request is even built, so onStart also arrives when the URL is
                // bad or the server fails.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx status such as 404 becomes an IOException, so it takes the same
                    // onError path as a network failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // The multiplication is done in long arithmetic before the division,
                            // which avoids overflow on large files and floors the result: 8192 of
                            // 250000 bytes gives 3. A length of -1 (unknown) or 0 gives 0.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the percent changes, so a known length yields at
                            // most 101 updates and an unknown length yields only the first
                            // chunk's.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                final long bytes = done;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(percent, bytes);
                                    }
                                });
                            }
                        }
                    }
                    // Reached after the inner try has closed the file, so onFinish sees it fully
                    // written.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish();
                        }
                    });
                } catch (IOException | IllegalArgumentException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        }, "DownloadManager").start();
    }
}
