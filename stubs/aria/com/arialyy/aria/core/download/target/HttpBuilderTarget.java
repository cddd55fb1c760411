// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.download.target.HttpBuilderTarget.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.EntityAccess;

import java.io.File;

/**
 * Sets up an HTTP download of a URL; {@link #create()} stores the task and starts it.
 */
public class HttpBuilderTarget {

    private final DownloadEntity entity;

    public HttpBuilderTarget(String url) {
        DownloadEntity saved = DownloadEngine.get().findByUrl(url);
        entity = saved != null ? saved : EntityAccess.newEntity(url);
    }

    /** The file to write, with its folder; the file name is taken from it. */
    public HttpBuilderTarget setFilePath(String filePath) {
        EntityAccess.setFilePath(entity, filePath, new File(filePath).getName());
        return this;
    }

    /**
     * Lets this task take a file path that another task's record holds (that record goes). Every
     * caller asks for it, so {@link #create()} always does so.
     */
    public HttpBuilderTarget ignoreFilePathOccupy() {
        return this;
    }

    /** The task record; its file size is 0 until the download has started. */
    public DownloadEntity getEntity() {
        return entity;
    }

    /** Stores and starts the task; returns its id. */
    public long create() {
        return DownloadEngine.get().create(entity);
    }
}
