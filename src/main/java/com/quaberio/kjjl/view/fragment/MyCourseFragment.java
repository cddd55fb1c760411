/*
 * Lists the courses the user is still taking and opens the one tapped. initData posts a
 * MyCompleteCourseHttpParam with type 0, and the LoadingLayout shows Loading until a reply or a
 * failure arrives. A matching reply is parsed into learningCourse and shown through
 * LearningCourseAdapter, or the Empty state is shown. Item clicks read the same list to post a
 * sticky CourseEvent before LearnActivity starts.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.LearningCourseAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.MyLearningCourse;
import com.quaberio.kjjl.bean.param.MyCompleteCourseHttpParam;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class MyCourseFragment extends BaseFragment {
    @BindView(R.id.course_loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.my_course_lv)
    ListView my_course_lv;

    private MyCompleteCourseHttpParam param;
    /**
     * Null until the first matching success; the click handler indexes its data list.
     */
    private MyLearningCourse learningCourse;

    private void requestData() {
        // loading
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        param = new MyCompleteCourseHttpParam();
        // Type 0 is sent here. The finished-course screen uses the same parameter class with type
        // 1.
        param.type = 0;
        httpHelper.doPostHttp(param);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void onFail(int commandId, String failMsg) {
        // Any failure, for any command, switches to Error. This class has no retry wired up.
        super.onFail(commandId, failMsg);
        // error
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int commandId, String response) {
        super.onSuccess(commandId, response);
        // Only the reply to the newest request updates the list.
        if (commandId == param.getCommand()) {
            // content
            mLoadingLayout.setStatus(LoadingLayout.Success);
            learningCourse = JSON.parseObject(response,MyLearningCourse.class);
            if (learningCourse.getData().size() > 0) {
                LearningCourseAdapter adapter = new LearningCourseAdapter(getActivity(), learningCourse.getData());
                my_course_lv.setAdapter(adapter);
            } else {
                // Shows "No courses in progress yet" when the list is empty.
                mLoadingLayout.setEmptyText("暂无学习中的课程");
                // empty
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @OnItemClick(R.id.my_course_lv)
    public void setMy_course_lv(int pos) {
        // pos lines up with the adapter's rows because both come from learningCourse's data list.
        int courseId = learningCourse.getData().get(pos).getId();
        String title = learningCourse.getData().get(pos).getCourseName();
        String imageUrl = learningCourse.getData().get(pos).getCover();
        CourseEvent event = new CourseEvent(courseId, imageUrl, title, null);
        event.setOpenLearn(true);
        // Sticky, so LearnActivity gets the course after it starts and registers.
        EventBus.getDefault().postSticky(event);
        Intent it = new Intent(getActivity(),LearnActivity.class);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        // This reuses the finished-course layout, which is where the course_loading_layout and
        // my_course_lv ids bound for this class come from.
        return R.layout.fragment_my_complete_course;
    }
}
