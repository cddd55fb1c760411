/*
 * Binds MemberShipFragment's member_ship_iv to its image view by id and clears it on unbind; a
 * missing or wrongly typed view throws IllegalStateException.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class MemberShipFragment_ViewBinding implements Unbinder {
  private MemberShipFragment target;

  public MemberShipFragment_ViewBinding(MemberShipFragment target, View source) {
    this.target = target;

    target.member_ship_iv = Utils.findRequiredViewAsType(source, R.id.member_ship_iv, "field 'member_ship_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberShipFragment target = this.target;
    // A second unbind call throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_ship_iv = null;
  }
}
