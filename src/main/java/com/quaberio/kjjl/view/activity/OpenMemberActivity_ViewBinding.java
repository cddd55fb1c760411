/*
 * Connects OpenMemberActivity's fields and click handling to the views of an already inflated
 * layout, then undoes that connection on request. The constructor looks up each required id under
 * source, casts it and stores it on the target. Back, see_info, ticket, both payment rows and
 * go_to_buy all route clicks to target.setView, and level_gv routes item clicks to
 * target.setLevel_gv. unbind may run only once, after which the target's view fields are null and
 * every listener set here is removed.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.MyGridView;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  /**
   * The views that got listeners are also kept here, because unbind nulls the target's fields
   * first and still needs these references to detach the listeners.
   */
  private View viewBack;

  private View viewSeeInfo;

  private View viewLevelGv;

  private View viewTicket;

  private View viewOpenMemberZfb;

  private View viewOpenMemberWxzf;

  private View viewGoToBuy;

  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description names the field
    // and method in that error; the next line throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setView'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores further clicks until its re-enable, queued on the main
    // thread, runs, so a fast double tap calls setView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each clickable view shares this one handler, so setView must tell them apart from the
        // view it is given.
        target.setView(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_info, "field 'see_info' and method 'setView'");
    target.see_info = Utils.castView(view, R.id.see_info, "field 'see_info'", TextView.class);
    viewSeeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_gv, "field 'level_gv' and method 'setLevel_gv'");
    target.level_gv = Utils.castView(view, R.id.level_gv, "field 'level_gv'", MyGridView.class);
    // The grid gets an item listener instead of a click listener, and it is not debounced.
    viewLevelGv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped position is passed on; the parent, item view and row id are dropped.
        target.setLevel_gv(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket, "field 'ticket' and method 'setView'");
    target.ticket = Utils.castView(view, R.id.ticket, "field 'ticket'", LinearLayout.class);
    viewTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    target.isHaveTicket = Utils.findRequiredViewAsType(source, R.id.is_have_ticket, "field 'isHaveTicket'", ImageView.class);
    target.ticket_info = Utils.findRequiredViewAsType(source, R.id.ticket_info, "field 'ticket_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_member_zfb, "field 'open_member_zfb' and method 'setView'");
    target.open_member_zfb = Utils.castView(view, R.id.open_member_zfb, "field 'open_member_zfb'", LinearLayout.class);
    viewOpenMemberZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_member_wxzf, "field 'open_member_wxzf' and method 'setView'");
    target.open_member_wxzf = Utils.castView(view, R.id.open_member_wxzf, "field 'open_member_wxzf'", LinearLayout.class);
    viewOpenMemberWxzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    target.zfb_choice = Utils.findRequiredViewAsType(source, R.id.zfb_choice, "field 'zfb_choice'", ImageView.class);
    target.wx_choice = Utils.findRequiredViewAsType(source, R.id.wx_choice, "field 'wx_choice'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_buy, "field 'go_to_buy' and method 'setView'");
    target.go_to_buy = Utils.castView(view, R.id.go_to_buy, "field 'go_to_buy'", TextView.class);
    viewGoToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so a later unbind hits the check
    // above.
    this.target = null;

    target.back = null;
    target.avatar = null;
    target.name = null;
    target.level = null;
    target.see_info = null;
    target.level_gv = null;
    target.ticket = null;
    target.isHaveTicket = null;
    target.ticket_info = null;
    target.open_member_zfb = null;
    target.open_member_wxzf = null;
    target.zfb_choice = null;
    target.wx_choice = null;
    target.price = null;
    target.go_to_buy = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSeeInfo.setOnClickListener(null);
    viewSeeInfo = null;
    ((AdapterView<?>) viewLevelGv).setOnItemClickListener(null);
    viewLevelGv = null;
    viewTicket.setOnClickListener(null);
    viewTicket = null;
    viewOpenMemberZfb.setOnClickListener(null);
    viewOpenMemberZfb = null;
    viewOpenMemberWxzf.setOnClickListener(null);
    viewOpenMemberWxzf = null;
    viewGoToBuy.setOnClickListener(null);
    viewGoToBuy = null;
  }
}
