/*
 * Connects SearchActivity's annotated fields and handlers to the views in its layout, and later
 * removes them. The constructor looks up each view by id and assigns it to the activity's field.
 * It keeps a reference to every view that gets a listener, and attaches listeners that forward to
 * setView, setSearch_hot, setSearch_records or setClear_search. unbind may run only once after
 * construction; it nulls the activity's fields and detaches every listener the constructor set.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private SearchActivity target;

  /**
   * These view references are kept only so unbind can detach the listeners set on them.
   */
  private View viewSearchBack;

  private View viewSearchFrame;

  private View viewSearchBtn;

  private View viewSearchFirstTitle;

  private View viewSearchSecondTitle;

  private View viewSearchHot;

  private View viewSearchRecords;

  private View viewClearSearch;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method, when the id is missing from the
    // layout, so a layout change breaks binding at once rather than later.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'setView'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch.
    target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", ImageView.class);
    viewSearchBack = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back or search
    // calls setView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click views share setView, which tells them apart by the clicked view's id.
        target.setView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_frame, "field 'search_frame' and method 'setView'");
    target.search_frame = Utils.castView(view, R.id.search_frame, "field 'search_frame'", EditText.class);
    viewSearchFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'setView'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_first_title, "field 'search_first_title' and method 'setView'");
    target.search_first_title = Utils.castView(view, R.id.search_first_title, "field 'search_first_title'", TextView.class);
    viewSearchFirstTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_second_title, "field 'search_second_title' and method 'setView'");
    target.search_second_title = Utils.castView(view, R.id.search_second_title, "field 'search_second_title'", TextView.class);
    viewSearchSecondTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setView(clicked);
      }
    });
    // Views with no handler are looked up and assigned, but not kept for unbind.
    target.search_first_bottom_line = Utils.findRequiredView(source, R.id.search_first_bottom_line, "field 'search_first_bottom_line'");
    target.search_second_bottom_line = Utils.findRequiredView(source, R.id.search_second_bottom_line, "field 'search_second_bottom_line'");
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", RelativeLayout.class);
    target.search_hot_text = Utils.findRequiredViewAsType(source, R.id.search_hot_text, "field 'search_hot_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_hot, "field 'search_hot' and method 'setSearch_hot'");
    target.search_hot = Utils.castView(view, R.id.search_hot, "field 'search_hot'", GridView.class);
    viewSearchHot = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; setSearch_hot reads the keyword from its own list, not
        // from the adapter.
        target.setSearch_hot(position);
      }
    });
    target.search_record_text = Utils.findRequiredViewAsType(source, R.id.search_record_text, "field 'search_record_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_records, "field 'search_records' and method 'setSearch_records'");
    target.search_records = Utils.castView(view, R.id.search_records, "field 'search_records'", ListView.class);
    viewSearchRecords = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // setSearch_records works out the keyword again from the stored history, using this
        // position.
        target.setSearch_records(position);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'clear_search' and method 'setClear_search'");
    target.clear_search = Utils.castView(view, R.id.clear_search, "field 'clear_search'", TextView.class);
    viewClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed, because setClear_search takes no arguments.
        target.setClear_search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of acting on an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view tree.
    target.search_back = null;
    target.search_frame = null;
    target.search_btn = null;
    target.search_first_title = null;
    target.search_second_title = null;
    target.search_first_bottom_line = null;
    target.search_second_bottom_line = null;
    target.search_content = null;
    target.search_hot_text = null;
    target.search_hot = null;
    target.search_record_text = null;
    target.search_records = null;
    target.line = null;
    target.clear_search = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchFrame.setOnClickListener(null);
    viewSearchFrame = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewSearchFirstTitle.setOnClickListener(null);
    viewSearchFirstTitle = null;
    viewSearchSecondTitle.setOnClickListener(null);
    viewSearchSecondTitle = null;
    ((AdapterView<?>) viewSearchHot).setOnItemClickListener(null);
    viewSearchHot = null;
    ((AdapterView<?>) viewSearchRecords).setOnItemClickListener(null);
    viewSearchRecords = null;
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
  }
}
