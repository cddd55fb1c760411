/*
 * Shows a course's exercises in a grid, driven by a course id that arrives as a sticky EventBus
 * event. Registering in initEvent delivers that event, which stores the id and posts a signed JSON
 * request. The reply either fills the grid through ExerciseTestAdapter or switches the loading
 * layout to its empty or error state. The stored id is reused when the user taps reload, and
 * onDestroy unregisters and cancels the request tied to this activity.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ExerciseTestAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.GetAllCourseExerciseBean;
import com.quaberio.kjjl.bean.resp.ExerciseTestData;
import com.quaberio.kjjl.bean.resp.HttpResponseResult;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseTestActivity extends BaseActivity {


    @BindView(R.id.exercise_test_back)
    LinearLayout exercise_test_back;
    @BindView(R.id.exercise_test_gv)
    GridView exercise_test_gv;
    @BindView(R.id.exercise_test_loading)
    LoadingLayout mLoadingLayout;

    private String courseId;
    private HttpResponseResult<List<ExerciseTestData>> result;
    /**
     * Reload depends on courseId having been set by getCourseid; before any event arrives,
     * loadExercises receives whatever the field holds.
     */
    private LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View view) {
            mLoadingLayout.setStatus(LoadingLayout.Loading);
            loadExercises(courseId);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts in the loading state because nothing is requested until the course id event comes
        // in.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(retryListener);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Because the subscriber is sticky, registering here hands over the last posted
        // CourseIdEvent at once, so loading begins during this call if an id was posted earlier.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs the handler on the thread that posts or registers, with no thread switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getCourseid(CourseIdEvent event) {
        this.courseId = event.getCourseId();
        loadExercises(courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with this activity, so pending loads for this screen are
        // stopped.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.exercise_test_back)
    public void setExercise_test_back() {
        finish();
    }


    private void loadExercises(String courseId) {
        GetAllCourseExerciseBean bean = new GetAllCourseExerciseBean(8);
        bean.setId(courseId);
        // The md5 query value is a signature SignUtils computes over the same bean that is sent as
        // the JSON body, so the bean must be fully set before both calls.
        OkGo.<String>post("http://interface.service.example/getdata.ashx?md5=" + SignUtils.sign(bean))
                .tag(this)
                .upJson(JSON.toJSONString(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // isSuccessful holds for HTTP codes 200 to 299; any other code shows the
                        // error view.
                        if (response.isSuccessful()) {
                            mLoadingLayout.setStatus(LoadingLayout.Success);
                            // The TypeReference keeps the generic element type, so the data list
                            // is parsed into ExerciseTestData objects.
                            result = JSON.parseObject(response.body(), new TypeReference<HttpResponseResult<List<ExerciseTestData>>>() {
                            });
                            // Each non-empty load builds a fresh adapter, replacing earlier grid
                            // contents.
                            if (result.getData().size()>0){
                                ExerciseTestAdapter adapter = new ExerciseTestAdapter(result.getData(), ExerciseTestActivity.this);
                                exercise_test_gv.setAdapter(adapter);
                            }else {
                                    // The server message replaces the layout's empty text only
                                    // when it is not the empty string.
                                    if (!result.getErrorMsg().equals("")) {
                                        mLoadingLayout.setEmptyText(result.getErrorMsg());
                                    }
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request failures go to ErrorHelper together with the loading layout it
                        // reports on.
                        ErrorHelper.showError(response.getException(), mLoadingLayout);
                    }
                });

    }
}
