/*
 * Lists question subjects by name and colours blue the one saved under "exercise_subject" through
 * SpUtils. getView reuses rows through a view holder in the row tag, sets the name, and then reads
 * the saved value for the comparison. The highlight therefore follows whatever is stored at the
 * moment each row is bound.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllQuestionCateData;
import com.quaberio.kjjl.util.SpUtils;

import java.util.List;

public class SubjectAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list; getCount and getView read it by position.
     */
    private List<AllQuestionCateData.DataBean.SubjectBean> subjects;

    public SubjectAdapter(Context context, List<AllQuestionCateData.DataBean.SubjectBean> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.question_subject, null);
            holder.nameView = convertView.findViewById(R.id.id_subject_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is rewritten on every bind, so a recycled row always shows the subject at its
        // current position.
        holder.nameView.setText(subjects.get(position).getName());
        // The stored subject name is compared with this subject's name. The text colour is set
        // only when the subject matches.
        if (SpUtils.getObject(context, "exercise_subject") != null && SpUtils.getObject(context, "exercise_subject").equals(subjects.get(position).getName())) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
