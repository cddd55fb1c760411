package com.quaberio.kjjl.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the downloaded videos of one chapter in FileVideoActivity: the folder (chapter) name and
 * the id of its course. It is posted sticky; the receiver clears it from EventBus once it has
 * taken it, and keeps reading the folder name afterwards.
 */
public class FileVideoEvent {
    private String folderName;
    private String parentId;

    public FileVideoEvent(String folderName, String parentId) {
        this.folderName = folderName;
        this.parentId = parentId;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * EventBus removes this instance only if it is the current sticky event of its type. The
     * fields stay readable afterwards.
     */
    public void clear() {
        EventBus.getDefault().removeStickyEvent(this);
    }
}
