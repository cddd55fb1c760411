/*
 * Binds the profile screen's views into a MineFragment from its inflated layout and later releases
 * them. The constructor fills 18 of the fragment's fields. It routes clicks from 11 of those views
 * to the fragment's single handler, setMine_login, passing the clicked view. Every view that gets
 * a listener is also kept in a field here, so that unbind can detach the listener after nulling
 * the fragment's fields. unbind may run only once per binding, and only after the constructor has
 * completed.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.MyGridView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a second unbind call
   * reads that null as a sign that the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the ten like it below each hold one clicked view; unbind uses them to remove
   * the listener, because the listener captures target and would otherwise keep the fragment
   * reachable from the view.
   */
  private View mineSettingView;

  private View mineLoginView;

  private View mineInfoView;

  private View upgradeRlView;

  private View upgradeMemberView;

  private View mineWelfareView;

  private View mineOrderView;

  private View mineDownloadView;

  private View mineCardView;

  private View mineVersionView;

  private View mineConsultView;

  /**
   * source must be the root of a layout that contains every id used below. findRequiredView and
   * findRequiredViewAsType throw when an id is absent, and castView throws when the view is not of
   * the named class, so the layout and the field types must stay in step.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mine_setting' and method 'setMine_login'");
    target.mine_setting = Utils.castView(view, R.id.mine_setting, "field 'mine_setting'", TextView.class);
    mineSettingView = view;
    // ButterKnife's debouncing listener runs doClick for a click only if no debounced click has
    // fired since its re-enable was last posted to the main thread, so a rapid second tap on any
    // of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The settings entry goes to the same handler as the login entry, so the clicked view is
        // the only thing that tells these eleven sources apart.
        target.setMine_login(clickedView);
      }
    });
    // Views that need no listener are found and type-checked in one call, and no reference to them
    // is kept here.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_login, "field 'mine_login' and method 'setMine_login'");
    target.mine_login = Utils.castView(view, R.id.mine_login, "field 'mine_login'", TextView.class);
    mineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    target.me_option_list = Utils.findRequiredViewAsType(source, R.id.me_option_list, "field 'me_option_list'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.mine_info_fl, "field 'mine_info_fl' and method 'setMine_login'");
    target.mine_info_fl = Utils.castView(view, R.id.mine_info_fl, "field 'mine_info_fl'", FrameLayout.class);
    mineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    target.mine_info_more = Utils.findRequiredViewAsType(source, R.id.mine_info_more, "field 'mine_info_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_rl, "field 'upgrade_rl' and method 'setMine_login'");
    target.upgrade_rl = Utils.castView(view, R.id.upgrade_rl, "field 'upgrade_rl'", RelativeLayout.class);
    upgradeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    target.user_level = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'user_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_member, "field 'upgrade_member' and method 'setMine_login'");
    target.upgrade_member = Utils.castView(view, R.id.upgrade_member, "field 'upgrade_member'", TextView.class);
    upgradeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_welfare, "field 'mine_welfare' and method 'setMine_login'");
    target.mine_welfare = Utils.castView(view, R.id.mine_welfare, "field 'mine_welfare'", RelativeLayout.class);
    mineWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mine_order' and method 'setMine_login'");
    target.mine_order = Utils.castView(view, R.id.mine_order, "field 'mine_order'", RelativeLayout.class);
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_download, "field 'mine_download' and method 'setMine_login'");
    target.mine_download = Utils.castView(view, R.id.mine_download, "field 'mine_download'", RelativeLayout.class);
    mineDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_card, "field 'mine_card' and method 'setMine_login'");
    target.mine_card = Utils.castView(view, R.id.mine_card, "field 'mine_card'", RelativeLayout.class);
    mineCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version, "field 'mine_version' and method 'setMine_login'");
    target.mine_version = Utils.castView(view, R.id.mine_version, "field 'mine_version'", RelativeLayout.class);
    mineVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_consult, "field 'mine_consult' and method 'setMine_login'");
    target.mine_consult = Utils.castView(view, R.id.mine_consult, "field 'mine_consult'", RelativeLayout.class);
    mineConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setMine_login(clickedView);
      }
    });
    // The field name differs from its id, new_version_info; the description string names the
    // field.
    target.newVersionInfo = Utils.findRequiredViewAsType(source, R.id.new_version_info, "field 'newVersionInfo'", TextView.class);
  }

  /**
   * Tears down in a fixed order: first the target reference, then the fragment's fields, then the
   * listeners on the clicked views.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the fragment even if a later step throws.
    this.target = null;

    // After this, the fragment's view fields are all null, and any code in the fragment that uses
    // them after unbind would throw NullPointerException.
    target.mine_setting = null;
    target.avatar = null;
    target.nick_name = null;
    target.level = null;
    target.mine_login = null;
    target.me_option_list = null;
    target.mine_info_fl = null;
    target.mine_info_more = null;
    target.upgrade_rl = null;
    target.user_level = null;
    target.upgrade_member = null;
    target.mine_welfare = null;
    target.mine_order = null;
    target.mine_download = null;
    target.mine_card = null;
    target.mine_version = null;
    target.mine_consult = null;
    target.newVersionInfo = null;

    // Passing null removes the debouncing listener, so a click that arrives late can no longer
    // reach the unbound fragment.
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineLoginView.setOnClickListener(null);
    mineLoginView = null;
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    upgradeRlView.setOnClickListener(null);
    upgradeRlView = null;
    upgradeMemberView.setOnClickListener(null);
    upgradeMemberView = null;
    mineWelfareView.setOnClickListener(null);
    mineWelfareView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineDownloadView.setOnClickListener(null);
    mineDownloadView = null;
    mineCardView.setOnClickListener(null);
    mineCardView = null;
    mineVersionView.setOnClickListener(null);
    mineVersionView = null;
    mineConsultView.setOnClickListener(null);
    mineConsultView = null;
  }
}
