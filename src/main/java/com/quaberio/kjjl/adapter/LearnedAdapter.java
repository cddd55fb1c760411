/*
 * Feeds an ExpandableListView of learning records: each group is a LearnedData.DataBean whose time
 * string is the header, and its children are the entries of its course log, showing course,
 * chapter and video names. Counts and views are read straight from the list passed in, so changes
 * to it appear once the adapter is notified.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.LearnedData;

import java.util.List;

public class LearnedAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * Each group's getCourseLog must return a non-null list, since child counts and child views
     * index into it directly.
     */
    private List<LearnedData.DataBean> groups;

    public LearnedAdapter(List<LearnedData.DataBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).getCourseLog().get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child id is its index within its group, so different groups reuse the same ids; group
        // ids are likewise positions.
        return i1;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is given; otherwise its three text views
        // come from the holder in the tag and receive course, chapter and video names.
        LearnedCourseHolder learnedCourseHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_plan, null);
            learnedCourseHolder = new LearnedCourseHolder();
            learnedCourseHolder.titleView = (TextView) view.findViewById(R.id.tv_date_plan);
            learnedCourseHolder.chapterView = (TextView) view.findViewById(R.id.tv_course_type);
            learnedCourseHolder.videoView = (TextView) view.findViewById(R.id.tv_course_plan);
            view.setTag(learnedCourseHolder);
        } else {
            learnedCourseHolder = (LearnedCourseHolder) view.getTag();
        }
        learnedCourseHolder.titleView.setText(groups.get(i).getCourseLog().get(i1).getCourseName());
        learnedCourseHolder.chapterView.setText(groups.get(i).getCourseLog().get(i1).getChapterName());
        learnedCourseHolder.videoView.setText(groups.get(i).getCourseLog().get(i1).getVideoName());
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return groups.get(i).getCourseLog().size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // Group headers reuse views the same way, with a single date text view filled from
        // getTimeStr.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_plan_group, null);
            groupHolder = new GroupHolder();
            groupHolder.timeView = (TextView) view
                    .findViewById(R.id.tv_date);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }

        groupHolder.timeView.setText(groups.get(i).getTimeStr());

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class LearnedCourseHolder {
        TextView titleView;
        TextView chapterView;
        TextView videoView;
    }

    class GroupHolder {
        TextView timeView;
    }
}
