/*
 * Attaches PlaybackActivity's mPlayer field to the CustomVideoPlayer with id play_back_videoView
 * in the given view tree, and nulls it on unbind. A second unbind throws, because target is
 * already cleared.
 */
package com.quaberio.kjjl.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CustomVideoPlayer;

public class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity target;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CustomVideoPlayer.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.play_back_videoView, "field 'mPlayer'", CustomVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
  }
}
