/*
 * Lists download tasks with a display name, a watched-percentage label and, in selection mode, a
 * check box on each row. getView rebinds recycled rows from the DownloadEntity at that position
 * and reads the task's extend field through Aria to build the progress text. It restores each
 * check state from selectedPositions, which is keyed by download id with the row position as
 * value. That map is shared with callers through its getter and setter and is toggled by check box
 * clicks.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.DownLoadVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadEntity> downloads;
    /**
     * Public flag read on every bind; callers change it and then refresh the list to show or hide
     * every check box at once.
     */
    public boolean selectionMode = false;
    /**
     * Maps download id to the position it was selected at; keying by id keeps a selection tied to
     * its download when rows are recycled.
     */
    HashMap<Long, Integer> selectedPositions = new HashMap<>();

    public DownloadListAdapter(Context context, List<DownloadEntity> downloads) {
        super();
        this.context = context;
        this.downloads = downloads;
    }

    /**
     * Returns the live map, so callers see and can change the adapter's own selection.
     */
    public HashMap<Long, Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public int getCount() {
        return downloads.size();
    }

    @Override
    public DownloadEntity getItem(int i) {
        return downloads.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        if (convertView == null) {
            holder = new DownloadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_video, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.progressView = convertView.findViewById(R.id.tv_progress);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }
        //绑定數據
        String fileName = downloads.get(position).getFileName();
        // The text after the last dot is dropped, e.g. "lesson1.mp4" shows "lesson1"; a name
        // without a dot shows unchanged.
        if (fileName.contains(".")) {
            holder.nameView.setText(fileName.substring(0, fileName.lastIndexOf(".")));
        } else {
            holder.nameView.setText(fileName);
        }
        // The extend field holds JSON with the playback position and duration; an empty field
        // shows "点击播放".
        String json = Aria.download(context).load(downloads.get(position).getId()).getExtendField();
        // Set first so a recycled row never keeps the previous download's text when the extend
        // field is empty.
        holder.progressView.setText("点击播放");
        if (!TextUtils.isEmpty(json)) {
            DownLoadVideo downLoadVideo = JSON.parseObject(json, DownLoadVideo.class);
            // A zero position or a duration below 1 shows the default text, which also keeps the
            // division below from a zero divisor. For example, position 30 and duration 120 gives
            // 30*100/120 and shows "已看25%".
            if (downLoadVideo.getPosition() == 0 || downLoadVideo.getDuration() < 1) {
                holder.progressView.setText("点击播放");
            } else {
                holder.progressView.setText("已看" + downLoadVideo.getPosition() * 100 / downLoadVideo.getDuration() + "%");
            }
        }

        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The checked state comes from the map on each bind, not from whatever the recycled view
        // last showed.
        holder.checkBox.setChecked(selectedPositions.containsKey(downloads.get(position).getId()));

        // Replaced on every bind so the captured position is this row's current one; a click adds
        // the id if absent and removes it if present, mirroring the box's own toggle.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPositions.containsKey(downloads.get(position).getId())) {
                    selectedPositions.remove(downloads.get(position).getId());
                } else {
                    selectedPositions.put(downloads.get(position).getId(), position);
                }
            }
        });

        return convertView;
    }

    public void setSelectedPositions(HashMap<Long, Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    class DownloadViewHolder {
        TextView nameView;
        TextView progressView;
        CheckBox checkBox;
    }

    public List<DownloadEntity> getItems() {
        // A null list reads as a new empty list.
        return downloads == null ? new ArrayList<>() : downloads;
    }

    /**
     * Only swaps the reference; the list view shows the new items after notifyDataSetChanged.
     */
    public void setItems(List<DownloadEntity> downLoadEntities) {
        this.downloads = downLoadEntities;
    }
}
