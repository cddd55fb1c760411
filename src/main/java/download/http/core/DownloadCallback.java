package download.http.core;

/**
 * Progress of a {@link DownloadManager#download} call; every method runs on the main thread and
 * does nothing unless overridden.
 */
public class DownloadCallback {

    public void onStart() {
    }

    /**
     * @param progress        percent done, 0-100 (0 while the length is unknown)
     * @param downloadedBytes bytes written so far
     */
    public void onProgress(int progress, long downloadedBytes) {
    }

    /**
     * Posted when the URL is malformed, the status is not successful, or reading or writing fails.
     */
    public void onError() {
    }

    public void onFinish() {
    }
}
