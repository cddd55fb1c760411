/*
 * Shows a course's exercise records in a ListView. The activity registers with EventBus in
 * beforeInit and takes the course id from a sticky CourseIdEvent. It builds the JSON body by hand,
 * adding userId only for a logged-in user, signs that exact string with md5 and posts it. A result
 * of 1 fills the list; any other result shows the empty state with the server message or a default
 * text.
 */
package com.quaberio.kjjl.view.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ExerciseRecordAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.resp.AllExericseRecordData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.net.UserSpUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseRecordActivity extends BaseActivity {


    @BindView(R.id.exercise_record_back)
    ImageView back;

    @BindView(R.id.record_lv)
    ListView record_lv;

    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Course id from the last CourseIdEvent.
     */
    private String recordId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_record;
    }

    @Override
    protected void beforeInit() {
        // Registering delivers an already-posted sticky CourseIdEvent to getcourseId during the
        // register call.
        super.beforeInit();
        //订阅粘性事件
        EventBus.getDefault().register(this);

    }


    /**
     * 接收粘性事件（Sticky）
     *
     * @param event 接收到的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getcourseId(CourseIdEvent event) {
        recordId = event.getId();
        loadRecords(recordId);

    }

    private void loadRecords(String id){
        //4: 加载中
        loading.setStatus(LoadingLayout.Loading);
        JSONObject jobject = new JSONObject();
        // Guests send no userId key at all, not an empty value.
        if (LoginUtil.isLoggedIn(activity)) {
            jobject.put("userId", UserSpUtils.getUserId());
        }
            jobject.put("command", 18);
            jobject.put("kid", id);
            // The md5 is taken from the same string that is uploaded, so the signature and the
            // body are built from identical text.
            String jsonStr = jobject.toJSONString();
            String md5 = SignUtils.md5(jsonStr);
            PostRequest request = (PostRequest) OkGo.post("http://interface.exam-app.example/getdata.ashx?md5=" + md5).tag(this);
            request.upJson(jsonStr).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ErrorHelper.showError(response.getException(), loading);

                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.isSuccessful()) {

                        AllExericseRecordData recordData = JSON.parseObject(response.body(), AllExericseRecordData.class);
                        // Only a result of 1 counts as success; a successful HTTP response with
                        // any other result goes to the empty state.
                        if (recordData.getResult()==1) {
                            //0: 成功
                            loading.setStatus(LoadingLayout.Success);
                            ExerciseRecordAdapter exerciseRecordAdapter = new ExerciseRecordAdapter(ExerciseRecordActivity.this, recordData.getData());
                            record_lv.setAdapter(exerciseRecordAdapter);
                        }else {
                            // Example: result 0 with an empty errorMsg shows 暂无做题记录哦, while a
                            // non-empty errorMsg is shown in its place.
                            if (recordData.getErrorMsg().equals("")){
                                loading.setEmptyText("暂无做题记录哦");
                            }else {
                                loading.setEmptyText(recordData.getErrorMsg());
                            }
                            //1: 空
                            loading.setStatus(LoadingLayout.Empty);
                        }
                    }

                }
            });

    }

    @OnClick(R.id.exercise_record_back)
    public void setBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops CourseIdEvent deliveries to the destroyed activity.
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }
}
