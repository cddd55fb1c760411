package com.quaberio.kjjl.event;

/**
 * Starts a test in TestActivity: the ids of its simulated exam or record (sid), chapter (cid) and
 * sub-chapter (uid), the page title, the test type (chapters, newsimus, dailyPractice, wrongbook,
 * easywrong, bookmarks or record), the category and the name logged with the record.
 */
public class ChapterEvent {
    private int sid;
    private int cid;
    private int uid;
    private String title;
    /**
     * This is a plain string that is never checked against the listed types, so a misspelled type
     * still compiles.
     */
    private String type;
    private int category;
    private String logName;

    /**
     * sid, cid and uid are all ints, so passing them in the wrong order compiles but opens the
     * wrong test.
     */
    public ChapterEvent(int sid, int cid, int uid, String title, String type, int category,
            String logName) {
        this.sid = sid;
        this.cid = cid;
        this.uid = uid;
        this.title = title;
        this.type = type;
        this.category = category;
        this.logName = logName;
    }

    public int getSid() {
        return sid;
    }

    public int getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getLogName() {
        return logName;
    }
}
