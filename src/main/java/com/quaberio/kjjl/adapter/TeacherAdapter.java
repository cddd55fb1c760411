/*
 * Shows teacher names from a list of LearnLiveData.TeacherDataBean, one list_teacher_item row
 * each. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.LearnLiveData;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {
    private Context context;
    private List<LearnLiveData.TeacherDataBean> teachers;

    public TeacherAdapter(Context context, List<LearnLiveData.TeacherDataBean> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the name TextView so a reused row needs no findViewById lookup.
     */
    class ViewHolder {
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated with its
        // holder attached. Otherwise the attached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_teacher_item, null);
            holder.nameView = convertView.findViewById(R.id.tv_teacher_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every bind, so a recycled row never keeps the previous teacher's
        // name.
        holder.nameView.setText(teachers.get(position).getTeacherName());

        return convertView;
    }
}
