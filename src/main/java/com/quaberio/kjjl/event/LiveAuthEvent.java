package com.quaberio.kjjl.event;

/**
 * Describes the live section to play in LiveActivity: whether it is free (read as the live flag and
 * as the auth flag), its play state (2 live, 3 ended), the replay URL, name, start time, course
 * name, teacher, course URL and the live stream (RTMP) URL.
 */
public class LiveAuthEvent {
    private int isFree;
    private int playState;
    private String playback;
    private String name;
    private String time;
    private String courseName;
    private String teacherName;
    private String courseUrl;
    private String rtmpUrl;

    public LiveAuthEvent(int isFree, int playState, String playback, String name, String time,
            String courseName, String teacherName, String courseUrl, String rtmpUrl) {
        this.isFree = isFree;
        this.playState = playState;
        this.playback = playback;
        this.name = name;
        this.time = time;
        this.courseName = courseName;
        this.teacherName = teacherName;
        this.courseUrl = courseUrl;
        this.rtmpUrl = rtmpUrl;
    }

    /**
     * The live and auth flags both return isFree, so they can never differ.
     */
    public int getLiveFlag() {
        return isFree;
    }

    public int getAuthFlag() {
        return isFree;
    }

    public int getPlayState() {
        return playState;
    }

    public String getPlayback() {
        return playback;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    /**
     * This returns the same string as getTime.
     */
    public String getStartTime() {
        return time;
    }

    public String getTeacher() {
        return teacherName;
    }

    /**
     * This returns the RTMP stream URL, not courseUrl.
     */
    public String getLiveUrl() {
        return rtmpUrl;
    }
}
