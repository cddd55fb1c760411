/*
 * Looks up LiveActivity's views in source by id and stores each one in the matching activity
 * field. These are the content container, video player, info header and labels, tab layout, pager
 * and three action texts. Utils fails when a required view is missing or has the wrong type. The
 * no-login, download and go-to-buy texts all send clicks to the single setBack(View), which
 * receives the clicked view. unbind may run only once: it nulls every field and removes the three
 * click listeners.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.NoScrollViewPager;
import com.quaberio.kjjl.widget.SampleControlVideo;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    /**
     * The three clickable views are kept here because unbind must detach their listeners after the
     * activity fields are cleared.
     */
    private View viewLiveNoLogin;

    private View viewLiveDownload;

    private View viewLiveGoToBuy;

    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SampleControlVideo.class);
        target.live_info_back = Utils.findRequiredViewAsType(source, R.id.live_info_back, "field 'live_info_back'", ImageView.class);
        target.live_info = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'live_info'", FrameLayout.class);
        target.live_teacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'live_teacher'", TextView.class);
        target.live_state = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'live_state'", TextView.class);
        target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
        // The description names both the field and setBack, so an error for a missing view reports
        // both.
        view = Utils.findRequiredView(source, R.id.live_no_login, "field 'live_no_login' and method 'setBack'");
        target.live_no_login = Utils.castView(view, R.id.live_no_login, "field 'live_no_login'", TextView.class);
        viewLiveNoLogin = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, before setBack runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBack(p0);
            }
        });
        target.live_start = Utils.findRequiredViewAsType(source, R.id.live_start, "field 'live_start'", TextView.class);
        target.live_tab_layout = Utils.findRequiredViewAsType(source, R.id.live_tab_layout, "field 'live_tab_layout'", TabLayout.class);
        // The download text shares setBack with the no-login and buy texts, so only the view
        // passed in distinguishes them.
        view = Utils.findRequiredView(source, R.id.live_download, "field 'live_download' and method 'setBack'");
        target.live_download = Utils.castView(view, R.id.live_download, "field 'live_download'", TextView.class);
        viewLiveDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBack(p0);
            }
        });
        // This is the third and last view routed to setBack.
        view = Utils.findRequiredView(source, R.id.live_go_to_buy, "field 'live_go_to_buy' and method 'setBack'");
        target.live_go_to_buy = Utils.castView(view, R.id.live_go_to_buy, "field 'live_go_to_buy'", TextView.class);
        viewLiveGoToBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBack(p0);
            }
        });
        target.live_vp = Utils.findRequiredViewAsType(source, R.id.live_vp, "field 'live_vp'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail at the null check
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.playerView = null;
        target.live_info_back = null;
        target.live_info = null;
        target.live_teacher = null;
        target.live_state = null;
        target.live_name = null;
        target.live_no_login = null;
        target.live_start = null;
        target.live_tab_layout = null;
        target.live_download = null;
        target.live_go_to_buy = null;
        target.live_vp = null;

        // Listeners are removed through the stored views, because the matching activity fields
        // were set to null above.
        viewLiveNoLogin.setOnClickListener(null);
        viewLiveNoLogin = null;
        viewLiveDownload.setOnClickListener(null);
        viewLiveDownload = null;
        viewLiveGoToBuy.setOnClickListener(null);
        viewLiveGoToBuy = null;
    }
}
