/*
 * Binds the crop screen's views into CropActivity's fields and wires its back and save buttons,
 * then undoes both on unbind. The constructor looks up each view by id under the given root and
 * casts it to the field's type. For the two clickable views it keeps the View itself, so unbind
 * can later remove the listener. The binding is single-use: after the first unbind, target is null
 * and any further unbind throws.
 */
package com.quaberio.kjjl.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kevin.crop.view.UCropView;
import com.quaberio.kjjl.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * Held only so unbind can detach the listener set on the back button.
   */
  private View viewCropBack;

  private View viewFab;

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.crop_back, "field 'crop_back' and method 'setCrop_back'");
    target.crop_back = Utils.castView(view, R.id.crop_back, "field 'crop_back'", ImageView.class);
    viewCropBack = view;
    // A debounced listener, so a burst of rapid taps does not call setCrop_back repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCrop_back();
      }
    });
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop_view, "field 'mUCropView'", UCropView.class);
    view = Utils.findRequiredView(source, R.id.crop_act_save_fab, "field 'fab' and method 'setFab'");
    target.fab = Utils.castView(view, R.id.crop_act_save_fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind fail fast instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crop_back = null;
    target.mUCropView = null;
    target.fab = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewCropBack.setOnClickListener(null);
    viewCropBack = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
