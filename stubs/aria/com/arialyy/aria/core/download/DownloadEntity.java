// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.download.DownloadEntity.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.util.CommonUtil;

/**
 * The record of one download task: where it comes from, where it goes, how far it got. Records
 * are kept on disk by {@link DownloadEngine}; the engine's worker thread updates the progress
 * fields while the main thread reads them.
 */
public class DownloadEntity implements IEntity {

    /** -1 until the task is created. */
    long id = -1;
    String url;
    String fileName;
    String filePath;
    /** Total length in bytes, 0 while unknown. */
    volatile long fileSize;
    volatile long currentProgress;
    volatile int percent;
    volatile int state = STATE_WAIT;
    /** Bytes per second over the last update interval. */
    volatile long speed;
    /** Free text the app stores with the task (a JSON string here). */
    String extendField;

    public long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public int getState() {
        return state;
    }

    /** The speed as text, e.g. "1.25mb/s". */
    public String getConvertSpeed() {
        return CommonUtil.formatFileSize(speed) + "/s";
    }

    public String getExtendField() {
        return extendField;
    }
}
