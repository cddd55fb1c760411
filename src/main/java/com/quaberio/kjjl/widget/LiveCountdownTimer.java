package com.quaberio.kjjl.widget;

import android.os.CountDownTimer;

/**
 * Countdown to the start of a live course: calls onTick every interval and onFinish when the time
 * is up (at once when the start time has already passed).
 */
public abstract class LiveCountdownTimer extends CountDownTimer {

    /**
     * Both values are in ms: millisInFuture is the time until the start, and intervalMillis is the
     * spacing between ticks.
     */
    public LiveCountdownTimer(long millisInFuture, int intervalMillis) {
        super(millisInFuture, intervalMillis);
    }
}
