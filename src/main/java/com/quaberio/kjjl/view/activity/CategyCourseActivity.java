/*
 * Shows the courses under one category chosen elsewhere. A sticky CategoryEvent triggers a POST
 * for that category id, and onSuccess renders the reply. A reply with a non-empty category list
 * fills an expandable list with every group expanded. Otherwise the list is hidden and a grid of
 * plain course entries is shown. Tapping a grid entry posts a sticky CourseEvent and opens
 * LearnActivity. Requests carrying this activity as tag are cancelled, and the EventBus
 * registration dropped, in onDestroy.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CourseDataAdapter;
import com.quaberio.kjjl.adapter.CourseCategoryAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.Data;
import com.quaberio.kjjl.bean.param.CategoryHttpParam;
import com.quaberio.kjjl.bean.resp.CateData;
import com.quaberio.kjjl.event.CategoryEvent;
import com.quaberio.kjjl.event.CourseEvent;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategyCourseActivity extends BaseActivity {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.categy_course_elv)
    ExpandableListView categy_course_elv;
    @BindView(R.id.categy_course_gv)
    GridView categy_course_gv;
    @BindView(R.id.categy_course)
    TextView categy_course;

    @BindView(R.id.categy_back)
    ImageView categy_back;
    /**
     * Set only when a CategoryEvent arrives; onSuccess compares its command with the reply's to
     * recognise this request.
     */
    CategoryHttpParam categoryParam;
    @Override
    public int getLayoutId() {
        return R.layout.activity_category_course;
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering makes EventBus hand over the most recent sticky CategoryEvent at once, which
        // is what starts the load.
        EventBus.getDefault().register(this);
    }
    /**
     * With POSTING, a sticky event replayed during register() runs on the registering thread, so
     * the loading status and request start there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void CateEvent(CategoryEvent event) {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        categoryParam = new CategoryHttpParam();
        categoryParam.cateId = event.getId();
        httpManager.doPostHttp(categoryParam);
    }
    @OnClick(R.id.categy_back)
    public void setCategy_back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity so no reply is handled after the views
        // are gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // The command id separates this category reply from other replies passed to onSuccess.
        if (command == categoryParam.getCommand()) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            CateData cateData = JSON.parseObject(result, CateData.class);
            // Example: a reply with 3 catelist groups gets the expandable list with groups 0, 1
            // and 2 expanded; an empty catelist falls through to the grid built from getData.
            if (cateData.getCatelist().size() > 0) {
                categy_course_elv.setAdapter(new CourseCategoryAdapter(cateData.getCatelist(), this, categy_course_elv));
                for (int i = 0; i < cateData.getCatelist().size(); i++) {
                    categy_course_elv.expandGroup(i);
                }
                // consume group clicks so the groups stay expanded
                categy_course_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        return true;
                    }
                });
            }else {
                categy_course_elv.setVisibility(View.GONE);
                categy_course_gv.setVisibility(View.VISIBLE);
                categy_course_gv.setAdapter(new CourseDataAdapter(cateData.getData(), this));
                categy_course_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads id, cover and name at the tapped position of the same list the
                        // adapter shows, so positions line up with the grid.
                        int id2 = ((Data) cateData.getData().get(position)).getId();
                        String photo = ((Data) cateData.getData().get(position)).getCover();
                        String name = ((Data) cateData.getData().get(position)).getCourseName();
                        CourseEvent courseEvent = new CourseEvent(id2, photo, name, null);
                        // Marks the event as coming from a category page for whoever consumes it.
                        courseEvent.setFromCategory(true);
                        // Posted sticky so the event stays on the bus for LearnActivity, which is
                        // started only after this post.
                        EventBus.getDefault().postSticky(courseEvent);
                        startActivity(new Intent(CategyCourseActivity.this, LearnActivity.class));
                    }
                });
            }
        }
    }
}
