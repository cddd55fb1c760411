/*
 * Shows the user's collected courses in a list that sits inside a LoadingLayout, which moves
 * through the Loading, Success, Empty and Error states. initData and the layout's reload action
 * both call requestData, which posts a new request; the outcome comes back through the onSuccess
 * and onFail callbacks. A successful response is parsed and kept in response, and the item-click
 * handler reads that same list to build a sticky CourseEvent before it opens LearnActivity.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CollectCourseAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.GetMyColectHttpParam;
import com.quaberio.kjjl.bean.resp.HttpResponseResult;
import com.quaberio.kjjl.bean.resp.MyCourseData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectFragment extends BaseFragment {
    @BindView(R.id.collect_loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.my_collect_lv)
    ListView my_collect_lv;
    /**
     * Holds the last parsed reply. It stays null until the first success, and item clicks index
     * into its data list.
     */
    private HttpResponseResult<List<MyCourseData>> response;
    /**
     * Replaced on every request; onSuccess compares the incoming commandId with the newest param's
     * command.
     */
    private GetMyColectHttpParam param;

    private void requestData() {
        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        param = new GetMyColectHttpParam();
        httpHelper.doPostHttp(param);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // retryListener is a field initializer, so it is already set when this runs. The reload
        // action on the Error or Empty view calls requestData again.
        mLoadingLayout.setOnReloadListener(retryListener);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void onFail(int commandId, String failMsg) {
        // This runs for every failure, whatever its commandId, and always switches the layout to
        // Error.
        super.onFail(commandId, failMsg);
        // error
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int commandId, String response) {
        super.onSuccess(commandId, response);
        // Replies to other commands that pass through the shared callback are ignored here.
        if (commandId == param.getCommand()) {
            // content
            mLoadingLayout.setStatus(LoadingLayout.Success);
            this.response = JSON.parseObject(response, new TypeReference<HttpResponseResult<List<MyCourseData>>>() {
            });
            // A non-empty list goes to a new adapter each time. An empty list shows the text "No
            // collected courses yet" in the Empty state.
            if (this.response.getData().size() > 0) {
                CollectCourseAdapter adapter = new CollectCourseAdapter(getActivity(), this.response.getData());
                my_collect_lv.setAdapter(adapter);
            } else {
                mLoadingLayout.setEmptyText("暂无收藏课程");
                // empty
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @OnItemClick(R.id.my_collect_lv)
    public void setMy_course_lv(int pos) {
        // pos maps straight onto the response data, because the adapter was built from that same
        // list in that order.
        int courseId = this.response.getData().get(pos).getId();
        String title = this.response.getData().get(pos).getCourseName();
        String imageUrl = this.response.getData().get(pos).getCover();
        CourseEvent event = new CourseEvent(courseId, imageUrl, title, null);
        event.setOpenLearn(true);
        // Posted sticky, so LearnActivity, which is started only after this line, still receives
        // the event when it registers with EventBus.
        EventBus.getDefault().postSticky(event);
        Intent it = new Intent(getActivity(),LearnActivity.class);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    /**
     * Shared by bindViews; each reload runs the full request cycle again, starting with the
     * Loading state.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View input) {
            requestData();
        }
    };
}
