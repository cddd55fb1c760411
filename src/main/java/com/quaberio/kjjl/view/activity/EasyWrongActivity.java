/*
 * Shows a course's easy-wrong questions as an expandable list of chapters and sub-chapters, and
 * opens a test when a sub-chapter is tapped. The activity registers with EventBus before its views
 * are set up and gets the course id from a sticky CourseIdEvent. It then posts a signed JSON
 * request, and the reply moves the LoadingLayout into its success, empty or error state and fills
 * the list adapter. The course id is kept so the reload button can repeat the same request.
 * onDestroy unregisters and cancels the requests tagged with this activity.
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

public class EasyWrongActivity extends BaseActivity {

    @BindView(R.id.easy_wrong_back)
    ImageView easy_wrong_back;
    @BindView(R.id.easy_wrong_lv)
    ExpandableListView easy_wrong_lv;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Course id from the last CourseIdEvent, kept so retryListener can send the same request
     * again.
     */
    String wrongId;

    /**
     * Last parsed reply. The child-click listener indexes into its data at tap time, so it must
     * hold the same data the adapter was built from.
     */
    private com.quaberio.kjjl.bean.resp.AllWrongbookData wrongBook;

    @Override
    public int getLayoutId() {
        return R.layout.activity_easy_wrong;
    }

    /**
     * Registering subscribes to the sticky CourseIdEvent. If one was already posted,
     * getEasyWrongId runs during this register call and starts the request.
     */
    @Override
    protected void beforeInit() {
        super.beforeInit();
        //订阅粘性事件
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //4: 加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(retryListener);

    }

    /**
     * Resends the request with the stored wrongId when the user presses reload on the layout.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            loadWrongBook(wrongId);

        }
    };

    /**
     * 接收粘性事件（Sticky）
     *
     * @param event 接收到的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getEasyWrongId(CourseIdEvent event) {
        // Runs on the posting thread; for an event that was already sticky, that is the thread
        // that called register.
        wrongId = event.getId();
        loadWrongBook(wrongId);

    }

    /**
     * 加载错题
     */
    private void loadWrongBook(String wrongid) {
        // Every bean field is set before SignUtils.sign so that the signature sent as the md5
        // query parameter is computed from the same bean that is serialized as the body below.
        GetAllQuestionBean queflyBean = new GetAllQuestionBean(9);
        queflyBean.setId(wrongid);
        queflyBean.setCategory(2);
        queflyBean.setType("easywrong");
        String sign = SignUtils.sign(queflyBean);
        // The activity tag lets onDestroy cancel this request through cancelTag.
        PostRequest request = (PostRequest) OkGo.post("http://interface.exam-app.example/getdata.ashx?md5=" + sign).tag(this);
        request.upJson(JSON.toJSONString(queflyBean)).execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failures are handed to ErrorHelper together with the loading layout, which owns
                // the reload button.
                ErrorHelper.showError(response.getException(), mLoadingLayout);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only successful responses are handled; otherwise this callback changes nothing.
                if (response.isSuccessful()) {
                    //0: 成功
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    // The layout is switched to Success first, and the branches below may then
                    // move it on to Empty or Error.
                    wrongBook = JSON.parseObject(response.body(), AllWrongbookData.class);
                    // An empty errorMsg means no server error. In that case a non-empty data list
                    // becomes the adapter, and an empty one shows the empty state with 暂无题目. A
                    // non-empty errorMsg shows the error state with that message.
                    if (wrongBook.getErrorMsg().equals("")) {
                        if (wrongBook.getData().size() > 0) {
                            WrongbookExpandAdapter wrongbookExpandAdapter = new WrongbookExpandAdapter(EasyWrongActivity.this, wrongBook.getData(), "easywrong");
                            easy_wrong_lv.setAdapter(wrongbookExpandAdapter);
                        } else {
                            if (!wrongBook.getErrorMsg().equals("")) {
                                mLoadingLayout.setEmptyText(wrongBook.getErrorMsg());
                            }
                            mLoadingLayout.setEmptyText("暂无题目");
                            //1: 空
                            mLoadingLayout.setStatus(LoadingLayout.Empty);

                        }
                    } else {
                        mLoadingLayout.setErrorText(wrongBook.getErrorMsg());
                        //2: 错误
                        mLoadingLayout.setStatus(LoadingLayout.Error);
                    }
                    // The child listener is attached after every successful response, including
                    // empty and error ones, and replaces any listener set earlier.
                    easy_wrong_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // A user who is not logged in is sent to LoginActivity, and no test is
                            // started.
                            if (!LoginUtil.isLoggedIn(activity)) {
                                navigateTo(LoginActivity.class);
                            } else {
                                // Example: tapping child 1 of group 0 uses the id and name of the
                                // second chaptersonlist entry in the first data group, with that
                                // group's id as the second ChapterEvent argument.
                                int chapId = wrongBook.getData().get(groupPosition).getChaptersonlist().get(childPosition).getId();
                                // Posted as sticky so the event stays on the bus for subscribers
                                // that register after this post, before TestActivity is started.
                                EventBus.getDefault().postSticky(new ChapterEvent(0, wrongBook.getData().get(groupPosition).getId(),
                                        chapId, "易错题", "easywrong", 2, wrongBook.getData().get(groupPosition).
                                        getChaptersonlist().get(childPosition).getName()));
                                startActivity(new Intent(EasyWrongActivity.this, TestActivity.class));
                                // The tapped group is collapsed so the list is folded again when
                                // the user comes back.
                                easy_wrong_lv.collapseGroup(groupPosition);
                            }
                            return false;
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.easy_wrong_back)
    public void setEasy_wrong_back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
        // Requests still running under this activity's tag are cancelled.
        OkGo.getInstance().cancelTag(this);

    }
}
