/*
 * Finds the required RecyclerView in the inflated view and assigns it to the fragment's
 * downloading_lv; unbind clears it again.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class DownloadingFragment_ViewBinding  implements Unbinder {
    private DownloadingFragment target;

    public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
        this.target = target;
        target.downloading_lv = Utils.findRequiredViewAsType(source, R.id.downloading_lv, "field 'downloading_lv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadingFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.downloading_lv = null;
        }
    }
}
