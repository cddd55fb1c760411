// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.task.DownloadTask.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

/**
 * What a listener gets with each callback: the task's live record.
 */
public class DownloadTask {

    private final DownloadEntity entity;
    private final String url;

    public DownloadTask(DownloadEntity entity, String url) {
        this.entity = entity;
        this.url = url;
    }

    /** The task key, which is its URL. */
    public String getKey() {
        return url;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public String getFilePath() {
        return entity.getFilePath();
    }

    public String getExtendField() {
        return entity.getExtendField();
    }

    public String getConvertSpeed() {
        return entity.getConvertSpeed();
    }
}
