/*
 * Drives an expandable list of groups whose children are chapters, each child showing its name and
 * a done/total count. The done count comes from ExerciseDbManager under a key made of the chapter
 * id plus a one-letter suffix chosen by the type string, so one chapter keeps separate progress
 * for each type. Group rows show a name and an arrow that follows the expanded state, and child
 * rows hide their divider on a group's last child. Both row kinds are reused through holder tags.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;
import com.quaberio.kjjl.db.ExerciseDbManager;

import java.util.List;

public class WrongbookExpandAdapter extends BaseExpandableListAdapter {
    private List<AllWrongbookData.DataBean> groups;
    private Context context;
    /**
     * Compared with equals on every child bind, so it must not be null; a value other than
     * "easywrong", "bookmarks" or "wrongbook" leaves the record key null.
     */
    private String type;

    public WrongbookExpandAdapter(Context context, List<AllWrongbookData.DataBean> groups, String type) {
        this.context = context;
        this.groups = groups;
        this.type = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChaptersonlist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are plain positions within their level.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WrongbookChildViewHolder holder = null;
        if (convertView == null) {
            holder = new WrongbookChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrongbook_child, null);

            convertView.findViewById(R.id.divideview1);
            holder.dividerView = convertView.findViewById(R.id.divideview2);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.countView = convertView.findViewById(R.id.tv_count);

            convertView.setTag(holder);
        } else {
            holder = (WrongbookChildViewHolder) convertView.getTag();
        }
        int doneCount;
        String cid = null;
        // E.g. chapter id 12 gives the key "12a" for easywrong, "12b" for bookmarks and "12c" for
        // wrongbook.
        if (type.equals("easywrong")) {
            cid = groups.get(groupPosition).getChaptersonlist().get(childPosition).getId() + "a";

        } else if (type.equals("bookmarks")) {
            cid = groups.get(groupPosition).getChaptersonlist().get(childPosition).getId() + "b";
        } else if (type.equals("wrongbook")) {
            cid = groups.get(groupPosition).getChaptersonlist().get(childPosition).getId() + "c";
        }
        // The stored value is the number (counted from 1) of the last answered question; 0 (no
        // row) shows 0 done.
        if (ExerciseDbManager.getInstance(context).getRecordPn(cid) == 0) {
            doneCount = 0;
        } else {
            doneCount = ExerciseDbManager.getInstance(context).getRecordPn(cid);
        }
        //绑定數據
        holder.nameView.setText(groups.get(groupPosition).getChaptersonlist().get(childPosition).getName());
        // E.g. a stored value of 5 for a chapter with 20 questions shows "5/20".
        holder.countView.setText(doneCount + "/" + groups.get(groupPosition).getChaptersonlist().get(childPosition).getQuestionCount());

        // The last child of a group hides its divider; INVISIBLE keeps the divider's space, so
        // every child row has the same height. Both branches set visibility because a recycled row
        // can move between last and inner positions.
        if (childPosition == groups.get(groupPosition).getChaptersonlist().size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the same chaptersonlist that getChild and getChildView index into.
        return groups.get(groupPosition).getChaptersonlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WrongbookGroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrongbook_group, null);
            holder = new WrongbookGroupViewHolder();
            holder.arrowView = convertView.findViewById(R.id.iv_arrow);
            holder.nameView = convertView.findViewById(R.id.tv_group);
            convertView.setTag(holder);
        } else {
            holder = (WrongbookGroupViewHolder) convertView.getTag();
        }

        //绑定數據
        holder.nameView.setText(groups.get(groupPosition).getName());
        // An expanded group shows icon_right and a collapsed one icon_down; both branches set the
        // image since group rows are recycled.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.mipmap.icon_right);
        } else {
            holder.arrowView.setImageResource(R.mipmap.icon_down);
        }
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

    class WrongbookGroupViewHolder {
        ImageView arrowView;
        TextView nameView;
    }

    class WrongbookChildViewHolder {
        View dividerView;
        TextView nameView;
        TextView countView;
    }
}
