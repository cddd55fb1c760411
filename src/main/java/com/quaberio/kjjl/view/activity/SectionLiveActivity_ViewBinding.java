/*
 * Looks up the views of SectionLiveActivity's layout in source and stores them in the activity's
 * fields. Back-icon clicks go to setSection_live_back and list item clicks go to setSection_lv
 * with the position. The two views that get listeners are kept here so unbind can detach them.
 * unbind also nulls every bound field and may run only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class SectionLiveActivity_ViewBinding implements Unbinder {
  private SectionLiveActivity target;

  private View sectionLiveBackView;

  private View sectionLvView;

  public SectionLiveActivity_ViewBinding(final SectionLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the text
    // names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.section_live_back, "field 'section_live_back' and method 'setSection_live_back'");
    target.section_live_back = Utils.castView(view, R.id.section_live_back, "field 'section_live_back'", ImageView.class);
    sectionLiveBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSection_live_back();
      }
    });
    target.section_live_title = Utils.findRequiredViewAsType(source, R.id.section_live_title, "field 'section_live_title'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.section_lv, "field 'section_lv' and method 'setSection_lv'");
    target.section_lv = Utils.castView(view, R.id.section_lv, "field 'section_lv'", ListView.class);
    sectionLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setSection_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    SectionLiveActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section_live_back = null;
    target.section_live_title = null;
    target.mLoadingLayout = null;
    target.section_lv = null;

    // Clearing the listeners stops these views from reaching the activity through the anonymous
    // callbacks.
    sectionLiveBackView.setOnClickListener(null);
    sectionLiveBackView = null;
    ((AdapterView<?>) sectionLvView).setOnItemClickListener(null);
    sectionLvView = null;
  }
}
