package com.quaberio.kjjl.bean;

/**
 * A downloaded file found on storage: its name without the extension, and its path.
 */
public class FileBean {

    /**
     * The file name without its extension, for example "lesson.mp4" gives "lesson". It is set by
     * the scan in SectionDownloadAdapter.
     */
    private String name;
    private String path;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
