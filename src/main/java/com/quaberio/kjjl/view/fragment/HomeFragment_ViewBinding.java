/*
 * Connects HomeFragment's view fields to its inflated layout and sends the layout's taps back to
 * the fragment. The constructor looks up each view in source by id and casts it to the field's
 * type. It throws if a view is missing or has the wrong class. Six views get debounced click
 * listeners that all call setViewClick, and the two lists get item listeners that pass on the
 * tapped row's position. unbind undoes all of this exactly once, leaving every bound field of the
 * fragment null.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CustomViewPager;
import com.quaberio.kjjl.widget.MyGridView;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that is also how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each view that gets a listener is also kept in a private field like this one, so unbind can
   * remove the listener after the fragment's own fields are nulled. It is the same object as the
   * matching target field.
   */
  private View newLiveMoreView;

  private View questionListMoreView;

  private View homeSearchView;

  private View kefuView;

  private View homeNewLiveView;

  private View homeQuestionListView;

  private View homeCourseMoreView;

  private View homeQuestionMoreView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source. The local view is scratch space, reused for each view that gets a listener.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view isn't of the given class. The
    // quoted text only goes into that error message.
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", NestedScrollView.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.srLayout, "field 'srLayout'", SwipeRefreshLayout.class);
    // Looked up by a numeric id instead of an R constant. The number must equal the loading
    // layout's id in the inflated layout, or binding throws.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131296856, "field 'mLoadingLayout'", LoadingLayout.class);
    target.home_live_layout = Utils.findRequiredViewAsType(source, R.id.home_live_layout, "field 'home_live_layout'", LinearLayout.class);
    target.home_new_course_layout = Utils.findRequiredViewAsType(source, R.id.home_new_course_layout, "field 'home_new_course_layout'", LinearLayout.class);
    target.home_cate_course_layout = Utils.findRequiredViewAsType(source, R.id.home_cate_course_layout, "field 'home_cate_course_layout'", LinearLayout.class);
    target.home_question_layout = Utils.findRequiredViewAsType(source, R.id.home_question_layout, "field 'home_question_layout'", LinearLayout.class);
    target.home_new_live_more_text = Utils.findRequiredViewAsType(source, R.id.home_new_live_more_text, "field 'home_new_live_more_text'", TextView.class);
    // A view with a handler is first found as a plain View. That way the same object can be cast
    // into the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.new_live_more, "field 'new_live_more' and method 'setViewClick'");
    target.new_live_more = Utils.castView(view, R.id.new_live_more, "field 'new_live_more'", TextView.class);
    newLiveMoreView = view;
    // The debouncing listener drops any click that arrives before the main thread runs the
    // re-enable it posts after an accepted click. So a fast double tap reaches setViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share setViewClick. It receives the tapped view, so that method
        // itself must tell them apart.
        target.setViewClick(p0);
      }
    });
    target.home_new_live_more_img = Utils.findRequiredViewAsType(source, R.id.home_new_live_more_img, "field 'home_new_live_more_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.question_list_more, "field 'question_list_more' and method 'setViewClick'");
    target.question_list_more = Utils.castView(view, R.id.question_list_more, "field 'question_list_more'", TextView.class);
    questionListMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // The search box is bound as an EditText but handled as a click, so tapping it goes to
    // setViewClick like the buttons do.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'home_search' and method 'setViewClick'");
    target.home_search = Utils.castView(view, R.id.home_search, "field 'home_search'", EditText.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'setViewClick'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.category_grid = Utils.findRequiredViewAsType(source, R.id.category_grid, "field 'category_grid'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.home_new_live, "field 'home_new_live' and method 'setHome_new_live'");
    target.home_new_live = Utils.castView(view, R.id.home_new_live, "field 'home_new_live'", MyListView.class);
    // Only the row position p2 is forwarded; the row view and item id are dropped. For example,
    // tapping the third row calls setHome_new_live(2), and the fragment must map that index to its
    // own data.
    homeNewLiveView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.setHome_new_live(p2);
      }
    });
    target.new_course = Utils.findRequiredViewAsType(source, R.id.new_course, "field 'new_course'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.home_question_list, "field 'home_question_list' and method 'setHome_question_list'");
    target.home_question_list = Utils.castView(view, R.id.home_question_list, "field 'home_question_list'", MyListView.class);
    // Same pattern as the live list: tapping the first question row calls
    // setHome_question_list(0).
    homeQuestionListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.setHome_question_list(p2);
      }
    });
    target.home_new_live_more = Utils.findRequiredViewAsType(source, R.id.home_new_live_more, "field 'home_new_live_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_course_more, "field 'home_course_more' and method 'setViewClick'");
    target.home_course_more = Utils.castView(view, R.id.home_course_more, "field 'home_course_more'", LinearLayout.class);
    homeCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.course_change = Utils.findRequiredViewAsType(source, R.id.course_change, "field 'course_change'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_question_more, "field 'home_question_more' and method 'setViewClick'");
    target.home_question_more = Utils.castView(view, R.id.home_question_more, "field 'home_question_more'", LinearLayout.class);
    homeQuestionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.home_course_tab = Utils.findRequiredViewAsType(source, R.id.home_course_tab, "field 'home_course_tab'", TabLayout.class);
    target.home_course_vp = Utils.findRequiredViewAsType(source, R.id.home_course_vp, "field 'home_course_vp'", CustomViewPager.class);
  }

  /**
   * Can succeed only once. this.target is cleared first, so a second call hits the null check and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the old view tree.
    target.home_scroll = null;
    target.srLayout = null;
    target.mLoadingLayout = null;
    target.home_live_layout = null;
    target.home_new_course_layout = null;
    target.home_cate_course_layout = null;
    target.home_question_layout = null;
    target.home_new_live_more_text = null;
    target.new_live_more = null;
    target.home_new_live_more_img = null;
    target.question_list_more = null;
    target.home_search = null;
    target.kefu = null;
    target.home_banner = null;
    target.category_grid = null;
    target.home_new_live = null;
    target.new_course = null;
    target.home_question_list = null;
    target.home_new_live_more = null;
    target.home_course_more = null;
    target.course_change = null;
    target.home_question_more = null;
    target.home_course_tab = null;
    target.home_course_vp = null;

    // Each listener is an anonymous class that captured target, so removing it cuts the link from
    // the view back to the fragment. The two list views are cast to AdapterView again, as in the
    // constructor, to clear their item listeners.
    newLiveMoreView.setOnClickListener(null);
    newLiveMoreView = null;
    questionListMoreView.setOnClickListener(null);
    questionListMoreView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    ((AdapterView<?>) homeNewLiveView).setOnItemClickListener(null);
    homeNewLiveView = null;
    ((AdapterView<?>) homeQuestionListView).setOnItemClickListener(null);
    homeQuestionListView = null;
    homeCourseMoreView.setOnClickListener(null);
    homeCourseMoreView = null;
    homeQuestionMoreView.setOnClickListener(null);
    homeQuestionMoreView = null;
  }
}
