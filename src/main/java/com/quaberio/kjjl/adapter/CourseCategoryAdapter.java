/*
 * Backs an ExpandableListView in which each group is a course category with its name as the
 * header. Each group has exactly one child row: a MyGridView that shows every course of that
 * category through a CateCourseAdapter. Clicking a course opens LearnActivity when LoginUtil
 * reports a logged-in user, after first posting a sticky CourseEvent that describes the course and
 * is set to play on open. Otherwise the click opens LoginActivity. The grid gets a fresh adapter
 * each time a child view is bound.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.CateData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CourseCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the grid last bound by getChildView and is overwritten on every call.
     */
    private MyGridView currentGrid;
    private List<CateData.CatelistBean> categories;
    private Context context;

    public CourseCategoryAdapter(List<CateData.CatelistBean> categories, Context context, ExpandableListView mExpandableListView) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Returns the category's whole course list whatever childPosition is, because the group's
     * single child is the grid of all its courses.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getCourseList();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The inflated layout's root must be a MyGridView, because the view is cast to one below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_group_content, null);
        }
        currentGrid = (MyGridView) convertView;
        CateCourseAdapter adapter = new CateCourseAdapter(categories.get(groupPosition).getCourseList(), context);
        currentGrid.setAdapter(adapter);
        // The listener captures groupPosition, so the clicked grid position indexes into that
        // category's course list.
        currentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (LoginUtil.isLoggedIn(context)) {
                    int courseId = categories.get(groupPosition).getCourseList().get(position).getId();
                    String cover = categories.get(groupPosition).getCourseList().get(position).getCover();
                    String courseName = categories.get(groupPosition).getCourseList().get(position).getCourseName();
                    // The last constructor argument is passed as null. postSticky keeps the event,
                    // so subscribers that register after this post still receive it.
                    CourseEvent event = new CourseEvent(courseId, cover, courseName, null);
                    event.setPlayOnOpen(true);
                    EventBus.getDefault().postSticky(event);
                    context.startActivity(new Intent(context, LearnActivity.class));
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });


        return convertView;
    }

    /**
     * Always one child per group: the grid holding every course of the category.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_group_item, null);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }

        String title = categories.get(groupPosition).getName();
        holder.titleView.setText(title);

        return convertView;
    }

    /**
     * Ids are positions, so they stay stable only while the category list keeps its order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView titleView;
    }
}
