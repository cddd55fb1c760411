// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.download.target.HttpNormalTarget.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.EntityAccess;

/**
 * Commands on a stored task, found by id. As in Aria, an unknown id gives an empty record that is
 * never stored: its commands do nothing.
 */
public class HttpNormalTarget {

    private final DownloadEntity entity;

    public HttpNormalTarget(long taskId) {
        DownloadEntity saved = DownloadEngine.get().findById(taskId);
        entity = saved != null ? saved : EntityAccess.newEntity(null);
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public String getExtendField() {
        return entity.getExtendField();
    }

    /** Sets the task's free text; {@link #save()} writes it to disk. */
    public HttpNormalTarget setExtendField(String str) {
        EntityAccess.setExtendField(entity, str);
        return this;
    }

    public void save() {
        DownloadEngine.get().update(entity);
    }

    public void removeRecord() {
        DownloadEngine.get().removeRecord(entity);
    }

    public void stop() {
        DownloadEngine.get().stop(entity);
    }

    public void resume() {
        DownloadEngine.get().resume(entity);
    }

    /** Cancels the task and drops its record; removeFile also deletes the file. */
    public void cancel(boolean removeFile) {
        DownloadEngine.get().cancel(entity, removeFile);
    }
}
