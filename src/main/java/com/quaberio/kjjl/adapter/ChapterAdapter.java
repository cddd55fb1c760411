/*
 * Feeds an ExpandableListView in which each group is a chapter from the list and each child is one
 * entry of that chapter's video list. Group rows show the chapter name. Child rows show the video
 * name and a download-status label, looked up in Aria by the video URL each time the row is bound.
 * setCheckedChild records one selected position in checkedStates and selectedPosition, and both
 * are kept on the adapter between calls.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.LearnData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 章节adapter
 *
 */
public class ChapterAdapter extends BaseExpandableListAdapter {


    /**
     * Held by reference, not copied, so the caller's edits appear after notifyDataSetChanged. The
     * count and child lookups call methods on each chapter's getVideoList() result without a null
     * check.
     */
    private List<LearnData.ChapterListBean> chapters;

    private Context context;
    /**
     * Maps a position to its checked flag; setCheckedChild leaves at most one position set to
     * true.
     */
    SparseBooleanArray checkedStates;
    /**
     * -1 means no position has been selected yet, so the first setCheckedChild call has nothing to
     * clear.
     */
    int selectedPosition = -1;

    public ChapterAdapter(List<LearnData.ChapterListBean> chapters, Context context) {
        new ArrayList<>();
        new ArrayList<>();
        new ConcurrentHashMap<>();
        this.chapters = chapters;
        this.context = context;
        checkedStates = new SparseBooleanArray();
        // makes sure the app's download directory exists
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }


    /**
     * Moves the single selection: the old selectedPosition is set to false, then position is set
     * to true and remembered. Example: a first call with 3 only sets 3 to true; a later call with
     * 5 sets 3 to false and 5 to true.
     */
    public void setCheckedChild(int prePosition, int position) {
        if (-1 != selectedPosition) {
            checkedStates.put(selectedPosition, false);
        }

        checkedStates.put(position, true);
        selectedPosition = position;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getVideoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * When convertView is given, the row's stored holder is reused, so findViewById runs only on
     * the first inflation. The status label shows the Aria task state at bind time and changes on
     * screen only when the list binds the row again.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_chapter, null);
            holder = new ChapterChildViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.playTitle);
            TextView timeText = convertView.findViewById(R.id.playTime);
            holder.statusText = convertView.findViewById(R.id.downloadStateView);

            convertView.setTag(holder);
        } else {
            holder = (ChapterChildViewHolder) convertView.getTag();
        }
        holder.titleText.setText(chapters.get(groupPosition).getVideoList().get(childPosition).getName());
        holder.titleText.setText(chapters.get(groupPosition).getVideoList().get(childPosition).getName());


        DownloadEntity entity;
        // A URL with no Aria task gets the not-downloaded label, so getFirstDownloadEntity is only
        // called once a task is known to exist.
        if (!Aria.download(context).taskExists(chapters.get(groupPosition).getVideoList().get(childPosition).getUrl())) {
            holder.statusText.setText("未下载");
        } else {

            entity = Aria.download(context).getFirstDownloadEntity(chapters.get(groupPosition).getVideoList().get(childPosition).getUrl());

            // Each of the five listed Aria states maps to its own label; any other state value
            // gets the default label.
            switch (entity.getState()) {
                case IEntity.STATE_WAIT:
                    holder.statusText.setText("等待中");
                    break;
                case IEntity.STATE_STOP:
                    holder.statusText.setText("已暂停");
                    break;
                case IEntity.STATE_FAIL:
                    holder.statusText.setText("失败");
                    break;
                case IEntity.STATE_COMPLETE:
                    holder.statusText.setText("已下载");
                    break;
                case IEntity.STATE_RUNNING:
                    holder.statusText.setText("下载中");
                    break;
                default:
                    holder.statusText.setText("准备中");
                    break;
            }
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return chapters.get(groupPosition).getVideoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterGroupViewHolder holder;
        if (convertView == null) {
            // Inflating with parent and false keeps the layout params from group_chapter without
            // attaching the view, since the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.group_chapter, parent, false);
            holder = new ChapterGroupViewHolder();
            holder.groupTitleText = (TextView) convertView.findViewById(R.id.titleName);
            holder.hiddenCountText = (TextView) convertView.findViewById(R.id.hiddenCountText);
            convertView.setTag(holder);
        } else {
            holder = (ChapterGroupViewHolder) convertView.getTag();
        }
        holder.groupTitleText.setText(chapters.get(groupPosition).getName());
        // The count view is hidden on every bind, so a recycled row never shows it.
        holder.hiddenCountText.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returning true lets ExpandableListView deliver click events for child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChapterGroupViewHolder {

        TextView groupTitleText;
        TextView hiddenCountText;
    }

    class ChapterChildViewHolder {

        TextView titleText;
        TextView statusText;
    }
}
