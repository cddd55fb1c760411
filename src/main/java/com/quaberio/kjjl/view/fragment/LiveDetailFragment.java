/*
 * Shows a live course's details from sticky EventBus events and asks the server whether the user
 * can already watch it. Registering in initData replays the latest LiveAuthEvent, LiveIdEvent and
 * SectionLiveData.DataBean to the subscribers on the main thread. The id event sends the access
 * request, and onSuccess hides the price and purchase button when access is granted. The purchase
 * click reads the course id and the stored section, so both events must arrive before it.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.RequestLiveAuthHttpParam;
import com.quaberio.kjjl.bean.resp.LiveIsLookData;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.LiveAuthEvent;
import com.quaberio.kjjl.event.LiveIdEvent;
import com.quaberio.kjjl.event.PurchaseEvent;
import com.quaberio.kjjl.util.JsonUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.PurchaseActivity;
import com.quaberio.kjjl.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailFragment extends BaseFragment {
    @BindView(R.id.live_detail_title)
    TextView live_detail_title;
    @BindView(R.id.live_detail_price)
    TextView live_detail_price;
    @BindView(R.id.live_detail_time)
    TextView live_detail_time;
    @BindView(R.id.live_detail_speaker)
    TextView live_detail_speaker;
    @BindView(R.id.live_detail_open_course)
    TextView live_detail_open_course;
    @BindView(R.id.live_detail_info)
    TextView live_detail_info;
    @BindView(R.id.live_detail_teacher_icon)
    CircleImageView live_detail_teacher_icon;
    @BindView(R.id.live_detail_teacher)
    TextView live_detail_teacher;
    @BindView(R.id.live_detail_teacher_info)
    TextView live_detail_teacher_info;

    /**
     * Last room data received; the purchase click dereferences it, so it must be set first.
     */
    private SectionLiveData.DataBean liveSection;
    private String courseId;
    private RequestLiveAuthHttpParam authParam;
    /**
     * Read by onSuccess when the reply arrives, so it counts only if the LiveAuthEvent came first;
     * otherwise it is still 0.
     */
    private int authFlag;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLiveAuthEvent(LiveAuthEvent event) {
        live_detail_time.setText("开课时间："+event.getStartTime());
        authFlag = event.getAuthFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLiveEvent(LiveIdEvent event) {
            // Text form of the id for PurchaseEvent, e.g. id 42 becomes "42"; the request param
            // keeps the raw value.
            courseId = ""+event.getCourseId();
            authParam = new RequestLiveAuthHttpParam();
            authParam.courseId = event.getCourseId();
            // The reply comes back through onSuccess, matched by this param's command id.
            httpHelper.doPostHttp(authParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRoomData(SectionLiveData.DataBean data){
        liveSection = data;
        data.getCourseName();

        Glide.with(this).load(data.getTeacherPortraitUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(live_detail_teacher_icon);
        live_detail_title.setText(data.getName());
        live_detail_speaker.setText("主讲："+data.getTeacherName());
        live_detail_price.setText("¥ "+data.getPrice());

        // Only an empty string counts as missing, so these getters must not return null; each
        // empty field falls back to fixed placeholder text.
        if (data.getTeacherName().equals("")){
            live_detail_teacher.setText("示例学堂老师");
        }else{
            live_detail_teacher.setText(data.getTeacherName());
        }
        if (data.getTeacherDetail().equals("")){
            live_detail_teacher_info.setText("　　暂无");
        }else{
            live_detail_teacher_info.setText("　　"+data.getTeacherDetail());
        }

        if (data.getLivingDetail().equals("")){
            live_detail_info.setText("　　暂无介绍");
        }else{
            live_detail_info.setText("　　"+data.getLivingDetail());
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Sticky events that were already posted are delivered at once on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no further events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int id, String response) {
        super.onSuccess(id, response);
        // authParam stays null until a LiveIdEvent arrives, so earlier responses, and replies to
        // other requests, are ignored.
        if (authParam!=null){
            if (id == authParam.getCommand()) {
                LiveIsLookData liveData = JsonUtils.fromJson(response, LiveIsLookData.class);
                if (liveData.getResult() == 1) {
                    // A value of 1 in either the server's jurisdiction flag or the auth event's
                    // flag hides both the purchase button and the price.
                    if (liveData.getHaveJurisdiction() == 1 || authFlag == 1){
                        live_detail_open_course.setVisibility(View.GONE);
                        live_detail_price.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_detail;
    }


    @OnClick(R.id.live_detail_open_course)
    public void setLive_detail_open_course() {
        if (LoginUtil.isLoggedIn(getActivity())){
            // Posted sticky so the purchase data stays available to subscribers that register
            // after this call.
            EventBus.getDefault().postSticky(new PurchaseEvent(6, courseId,liveSection.getPrice(),liveSection.getOldPrice(),liveSection.getCover(),liveSection.getName()));
            startActivity(new Intent(getActivity(), PurchaseActivity.class));
        }else{
            // Users who are not logged in go to LoginActivity, and no purchase data is posted.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
