package com.quaberio.kjjl.event;

/**
 * Posted by CustomVideoPlayer when the play speed changes; it passes the new speed as both values.
 */
public class SpeedChangeEvent {
    private float speed;
    private float newSpeed;

    public SpeedChangeEvent(float speed, float newSpeed) {
        this.speed = speed;
        this.newSpeed = newSpeed;
    }
}
