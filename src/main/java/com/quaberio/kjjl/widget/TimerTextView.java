package com.quaberio.kjjl.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get verification code" button: once started it is disabled and shows the seconds left of a
 * 60 s countdown, then gets its text back and is enabled again.
 */
public class TimerTextView extends AppCompatTextView {

    private static final long COUNTDOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;
    private boolean running;
    private CharSequence originalText;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the 60 s countdown.
     */
    public void start() {
        // The label is saved only when idle, so a restart mid-count keeps the real label instead
        // of, say, "37s".
        if (!running) {
            originalText = getText();
        }
        // The earlier timer is cancelled so only one timer writes the text.
        if (timer != null) {
            timer.cancel();
        }
        running = true;
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count rounds up: 59400 ms left shows "60s" and 400 ms shows "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                running = false;
                setText(originalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Same as {@link #start()}.
     */
    public void startTimer() {
        start();
    }

    /**
     * @return true while the countdown runs
     */
    public boolean isRunning() {
        return running;
    }
}
