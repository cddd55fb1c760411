/*
 * Lists a course's exercise chapters and their sub-chapters, and starts a chapter test when a
 * sub-chapter is picked. The activity registers with EventBus in beforeInit, takes the course id
 * from a sticky CourseIdEvent and sends a signed JSON request tagged with itself. The result
 * drives the LoadingLayout and the list adapter. A group with no questions shows a toast and does
 * not expand; a child opens LoginActivity, or posts a sticky ChapterEvent and starts TestActivity.
 * The stored id lets reload repeat the request, and onDestroy unregisters and cancels the tagged
 * requests.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ExerciseChapterAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.GetAllCourseExerciseBean;
import com.quaberio.kjjl.bean.resp.ExerciseChapterlistData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseActivity extends BaseActivity {



    @BindView(R.id.exercise_chapter_expand_list)
    ExpandableListView exercise_chapter_expand_list;

    @BindView(R.id.exercise_chapter_back)
    LinearLayout exercise_chapter_back;
    @BindView(R.id.exercise_loading)
    LoadingLayout mLoadingLayout;

    /**
     * Course id from the last CourseIdEvent, reused by retryListener.
     */
    private String chapterId;

    /**
     * Last parsed reply. Both click listeners index into its data at tap time.
     */
    private ExerciseChapterlistData chapterList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_chapter;
    }

    /**
     * Registering here delivers an already-posted sticky CourseIdEvent to getexerciseId during the
     * register call, which starts loading.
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
     * Puts the layout back into Loading before resending, so the error view is replaced by
     * progress while the request runs.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            mLoadingLayout.setStatus(LoadingLayout.Loading);
            loadChapters(chapterId);

        }
    };

    /**
     * 接收粘性事件（Sticky）
     *
     * @param event 接收到的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getexerciseId(CourseIdEvent event) {
        chapterId = event.getId();
        loadChapters(chapterId);

    }

    /**
     * 章节练习
     */
    private void loadChapters(String id) {
        // The bean is signed before it is serialized, so the md5 query parameter is computed from
        // the same fields as the body.
        GetAllCourseExerciseBean getAllCourseExerciseBean = new GetAllCourseExerciseBean(6);
        getAllCourseExerciseBean.setId(id);
        String sign = SignUtils.sign(getAllCourseExerciseBean);
        PostRequest request = (PostRequest) OkGo.post("http://interface.exam-app.example/getdata.ashx?md5=" + sign).tag(this);
        request.upJson(JSON.toJSONString(getAllCourseExerciseBean)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                response.getException().toString();
                ErrorHelper.showError(response.getException(), mLoadingLayout);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only successful responses are handled; otherwise the layout keeps its current
                // state.
                if (response.isSuccessful()) {
                    //0: 成功
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    chapterList = JSON.parseObject(response.body(), ExerciseChapterlistData.class);
                    // Only the size of data picks between the list and the empty state. errorMsg
                    // is used as the empty text only when it is non-empty; otherwise the layout's
                    // current empty text stays.
                    if (chapterList.getData().size() > 0) {
                        ExerciseChapterAdapter exerciseChapterAdapter = new ExerciseChapterAdapter(ExerciseActivity.this, chapterList.getData());
                        exercise_chapter_expand_list.setAdapter(exerciseChapterAdapter);
                    } else {
                        if (!chapterList.getErrorMsg().equals("")) {
                            mLoadingLayout.setEmptyText(chapterList.getErrorMsg());
                        }
                        //1: 空
                        mLoadingLayout.setStatus(LoadingLayout.Empty);

                    }
                    // Returning true consumes the click, so the group does not expand. Example: a
                    // group with questionCount 0, or with an empty subject list, shows the toast
                    // and stays closed; either condition alone is enough.
                    exercise_chapter_expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            if (chapterList.getData().get(groupPosition).getQuestionCount()==0||chapterList.getData().get(groupPosition).getSubject().size()==0){
                                Toast.makeText(ExerciseActivity.this,"暂无题目！",Toast.LENGTH_SHORT).show();
                                return true;
                            }else {
                                return false;
                            }
                        }
                    });
                    exercise_chapter_expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Users who are not logged in go to LoginActivity, and no event is
                            // posted.
                            if (!LoginUtil.isLoggedIn(activity)) {
                                navigateTo(LoginActivity.class);
                            } else {
                                // Example: child 2 of group 1 uses the third subject of the second
                                // chapter, and that chapter's id is passed as the second
                                // ChapterEvent argument.
                                int chapId = chapterList.getData().get(groupPosition).getSubject().get(childPosition).getId();
                                // Posted as sticky so the event stays available to subscribers
                                // that register after this post, before TestActivity starts.
                                EventBus.getDefault().postSticky(new ChapterEvent(0, chapterList.getData().get(groupPosition).getId(), chapId,
                                        "章节练习", "chapters", 2,chapterList.getData().get(groupPosition).
                                        getSubject().get(childPosition).getName()));
                                startActivity(new Intent(ExerciseActivity.this, TestActivity.class));
                                // The group is collapsed so the list is folded when the user
                                // returns.
                                exercise_chapter_expand_list.collapseGroup(groupPosition);
                            }
                            return false;
                        }
                    });
                }

            }

        });
    }

    @OnClick(R.id.exercise_chapter_back)
    public void setExercise_chapter_back() {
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
