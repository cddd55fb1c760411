/*
 * Connects ConsultFragment's FAQ list to the inflated view and sends row taps to setFaq_lv. unbind
 * removes the listener and clears the field, and may run only once.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  /**
   * Kept so unbind can remove the item listener it set.
   */
  private View faqListView;

  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.faq_lv, "field 'faq_lv' and method 'setFaq_lv'");
    target.faq_lv = Utils.castView(view, R.id.faq_lv, "field 'faq_lv'", ListView.class);
    faqListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped position is passed on; the fragment uses it as an index into its problem
        // list.
        target.setFaq_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faq_lv = null;

    ((AdapterView<?>) faqListView).setOnItemClickListener(null);
    // Dropping the reference lets the list view be released with the old layout.
    faqListView = null;
  }
}
