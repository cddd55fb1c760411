/*
 * Lists the user's course history in an expandable list and reopens a course when an entry is
 * tapped. initView starts loadLearnedData, which posts a signed JSON request tagged with this
 * activity. That request moves the LoadingLayout through loading, success, empty or error, and
 * builds the adapter from the parsed LearnedData. The reload listener repeats the same request. A
 * tapped entry posts a sticky CourseEvent and then starts LearnActivity, and onDestroy cancels any
 * request still carrying this activity's tag.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.LearnedAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.RequestBean;
import com.quaberio.kjjl.bean.resp.LearnedData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class LearnedActivity extends BaseActivity {

    @BindView(R.id.learned_back)
    ImageView learned_back;
    @BindView(R.id.learned_elv)
    ExpandableListView learned_elv;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    private void loadLearnedData() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        RequestBean requestBean = new RequestBean(21);
        // The md5 query parameter is the signature of the same bean whose JSON becomes the body.
        // The tag lets onDestroy cancel the request.
        PostRequest<String> post = OkGo.<String>post("http://interface.example/data.ashx?md5=" + SignUtils.sign(requestBean))
                .tag(this);
        post.upJson(JSON.toJSONString(requestBean))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorHelper.showError(response.getException(), mLoadingLayout);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful response is parsed. Otherwise the layout shows Error
                        // and the list is left as it was.
                        if (response.isSuccessful()) {
                            mLoadingLayout.setStatus(LoadingLayout.Success);
                            LearnedData learnedData = JSON.parseObject(response.body(), LearnedData.class);
                            // An empty list sets Empty right after Success and keeps any earlier
                            // adapter. A non-empty list gets a new adapter, with every group
                            // expanded.
                            if (learnedData.getData().size() > 0) {
                                LearnedAdapter adapter = new LearnedAdapter(learnedData.getData(), LearnedActivity.this);
                                learned_elv.setAdapter(adapter);
                                for (int i = 0; i < learnedData.getData().size(); i++) {
                                    learned_elv.expandGroup(i);
                                }
                            } else {
                                mLoadingLayout.setStatus(LoadingLayout.Empty);
                            }
                            // Both listeners are set on each successful load, including empty
                            // ones, and each replaces the previous one. Consuming group clicks
                            // keeps the expanded groups open.
                            learned_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                            learned_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    // The tapped entry's course id, cover, chapter name and video
                                    // name form one CourseEvent. An empty video name is sent as
                                    // null.
                                    int courseId = learnedData.getData().get(groupPosition)
                                            .getCourseLog().get(childPosition).getCourseId();
                                    String chapterName = learnedData.getData().get(groupPosition)
                                            .getCourseLog().get(childPosition).getChapterName();
                                    String courseCover = learnedData.getData().get(groupPosition)
                                            .getCourseLog().get(childPosition).getCourseCover();
                                    String videoName = null;
                                    if (!learnedData.getData().get(groupPosition)
                                            .getCourseLog().get(childPosition).getVideoName().equals("")) {
                                        videoName = learnedData.getData().get(groupPosition)
                                                .getCourseLog().get(childPosition).getVideoName();
                                    }
                                    CourseEvent courseEvent = new CourseEvent(courseId, courseCover, chapterName, videoName);
                                    courseEvent.setSticky(true);
                                    // The event is posted sticky, so a subscriber that registers
                                    // after LearnActivity starts still receives it.
                                    EventBus.getDefault().postSticky(courseEvent);
                                    startActivity(new Intent(LearnedActivity.this, LearnActivity.class));
                                    return false;
                                }
                            });
                        } else {
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests tagged in loadLearnedData, so their callbacks do not reach views
        // after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learned;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first load starts here. retryListener repeats it whenever the LoadingLayout asks to
        // reload.
        loadLearnedData();
        mLoadingLayout.setOnReloadListener(retryListener);
    }

    @OnClick(R.id.learned_back)
    public void setLearned_back() {
        finish();
    }

    /**
     * A field initializer, so the listener exists before initView hands it to mLoadingLayout.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            loadLearnedData();
        }
    };
}
