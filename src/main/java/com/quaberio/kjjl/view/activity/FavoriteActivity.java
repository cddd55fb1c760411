/*
 * Shows the user's bookmarked questions grouped by chapter in an expandable list. A sticky
 * CourseIdEvent, received once initEvent registers with EventBus, supplies the course id and
 * triggers loadBookmarks. That method posts a signed JSON request through OkGo, tagged with this
 * activity, and the response moves the LoadingLayout between loading, success and empty states and
 * fills a WrongbookExpandAdapter. Tapping a chapter posts a sticky ChapterEvent and opens
 * TestActivity, or sends a logged-out user to LoginActivity. onDestroy unregisters from EventBus
 * and cancels pending requests by the same tag.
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
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.WrongbookExpandAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.GetAllQuestionBean;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity {


    @BindView(R.id.favorite_back)
    ImageView favorite_back;
    @BindView(R.id.favorite_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.favorite_elv)
    ExpandableListView favorite_elv;

    /**
     * Last course id from CourseIdEvent; the retry listener reuses it, so it is null until that
     * event arrives.
     */
    private String subjectId;
    /**
     * Parsed response kept as a field because the child click listener reads group and chapter ids
     * from it long after onSuccess returns.
     */
    private AllWrongbookData wrongbookData;

    /**
     * Reload button on the LoadingLayout's error screen repeats the request for the current
     * subjectId.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View view) {
            loadBookmarks(subjectId);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout starts in the loading state and stays there until loadBookmarks reports
        // success, empty or error.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(retryListener);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering here delivers any sticky CourseIdEvent at once, so the request can fire
        // during startup without an explicit call.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because loadBookmarks and its callbacks touch views; sticky means an
     * event posted before this activity existed is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getsubjectId(CourseIdEvent event) {
        this.subjectId = event.getCourseId();
        loadBookmarks(subjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels in-flight requests tagged with this activity so their callbacks don't update
        // views of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.favorite_back)
    public void setEasy_wrong_back() {
        finish();
    }

    /**
     * Builds the request bean with category 2 and type "bookmarks" for the given course, signs it,
     * and sends it as the JSON body.
     */
    private void loadBookmarks(String cousrseId) {
        GetAllQuestionBean bean = new GetAllQuestionBean(9);
        bean.setId(cousrseId);
        bean.setCategory(2);
        bean.setType("bookmarks");
        // The signature of the same bean is passed in the query string, so the signed bean and the
        // uploaded JSON must stay identical.
        OkGo.<String>post("http://interface.service.example/getdata.ashx?md5=" + SignUtils.sign(bean))
                .tag(this)
                .upJson(JSON.toJSONString(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Success state is set before parsing, and the branches below may switch
                        // it to Empty afterwards.
                        if (response.isSuccessful()) {
                            mLoadingLayout.setStatus(LoadingLayout.Success);
                            wrongbookData = JSON.parseObject(response.body(), AllWrongbookData.class);
                            // A result of 1 means the data list is usable; any other value is
                            // shown as an empty state using the server's error message.
                            if (wrongbookData.getResult() == 1) {
                                // With result 1 and an empty list, the default empty text of the
                                // layout is shown, since setEmptyText is not called in this
                                // branch.
                                if (wrongbookData.getData().size() > 0) {
                                    WrongbookExpandAdapter adapter = new WrongbookExpandAdapter(FavoriteActivity.this, wrongbookData.getData(), "bookmarks");
                                    favorite_elv.setAdapter(adapter);
                                } else {
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // An empty error message falls back to a fixed "favorites empty"
                                // text.
                                if (wrongbookData.getErrorMsg().equals("")) {
                                    mLoadingLayout.setEmptyText("收藏夹空空如也");
                                } else {
                                    mLoadingLayout.setEmptyText(wrongbookData.getErrorMsg());
                                }
                                mLoadingLayout.setStatus(LoadingLayout.Empty);
                            }

                            // Installed after every successful response, even an empty one, and it
                            // replaces any earlier listener.
                            favorite_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    // The login check happens at tap time, so a session that
                                    // expired after loading still redirects to LoginActivity.
                                    if (!LoginUtil.isLoggedIn(activity)) {
                                        navigateTo(LoginActivity.class);
                                    } else {
                                        // groupPosition selects the course section and
                                        // childPosition the chapter within it, both indexing the
                                        // stored wrongbookData.
                                        int chapterId = wrongbookData.getData().get(groupPosition).getChaptersonlist().get(childPosition).getId();
                                        // Posted as sticky so that TestActivity, started just
                                        // below, receives it when it registers; the event carries
                                        // the group id, chapter id and name, category 2 and type
                                        // "bookmarks".
                                        EventBus.getDefault().postSticky(new ChapterEvent(0, wrongbookData.getData().get(groupPosition).getId(), chapterId, "我的收藏", "bookmarks", 2, wrongbookData.getData().get(groupPosition).getChaptersonlist().get(childPosition).getName()));
                                        Intent intent = new Intent(FavoriteActivity.this, TestActivity.class);
                                        startActivity(intent);
                                        // Collapses the tapped group so the list is folded when
                                        // the user comes back.
                                        favorite_elv.collapseGroup(groupPosition);
                                    }
                                    // Returning false leaves the click unconsumed, letting the
                                    // list run its default child-click handling.
                                    return false;
                                }
                            });
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // ErrorHelper shows the failure on the loading layout, whose reload button
                        // then calls retryListener.
                        ErrorHelper.showError(response.getException(), mLoadingLayout);
                    }
                });
    }
}
