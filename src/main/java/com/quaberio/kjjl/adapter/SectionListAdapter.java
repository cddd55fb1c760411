/*
 * Reads rows from the section list it was given and reuses inflated rows through a ViewHolder
 * stored in the view tag; getItem hands the list's click listener the bean at that position.
 */
package com.quaberio.kjjl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.SectionLiveData;

import java.util.List;

/**
 * List of live sections that have ended: name, start time ("MM/dd HH:mm"), teacher and a
 * "回放" (playback) label. Tapping a row is handled by the list's item click listener, so the
 * row's button does not take the click.
 */
public class SectionListAdapter extends BaseAdapter {

    private Activity activity;
    private List<SectionLiveData.DataBean> sections;

    public SectionListAdapter(Activity activity, List<SectionLiveData.DataBean> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Hiding the tags and setting up the button happen only when a row is inflated; a recycled
        // row keeps them, so only the three texts change per position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_course_item2, null);
            holder.titleView = convertView.findViewById(R.id.tv_course_title);
            holder.timeView = convertView.findViewById(R.id.tv_course_time);
            holder.teacherView = convertView.findViewById(R.id.tv_course_teacher_name);
            // Hides the shared row layout's live and countdown markers, leaving only the name,
            // time, teacher and label.
            convertView.findViewById(R.id.iv_broadcast_tag).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_broadcast_tag).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_countdown_tag).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_countdown_tag).setVisibility(View.GONE);
            Button actionButton = convertView.findViewById(R.id.bt_course_opt);
            actionButton.setText("回放");
            // A focusable button inside a ListView row would take focus and stop the row's item
            // click from firing.
            actionButton.setFocusable(false);
            actionButton.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getTime must hold at least 16 characters, or the substring for the time below throws
        // while the row is bound.
        holder.titleView.setText(sections.get(position).getCourseName());
        // Characters 5 to 15 of "yyyy-MM-dd HH:mm:ss" keep month, day, hour and minute.
        holder.timeView.setText(sections.get(position).getTime().substring(5, 16).replace("-", "/"));
        holder.teacherView.setText(sections.get(position).getTeacherName());
        return convertView;
    }

    /**
     * Row views kept in the tag and looked up once per inflated row.
     */
    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView teacherView;
    }
}
