/*
 * Shows the sub-lessons of one live course. The course arrives as a sticky EventBus event once
 * initEvent registers the activity; the handler stores it and starts a signed JSON POST. The reply
 * either fills the ListView through LiveSectionAdapter or switches the LoadingLayout to its empty
 * or error state. The reload listener reruns the same request with the stored course. onDestroy
 * unregisters from the bus and cancels requests tagged with this activity.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.LiveSectionAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.SectionLiveBean;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播课程的子页面
 * 该页面显示直播的子课程
 * 直播课的详细页面
 */
public class SectionLiveActivity extends BaseActivity {
    @BindView(R.id.section_live_back)
    ImageView section_live_back;
    @BindView(R.id.section_live_title)
    TextView section_live_title;

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.section_lv)
    ListView section_lv;

    /**
     * Course received from the sticky event. loadLiveCourses reads its id from here and the retry
     * listener passes it again, so it must be set before any request is made.
     */
    private LearnLiveData.DataBean liveBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_section_live;
    }

    /**
     * Because the subscription is sticky, a DataBean posted before this activity registered is
     * delivered during register() on the registering thread. So the bound views must already exist
     * when initEvent runs, since the handler immediately touches mLoadingLayout.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void SectionLiveId(LearnLiveData.DataBean aboutCourRespond) {
        //传递过来的直播课程
        liveBean=aboutCourRespond;
        //显示子目录
        loadLiveCourses(aboutCourRespond);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels in-flight requests carrying this activity as tag, so pending course loads stop
        // together with the screen.
        OkGo.getInstance().cancelTag(this);
    }

    @OnItemClick(R.id.section_lv)
    public void setSection_lv(int position) {
    }

    @OnClick(R.id.section_live_back)
    public void setSection_live_back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The retry action of the loading layout reloads with the stored course.
        mLoadingLayout.setOnReloadListener(retryListener);

    }


    //请求子目录课程
    private void loadLiveCourses(final LearnLiveData.DataBean liveBean){
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        SectionLiveBean sectionLiveBean=new SectionLiveBean(42);
        // The id is read from the field, not the parameter. Both callers pass that same field
        // object: SectionLiveId assigns it first, and the retry listener passes it directly.
        sectionLiveBean.setCourseId(this.liveBean.getId());
        sectionLiveBean.setTeacherId("");
        sectionLiveBean.setMonth(0);
        // The query carries a signature computed from the bean, and the body is the same bean as
        // JSON. The tag lets onDestroy cancel the call.
        OkGo.<String>post("http://interface.example/data.ashx?md5="+ SignUtils.sign(sectionLiveBean))
                .tag(this)
                .upJson(JSON.toJSONString(sectionLiveBean))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (response.isSuccessful()){
                            // Success is set before the result code is checked. A non-1 result
                            // then switches the layout on to Empty.
                            mLoadingLayout.setStatus(LoadingLayout.Success);
                            SectionLiveData sectionLiveData = JSON.parseObject(response.body(), SectionLiveData.class);
                            // A result of 1 fills the list with the returned sections. Any other
                            // result shows the empty state: for example, result 0 with errorMsg ""
                            // gets the default no-live-course text, while a non-empty errorMsg is
                            // shown as is.
                            if (sectionLiveData.getResult()==1){
                                section_lv.setAdapter(new LiveSectionAdapter(SectionLiveActivity.this,sectionLiveData.getData(),liveBean));
                            }else {
                                if (sectionLiveData.getErrorMsg().equals("")){
                                    mLoadingLayout.setEmptyText("抱歉，暂无直播课");
                                }else {
                                    mLoadingLayout.setEmptyText(sectionLiveData.getErrorMsg());
                                }

                                mLoadingLayout.setStatus(LoadingLayout.Empty);

                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Request failures are handed to ErrorHelper together with the loading
                        // layout, passing the exception carried by the response.
                        ErrorHelper.showError(response.getException(),mLoadingLayout);
                    }
                });
    }

    /**
     * Created with the activity, but liveBean is read only when reload is tapped, so it uses
     * whatever course was stored last.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            loadLiveCourses(liveBean);

        }
    };
}
