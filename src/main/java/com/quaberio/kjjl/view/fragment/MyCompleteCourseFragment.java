/*
 * Lists the courses the user has finished and opens the one tapped. initData posts a
 * MyCompleteCourseHttpParam with type 1 and puts the LoadingLayout into Loading. onSuccess parses
 * the matching reply into learningCourse and shows it through CompleteCourseAdapter, or shows the
 * Empty state. The item-click handler reads the same learningCourse to post a sticky CourseEvent,
 * then starts LearnActivity.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CompleteCourseAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.MyLearningCourse;
import com.quaberio.kjjl.bean.param.MyCompleteCourseHttpParam;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class MyCompleteCourseFragment extends BaseFragment {
    @BindView(R.id.course_loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.my_course_lv)
    ListView my_course_lv;

    private MyCompleteCourseHttpParam param;
    /**
     * Null until the first matching success. Item clicks read its data list by position.
     */
    private MyLearningCourse learningCourse;

    private void requestData() {
        // loading
        loading_layout.setStatus(LoadingLayout.Loading);
        param = new MyCompleteCourseHttpParam();
        // Type 1 is what this screen sends. The in-progress list sends 0 with the same parameter
        // class.
        param.type = 1;
        httpHelper.doPostHttp(param);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void onFail(int commandId, String failMsg) {
        // Every failure switches to Error. No reload listener is attached in this class.
        super.onFail(commandId, failMsg);
        // error
        loading_layout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int commandId, String response) {
        super.onSuccess(commandId, response);
        // param is set in requestData before the post, so it is non-null by the time any reply
        // arrives.
        if (commandId == param.getCommand()) {
            // content
            loading_layout.setStatus(LoadingLayout.Success);
            // The whole reply is parsed as MyLearningCourse, and getData supplies the rows.
            learningCourse = JSON.parseObject(response,MyLearningCourse.class);
            if (learningCourse.getData().size() > 0) {
                CompleteCourseAdapter adapter = new CompleteCourseAdapter(getActivity(), learningCourse.getData());
                my_course_lv.setAdapter(adapter);
            } else {
                // Shows "No finished courses yet" when the returned list is empty.
                loading_layout.setEmptyText("暂无已学完的课程");
                // empty
                loading_layout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @OnItemClick(R.id.my_course_lv)
    public void setMy_course_lv(int pos) {
        // pos indexes the same list that was handed to the adapter, so the row and the course
        // match.
        int courseId = learningCourse.getData().get(pos).getId();
        String title = learningCourse.getData().get(pos).getCourseName();
        String imageUrl = learningCourse.getData().get(pos).getCover();
        CourseEvent event = new CourseEvent(courseId, imageUrl, title, null);
        event.setOpenLearn(true);
        // Sticky delivery lets LearnActivity, started just below, receive the event after it
        // registers.
        EventBus.getDefault().postSticky(event);
        Intent it = new Intent(getActivity(),LearnActivity.class);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_complete_course;
    }
}
