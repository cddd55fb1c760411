/*
 * Connects the LearnActivity layout to its fields. The constructor finds each required view in
 * source, checks its type and stores it, and puts debouncing click listeners on six views.
 * add_note and add_collect call their own handlers with no argument. Consult, buy, download and
 * the no-auth button share setViewClick, which receives the tapped view. unbind nulls every field
 * and removes each listener, and it may run only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.SampleControlVideo;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the LearnActivity player and course views. add_collect calls setAdd_collect, add_note
 * calls setAdd_note, and consult, buy, download and the no-auth button call setViewClick.
 */
public class LearnActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, so a repeated unbind can be detected.
     */
    private LearnActivity target;

    /**
     * The six clickable views are held here so unbind can detach their listeners after the
     * activity's fields are already null.
     */
    private View viewAddNote;

    private View viewLearnNoAuthOperate;

    private View viewLearnDownload;

    private View viewLearnBuy;

    private View viewLearnConsult;

    private View viewAddCollect;

    /**
     * Any lookup throws when the id is absent from source or the view is not of the expected type.
     * The message names the field and, for clickable views, the method.
     */
    public LearnActivity_ViewBinding(final LearnActivity target, View source) {
        this.target = target;

        View view;
        // No type is given here, so mVideoLayout is stored as a plain View and no cast check
        // applies.
        target.mVideoLayout = Utils.findRequiredView(source, R.id.mVideoLayout, "field 'mVideoLayout'");
        // The player field is bound to the id paly_view, so the layout must use that id for the
        // SampleControlVideo.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.paly_view, "field 'playerView'", SampleControlVideo.class);
        // Looked up as a plain View first because it is both a field and a click source; castView
        // then checks it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.add_note, "field 'add_note' and method 'setAdd_note'");
        target.add_note = Utils.castView(view, R.id.add_note, "field 'add_note'", LinearLayout.class);
        viewAddNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // setAdd_note takes no argument, so the tapped view is dropped here.
                target.setAdd_note();
            }
        });
        // The first of four views whose clicks all go to setViewClick, which must branch on the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.learn_no_auth_operate, "field 'learn_no_auth_operate' and method 'setViewClick'");
        target.learn_no_auth_operate = Utils.castView(view, R.id.learn_no_auth_operate, "field 'learn_no_auth_operate'", TextView.class);
        viewLearnNoAuthOperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 is what lets setViewClick tell the no-auth button, download, buy and
                // consult apart.
                target.setViewClick(p0);
            }
        });
        target.learn_no_auth_tv = Utils.findRequiredViewAsType(source, R.id.learn_no_auth_tv, "field 'learn_no_auth_tv'", TextView.class);
        target.learn_no_auth_info = Utils.findRequiredViewAsType(source, R.id.learn_no_auth_info, "field 'learn_no_auth_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.learn_download, "field 'learn_download' and method 'setViewClick'");
        target.learn_download = Utils.castView(view, R.id.learn_download, "field 'learn_download'", LinearLayout.class);
        viewLearnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.learn_buy, "field 'learn_buy' and method 'setViewClick'");
        target.learn_buy = Utils.castView(view, R.id.learn_buy, "field 'learn_buy'", TextView.class);
        viewLearnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.learn_consult, "field 'learn_consult' and method 'setViewClick'");
        target.learn_consult = Utils.castView(view, R.id.learn_consult, "field 'learn_consult'", LinearLayout.class);
        viewLearnConsult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
        target.learn_buy_option = Utils.findRequiredViewAsType(source, R.id.learn_buy_option, "field 'learn_buy_option'", LinearLayout.class);
        target.learn_price_now = Utils.findRequiredViewAsType(source, R.id.learn_price_now, "field 'learn_price_now'", TextView.class);
        target.learn_price_past_name = Utils.findRequiredViewAsType(source, R.id.learn_price_past_name, "field 'learn_price_past_name'", TextView.class);
        target.learn_price_past = Utils.findRequiredViewAsType(source, R.id.learn_price_past, "field 'learn_price_past'", TextView.class);
        // The views from here on without click handlers need only a typed lookup. A widget of
        // another type in the layout makes that lookup throw.
        target.learn_chapter = Utils.findRequiredViewAsType(source, R.id.learn_chapter, "field 'learn_chapter'", ExpandableListView.class);
        target.mLearnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLearnLoadingLayout, "field 'mLearnLoadingLayout'", LoadingLayout.class);
        target.debug_view = Utils.findRequiredViewAsType(source, R.id.debug_view, "field 'debug_view'", TextView.class);
        target.gone_Linear = Utils.findRequiredViewAsType(source, R.id.gone_Linear, "field 'gone_Linear'", LinearLayout.class);
        target.add_collect_name = Utils.findRequiredViewAsType(source, R.id.add_collect_name, "field 'add_collect_name'", TextView.class);
        // Like add_note, this handler takes no argument. The collect label and image are bound
        // separately, so the activity reaches them through its own fields.
        view = Utils.findRequiredView(source, R.id.add_collect, "field 'add_collect' and method 'setAdd_collect'");
        target.add_collect = Utils.castView(view, R.id.add_collect, "field 'add_collect'", LinearLayout.class);
        viewAddCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAdd_collect();
            }
        });
        target.add_collect_img = Utils.findRequiredViewAsType(source, R.id.add_collect_img, "field 'add_collect_img'", ImageView.class);
        target.pb_view_logo = Utils.findRequiredViewAsType(source, R.id.pb_view_logo, "field 'pb_view_logo'", ProgressBar.class);
    }

    /**
     * Call once, when the activity's views are released. Afterwards every bound field of the
     * activity is null.
     */
    @Override
    public void unbind() {
        LearnActivity target = this.target;
        // A second call fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops holding the activity.
        this.target = null;

        target.mVideoLayout = null;
        target.playerView = null;
        target.add_note = null;
        target.learn_no_auth_operate = null;
        target.learn_no_auth_tv = null;
        target.learn_no_auth_info = null;
        target.learn_download = null;
        target.learn_buy = null;
        target.learn_consult = null;
        target.learn_buy_option = null;
        target.learn_price_now = null;
        target.learn_price_past_name = null;
        target.learn_price_past = null;
        target.learn_chapter = null;
        target.mLearnLoadingLayout = null;
        target.debug_view = null;
        target.gone_Linear = null;
        target.add_collect_name = null;
        target.add_collect = null;
        target.add_collect_img = null;
        target.pb_view_logo = null;

        // Detaching the listeners drops their references to the activity, which each anonymous
        // listener captures through the final target parameter.
        viewAddNote.setOnClickListener(null);
        viewAddNote = null;
        viewLearnNoAuthOperate.setOnClickListener(null);
        viewLearnNoAuthOperate = null;
        viewLearnDownload.setOnClickListener(null);
        viewLearnDownload = null;
        viewLearnBuy.setOnClickListener(null);
        viewLearnBuy = null;
        viewLearnConsult.setOnClickListener(null);
        viewLearnConsult = null;
        viewAddCollect.setOnClickListener(null);
        viewAddCollect = null;
    }
}
