/*
 * Drives an expandable list whose groups are the categories in AllQuestionCateData and whose
 * single child per group is a grid of that category's subjects. Tapping a grid cell saves the
 * subject's name and id and the category id through SpUtils, then posts the string "changeTitle"
 * on the default EventBus so subscribers can react to the new choice. Child rows are reused
 * through a holder tag, while group rows are inflated anew on every call.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllQuestionCateData;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;

public class SubjectExpandAdapter extends BaseExpandableListAdapter {
    private AllQuestionCateData data;
    private Context context;

    public SubjectExpandAdapter(AllQuestionCateData data, Context context) {
        this.data = data;
        this.context = context;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.getData().get(groupPosition).getSubject().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child position, which is always 0 here since each group has one child.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubjectGridViewHolder holder = null;
        if (convertView == null) {
            holder = new SubjectGridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_grid, null);

            holder.gridView = convertView.findViewById(R.id.grid_subject);

            convertView.setTag(holder);
        } else {
            holder = (SubjectGridViewHolder) convertView.getTag();
        }
        // A new SubjectAdapter is set on every bind because a recycled grid may have shown another
        // group's subjects.
        holder.gridView.setAdapter(new SubjectAdapter(context, data.getData().get(groupPosition).getSubject()));
        // The listener captures groupPosition, so it is replaced on every bind too; position here
        // is the tapped grid cell, not a child of the expandable list.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Written before the post below, in this order: subject name, category id under
                // "lid", then subject id, with both ids saved as strings.
                SpUtils.put(context, "exercise_subject", data.getData().get(groupPosition).getSubject().get(position).getName());
                SpUtils.put(context, "lid", data.getData().get(groupPosition).getId() + "");
                SpUtils.put(context, "exercise_id", data.getData().get(groupPosition).getSubject().get(position).getId() + "");
                EventBus.getDefault().post("changeTitle");
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // each group shows all its subjects in a single grid child
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.getData().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.getData().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row and holder are made on every call; convertView is not reused and the holder is
        // not stored as a tag.
        SubjectGroupViewHolder viewHolder = new SubjectGroupViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_group, null);
        viewHolder.nameView = convertView.findViewById(R.id.tv_subject);
        viewHolder.nameView.setText(data.getData().get(groupPosition).getName());
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class SubjectGridViewHolder {
        MyGridView gridView;
    }

    class SubjectGroupViewHolder {
        TextView nameView;
    }

}
