package com.quaberio.kjjl.event;

/**
 * Carries a live section's course name and replay URL to the playback screen.
 */
public class PlaybackEvent {
    private String courseName;
    /**
     * The replay URL is stored as received and is not checked here.
     */
    private String playback;

    public PlaybackEvent(String courseName, String playback) {
        this.courseName = courseName;
        this.playback = playback;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPlayback() {
        return playback;
    }
}
