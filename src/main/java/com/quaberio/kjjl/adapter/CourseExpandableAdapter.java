/*
 * Shows course categories as an expandable list in which each group has exactly one child, a grid
 * of every course in that category. A group row shows the category name. The child inflates a grid
 * layout, hides its "more" toggle and binds a CourseListAdapter over the category's course list.
 * Tapping a course posts a sticky CourseEvent and opens LearnActivity, which can read the event
 * after it subscribes.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.request.CourseListBean;
import com.quaberio.kjjl.bean.resp.CategyIdData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<String> items = new ArrayList<>();
    private List<CategyIdData.DataBean.CateListBean> categories;

    public CourseExpandableAdapter(Context context, List<CategyIdData.DataBean.CateListBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Always one child per group, because a category's whole course list is drawn inside a
        // single grid view.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return categories.get(i);
    }

    @Override
    public Object getChild(int position, int i1) {
        // Matches getChildrenCount: the single child is the category's entire course list, not one
        // course.
        return categories.get(position).getCourseList();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // Group and child views are inflated anew on every call, and the recycled view argument is
        // ignored.
        return createGroupView(categories.get(i).getName(), i);
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

        return createChildView(categories.get(i).getCourseList());
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private View createGroupView(String name, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_course_group_item, null);
        TextView tvGroup = v.findViewById(R.id.tv_course_group_title);
        tvGroup.setText(name);

        return v;
    }

    private View createChildView(List<CourseListBean> courseList) {
        View v = LayoutInflater.from(context).inflate(R.layout.grid_home_course2, null);
        MyGridView gridView = v.findViewById(R.id.gv_course_grid);
        TextView moreView = v.findViewById(R.id.tv_more);

        //查看更多隐藏
        moreView.setVisibility(View.GONE);

        gridView.setAdapter(new CourseListAdapter(context, courseList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid positions index directly into courseList. This holds for the full list and
                // for the first-six sublist, since both start at index zero.
                int id = courseList.get(i).getId();
                String cover = courseList.get(i).getCover();
                String name = courseList.get(i).getCourseName();
                CourseEvent event = new CourseEvent(id, cover, name, null);
                event.setFromList(true);

                // The event is posted sticky before the activity starts, so LearnActivity receives
                // it when it registers with EventBus and does not miss it.
                EventBus.getDefault().postSticky(event);
                context.startActivity(new Intent(context, LearnActivity.class));
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text doubles as the toggle state. "查看更多" means collapsed, so a tap
                // binds the full list and relabels the button "收起". Any other text cuts the grid
                // back to the first six courses.
                if (moreView.getText().toString().equals("查看更多")) {
                    gridView.setAdapter(new CourseListAdapter(context, courseList));
                    moreView.setText("收起");
                } else {
                    // Collapsing uses subList(0, 6), which expects the category to hold at least
                    // six courses.
                    gridView.setAdapter(new CourseListAdapter(context, courseList.subList(0, 6)));
                    moreView.setText("查看更多");
                }
            }
        });

        return v;
    }

}
