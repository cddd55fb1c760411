/*
 * Lists the sections of a course and marks the one being played. Binding registers the fragment
 * with EventBus and shows the loading state. A sticky LiveIdEvent then supplies the course and the
 * section to preselect, and sends the request. onSuccess parses the SectionLiveData reply, posts
 * it, builds the adapter once, selects the matching section and posts one LiveAuthEvent for it. A
 * tap on a row posts events for that section and moves the selection. onDestroy removes the sticky
 * events and unregisters.
 */
package com.quaberio.kjjl.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CatalogAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.LearnLiveHttpParam;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.LiveAuthEvent;
import com.quaberio.kjjl.event.LiveIdEvent;
import com.quaberio.kjjl.event.OrderEvent;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录Fragment
 */

public class CatalogFragment extends BaseFragment {

    @BindView(R.id.catalog_loading)
    LoadingLayout catalog_loading;
    @BindView(R.id.catalog_lv)
    ListView catalog_lv;

    private CatalogAdapter catalogAdapter;
    /**
     * Saved in onAttach and used as the adapter's context.
     */
    private Activity activity2;
    /**
     * Guards against a second adapter: later replies still replace sectionData and move the
     * selection, but the list keeps the adapter built from the first reply.
     */
    private boolean adapterReady = false;
    /**
     * Makes sure the LiveAuthEvent for the preselected section is posted only once per fragment.
     */
    private boolean playEventSent = false;
    /**
     * The section id from LiveIdEvent; onSuccess compares it with each returned section to
     * preselect one.
     */
    private int sectionId;
    private LearnLiveHttpParam liveParam;
    private SectionLiveData sectionData;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Because the subscribers are sticky, a LiveIdEvent posted before this registration is
        // still delivered to this fragment right away.
        EventBus.getDefault().register(this);
        catalog_loading.setStatus(LoadingLayout.Loading);
    }

    //课程直播详情
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLiveEvent(LiveIdEvent e) {
        // Stored before the request goes out so the reply can be matched to a section.
        sectionId = e.getSectionId();
        liveParam = new LearnLiveHttpParam();
        liveParam.courseId = e.getCourseId();
        liveParam.teacherId = "";
        liveParam.month = 0;
        httpHelper.doPostHttp(liveParam);
    }

    //读取订单号后总是抛出空指针异常
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderEvent(OrderEvent e) {
        e.getOrderId();
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity2 = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only the ones this fragment used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int i, String s) {
        super.onSuccess(i, s);
        //课程章节
        if (liveParam != null && i == liveParam.getCommand()) {
            // The Success status is set first and switched to Error below when the result is not
            // 1.
            catalog_loading.setStatus(LoadingLayout.Success);
            sectionData = JSON.parseObject(s, SectionLiveData.class);
            if (sectionData.getResult() == 1) {
                // The whole reply is posted to other subscribers on every successful response,
                // including repeats.
                EventBus.getDefault().post(sectionData);
                if (!adapterReady) {
                    catalogAdapter = new CatalogAdapter(activity2, sectionData.getData());
                    catalog_lv.setAdapter(catalogAdapter);
                    adapterReady = true;
                }
            } else {
                catalog_loading.setStatus(LoadingLayout.Error);
                return;
            }
            //默认选中
            for (int j = 0; j < sectionData.getData().size(); j++) {
                // Each section is checked; with ids 5, 7, 9 and sectionId 7, position 1 is
                // selected and the list scrolls there. If several sections match, the last one
                // stays selected, but only the first gets a LiveAuthEvent.
                if (sectionData.getData().get(j).getSectionId() == sectionId) {
                    catalogAdapter.setSelectedPosition(j);
                    catalogAdapter.notifyDataSetInvalidated();
                    catalog_lv.setSelection(j);
                    if (!playEventSent) {
                        EventBus.getDefault().post(new LiveAuthEvent(sectionData.getData().get(j).getIsFree(),
                                sectionData.getData().get(j).getPlayState(),
                                sectionData.getData().get(j).getPlayback(),
                                sectionData.getData().get(j).getName(),
                                sectionData.getData().get(j).getTime(),
                                sectionData.getData().get(j).getCourseName(),
                                sectionData.getData().get(j).getTeacherName(),
                                sectionData.getData().get(j).getCourseUrl(),
                                sectionData.getData().get(j).getRtmpUrl()));
                        playEventSent = true;
                    }
                }
            }
        }
    }

    @OnItemClick(R.id.catalog_lv)
    public void setCatalog_lv(int i) {
        // Subscribers receive three events in order: this String, then the section bean, then its
        // LiveAuthEvent.
        EventBus.getDefault().post("不刷新");
        // The tapped position is used directly as an index into the latest reply's list.
        EventBus.getDefault().post(sectionData.getData().get(i));
        EventBus.getDefault().post(new LiveAuthEvent(sectionData.getData().get(i).getIsFree(),
                sectionData.getData().get(i).getPlayState(),
                sectionData.getData().get(i).getPlayback(),
                sectionData.getData().get(i).getName(),
                sectionData.getData().get(i).getTime(),
                sectionData.getData().get(i).getCourseName(),
                sectionData.getData().get(i).getTeacherName(),
                sectionData.getData().get(i).getCourseUrl(),
                sectionData.getData().get(i).getRtmpUrl()));
        catalogAdapter.setSelectedPosition(i);
        catalogAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog;
    }
}
