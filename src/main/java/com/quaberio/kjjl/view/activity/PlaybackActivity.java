/*
 * Plays a video from the most recent PlaybackEvent, which is delivered on the main thread even if
 * it was posted before the subscriber was registered. Registration happens in initEvent, and the
 * handler starts playback right away. onDestroy unregisters the activity and releases the player.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.event.PlaybackEvent;
import com.quaberio.kjjl.widget.CustomVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays the replay of a live section that LiveSectionAdapter posts as a sticky {@link PlaybackEvent}.
 */
public class PlaybackActivity extends BaseActivity {
    CustomVideoPlayer mPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
    }

    /**
     * Because the event is sticky it stays on the bus, so a newly registered subscriber receives
     * the latest one again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPlaybackEvent(PlaybackEvent event) {
        mPlayer.setUp(event.getPlayback(), true, event.getCourseName());
        mPlayer.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPlayer.release();
    }
}
