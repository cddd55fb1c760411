// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): internal helper of the targets in
// com.arialyy.aria.core.download.target (not an Aria class name).
package com.arialyy.aria.core.download;

/**
 * Lets the target classes, in another package, make and change records.
 */
public final class EntityAccess {

    private EntityAccess() {
    }

    public static DownloadEntity newEntity(String url) {
        DownloadEntity entity = new DownloadEntity();
        entity.url = url;
        return entity;
    }

    public static void setFilePath(DownloadEntity entity, String filePath, String fileName) {
        entity.filePath = filePath;
        entity.fileName = fileName;
    }

    public static void setExtendField(DownloadEntity entity, String extendField) {
        entity.extendField = extendField;
    }
}
