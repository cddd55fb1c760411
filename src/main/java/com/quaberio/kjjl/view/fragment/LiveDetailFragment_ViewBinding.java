/*
 * Binds each view field of LiveDetailFragment to its layout view by id, and routes clicks on the
 * open-course view to setLive_detail_open_course; unbind reverses this. The constructor needs the
 * fragment's layout in source. unbind may be called only once, since the first call clears target.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;

public class LiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private LiveDetailFragment target;

  /**
   * Kept so its listener can be removed in unbind.
   */
  private View openCourseView;

  public LiveDetailFragment_ViewBinding(final LiveDetailFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes this throw IllegalStateException with the
    // quoted field name in the message.
    target.live_detail_title = Utils.findRequiredViewAsType(source, R.id.live_detail_title, "field 'live_detail_title'", TextView.class);
    target.live_detail_price = Utils.findRequiredViewAsType(source, R.id.live_detail_price, "field 'live_detail_price'", TextView.class);
    target.live_detail_time = Utils.findRequiredViewAsType(source, R.id.live_detail_time, "field 'live_detail_time'", TextView.class);
    target.live_detail_speaker = Utils.findRequiredViewAsType(source, R.id.live_detail_speaker, "field 'live_detail_speaker'", TextView.class);
    // Looked up once for both the field and the click handler, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.live_detail_open_course, "field 'live_detail_open_course' and method 'setLive_detail_open_course'");
    target.live_detail_open_course = Utils.castView(view, R.id.live_detail_open_course, "field 'live_detail_open_course'", TextView.class);
    openCourseView = view;
    // Debouncing turns rapid repeat taps into one call, so a double tap does not start the
    // purchase flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLive_detail_open_course();
      }
    });
    target.live_detail_info = Utils.findRequiredViewAsType(source, R.id.live_detail_info, "field 'live_detail_info'", TextView.class);
    target.live_detail_teacher_icon = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_icon, "field 'live_detail_teacher_icon'", CircleImageView.class);
    target.live_detail_teacher = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher, "field 'live_detail_teacher'", TextView.class);
    target.live_detail_teacher_info = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_info, "field 'live_detail_teacher_info'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_detail_title = null;
    target.live_detail_price = null;
    target.live_detail_time = null;
    target.live_detail_speaker = null;
    target.live_detail_open_course = null;
    target.live_detail_info = null;
    target.live_detail_teacher_icon = null;
    target.live_detail_teacher = null;
    target.live_detail_teacher_info = null;

    // Removing the listener also drops its reference to the fragment captured as target.
    openCourseView.setOnClickListener(null);
    openCourseView = null;
  }
}
