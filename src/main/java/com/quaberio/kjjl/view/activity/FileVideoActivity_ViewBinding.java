/*
 * Binds the video-file screen's views into fields of a FileVideoActivity and sends clicks on four
 * of them to its setViewClick method. The constructor finds each view by id in the given root and
 * casts it to the field type. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener. unbind must be called once, after binding, to null the
 * activity's fields and detach those listeners; a second call throws.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class FileVideoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, which also marks this binding
     * as used up.
     */
    private FileVideoActivity target;
    /**
     * These views are kept only so unbind can remove their click listeners. The two layouts and
     * the empty-state text take no clicks and so are not kept.
     */
    private View chooseFileView;
    private View deleteFileView;
    private View editView;
    private View fileVideoBackView;

    public FileVideoActivity_ViewBinding(final FileVideoActivity fileVideoActivity, View view) {
        this.target = fileVideoActivity;
        // The description string goes into the exception raised when the id is absent from the
        // root view, so a missing view fails at bind time rather than later as a null field.
        View findRequiredView = Utils.findRequiredView(view, R.id.file_video_back, "field 'file_video_back' and method 'setViewClick'");
        fileVideoActivity.file_video_back = (ImageView) Utils.castView(findRequiredView, R.id.file_video_back, "field 'file_video_back'", ImageView.class);
        this.fileVideoBackView = findRequiredView;
        // All four clickable views share setViewClick, which receives the tapped view so it can
        // branch on its id. The debouncing base class drops repeated taps that arrive in quick
        // succession.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                fileVideoActivity.setViewClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.edit, "field 'edit' and method 'setViewClick'");
        fileVideoActivity.edit = (TextView) Utils.castView(findRequiredView2, R.id.edit, "field 'edit'", TextView.class);
        this.editView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                fileVideoActivity.setViewClick(view2);
            }
        });
        // Fields without click handlers are found and cast in a single call.
        fileVideoActivity.file_bottom_layout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.file_bottom_layout, "field 'file_bottom_layout'", LinearLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.choose_file, "field 'choose_file' and method 'setViewClick'");
        fileVideoActivity.choose_file = (TextView) Utils.castView(findRequiredView3, R.id.choose_file, "field 'choose_file'", TextView.class);
        this.chooseFileView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                fileVideoActivity.setViewClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.delete_file, "field 'delete_file' and method 'setViewClick'");
        fileVideoActivity.delete_file = (TextView) Utils.castView(findRequiredView4, R.id.delete_file, "field 'delete_file'", TextView.class);
        this.deleteFileView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                fileVideoActivity.setViewClick(view2);
            }
        });
        fileVideoActivity.tv_file_video_nodata = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_file_video_nodata, "field 'tv_file_video_nodata'", TextView.class);
        fileVideoActivity.ll_file_video_data = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_file_video_data, "field 'll_file_video_data'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FileVideoActivity fileVideoActivity = this.target;
        // target doubles as the "still bound" flag, so a second unbind fails fast instead of
        // calling setOnClickListener on views already set to null.
        if (fileVideoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fileVideoActivity.file_video_back = null;
        fileVideoActivity.edit = null;
        fileVideoActivity.file_bottom_layout = null;
        fileVideoActivity.choose_file = null;
        fileVideoActivity.delete_file = null;
        fileVideoActivity.tv_file_video_nodata = null;
        fileVideoActivity.ll_file_video_data = null;
        // Clearing the listener breaks the reference from the view to the anonymous listener,
        // which holds the activity.
        this.fileVideoBackView.setOnClickListener(null);
        this.fileVideoBackView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;
        this.chooseFileView.setOnClickListener(null);
        this.chooseFileView = null;
        this.deleteFileView.setOnClickListener(null);
        this.deleteFileView = null;
    }
}
