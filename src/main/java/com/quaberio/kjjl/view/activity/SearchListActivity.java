/*
 * Shows search results for the keyword and type passed in the "search" and "class" extras, and
 * opens the result the user picks. initData starts the search request, and onSuccess tells that
 * reply apart from the live-course reply by each param's command. A video result is handed to
 * LearnActivity as a sticky CourseEvent. Any other result starts a live-course request, and if
 * that reply succeeds the live data is posted sticky and LiveActivity is opened. onDestroy and
 * cancelling the progress dialog both cancel OkGo requests tagged with this activity.
 */
package com.quaberio.kjjl.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.SearchResultAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.LearnLiveHttpParam;
import com.quaberio.kjjl.bean.param.SearchListHttpParam;
import com.quaberio.kjjl.bean.resp.SearchResult;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.livechat.ChatManager;
import com.weavey.loading.lib.LoadingLayout;

import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class SearchListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_list)
    ListView search_list;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    private SearchListHttpParam searchParam;
    /**
     * Set only when the search reply arrives, which is also when the list gets its adapter, so
     * list positions index into its data.
     */
    private SearchResult searchResult;
private ProgressDialog progressDialog;
    /**
     * Stays null until the first live request, so onSuccess checks it before comparing commands.
     */
    private LearnLiveHttpParam liveParam;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        requestSearchList();
    }

    @OnItemClick(R.id.search_list)
    public void setSearch_list(int position) {
        String type = getIntent().getStringExtra("class");
        // A missing "class" extra takes the live branch.
        if (!TextUtils.isEmpty(type) && type.equals("video")) {
            // The event is sticky, so LearnActivity can still read it after it starts, even though
            // it is posted before the launch.
            CourseEvent courseEvent = new CourseEvent(searchResult.getData().get(position).getId(),
                    searchResult.getData().get(position).getCover(), searchResult.getData().get(position).getCourseName(),
                    null);
            courseEvent.setFromSearch(true);
            EventBus.getDefault().postSticky(courseEvent);
            Intent intent = new Intent(this, LearnActivity.class);
            startActivity(intent);
        } else {
            joinLiveCourse(position);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
    /**
     * Shows a progress dialog and requests the live sections of the chosen course; onSuccess
     * dismisses the dialog when the reply comes back.
     */
    private void joinLiveCourse(int position) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OkGo.getInstance().cancelTag(SearchListActivity.this);
            }
        });
        liveParam = new LearnLiveHttpParam();
        liveParam.courseId = searchResult.getData().get(position).getId();
        // Only the course id comes from the user's choice; the teacher is sent blank and the month
        // as zero.
        liveParam.teacherId = "";
        liveParam.month = 0;
        httpManager.doPostTestHttp(liveParam);
    }
    private void requestSearchList() {
        // The loading layout stays in Loading until onSuccess sets it to Success or Empty.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        String keyword = getIntent().getStringExtra("search");
        searchParam = new SearchListHttpParam();
        searchParam.KeyWord = keyword;
        // The type is passed on exactly as received, which is "video" or "liveStream" when the
        // screen is opened from SearchActivity.
        searchParam.Type = getIntent().getStringExtra("class");
        httpManager.doPostHttp(searchParam);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        System.out.println("=====================" + result + "========================");
        if (searchParam != null && command == searchParam.getCommand()) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            searchResult = JSON.parseObject(result, SearchResult.class);
            // An empty data list switches the layout to Empty and leaves the list with no adapter.
            if (searchResult.getData().size() > 0) {
                search_list.setAdapter(new SearchResultAdapter(searchResult, this));
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        } else if (liveParam != null && command == liveParam.getCommand()) {
            progressDialog.dismiss();
            SectionLiveData liveData = JSON.parseObject(result, SectionLiveData.class);
            // When the result is not 1, an empty data list gives one message and any other reply
            // gives another.
            if (liveData.getResult() == 1) {
                // A user who is not logged in goes straight to the live screen; a logged-in user
                // also needs "rongStatus" to be "success", so the chat user info can be set first.
                if (!LoginUtil.isLoggedIn(activity)) {
                    // Only the first live section is posted, with the string event beside it, both
                    // sticky so LiveActivity can pick them up after it launches.
                    EventBus.getDefault().postSticky(liveData.getData().get(0));
                    EventBus.getDefault().postSticky("刷新");
                    Intent intent = new Intent(SearchListActivity.this, LiveActivity.class);
                    startActivity(intent);
                } else {
                    if (SpUtils.getString(this, "rongStatus").equals("success")) {
                        EventBus.getDefault().postSticky(liveData.getData().get(0));
                        EventBus.getDefault().postSticky("刷新");
                        // Builds the chat user from the stored user id, nick name and icon before
                        // the launch.
                        ChatManager.setUserInfo(new UserInfo(SpUtils.getString(this, "userId"),
                                SpUtils.getString(this, "nickName"),
                                Uri.parse(SpUtils.getString(this, "icon"))));
                        Intent intent = new Intent(SearchListActivity.this, LiveActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();
                    }

                }
            } else if (liveData.getData().size() == 0) {
                Toast.makeText(this, "暂无直播", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
