/*
 * Binds LearnDownloadActivity to its layout. The constructor finds the back image, the expandable
 * list and the download_see text in source and assigns them to the activity's fields. It routes
 * clicks on both back and download_see to setDownload_see, which tells them apart by view id.
 * unbind may run only once: it nulls those fields and detaches both listeners, and a second call
 * throws IllegalStateException.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class LearnDownloadActivity_ViewBinding implements Unbinder {
    private LearnDownloadActivity target;

    /**
     * Kept only so unbind can remove the click listener. The same applies to viewDownloadSee.
     */
    private View viewBack;

    private View viewDownloadSee;

    public LearnDownloadActivity_ViewBinding(final LearnDownloadActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setDownload_see'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The clicked view is passed through so that setDownload_see can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDownload_see(p0);
            }
        });
        target.download_elv = Utils.findRequiredViewAsType(source, R.id.download_elv, "field 'download_elv'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.download_see, "field 'download_see' and method 'setDownload_see'");
        target.download_see = Utils.castView(view, R.id.download_see, "field 'download_see'", TextView.class);
        viewDownloadSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDownload_see(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LearnDownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.download_elv = null;
        target.download_see = null;

        // The listeners are detached through the stored views, because the activity's fields were
        // nulled just above.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDownloadSee.setOnClickListener(null);
        viewDownloadSee = null;
    }
}
