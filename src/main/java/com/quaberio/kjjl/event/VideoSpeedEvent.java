package com.quaberio.kjjl.event;

/**
 * Play speed change, subscribed by LiveActivity with an empty handler. Nothing posts it:
 * CustomVideoPlayer posts SpeedChangeEvent instead.
 */
public class VideoSpeedEvent {
}
