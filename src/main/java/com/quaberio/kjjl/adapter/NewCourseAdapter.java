/*
 * Shows every course in the new-course list as a card with cover, name and price. getView reuses
 * rows through a view holder kept in the row tag, loads the cover with Glide using automatic disk
 * caching, and fills the texts from the same list entry.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.NewCourseData;

import java.util.List;

public class NewCourseAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as it is; getCount reads its size on each call, so changes show
     * after the adapter is notified.
     */
    private List<NewCourseData.DataBean> courses;
    private Context context;

    public NewCourseAdapter(List<NewCourseData.DataBean> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the layout's root
            // parameters while leaving the list to add the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.main_recommend, parent, false);
            holder = new ViewHolder();
            holder.coverView = convertView.findViewById(R.id.id_course_cover);
            holder.nameView = convertView.findViewById(R.id.id_course_name_tv);
            holder.priceView = convertView.findViewById(R.id.id_course_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(courses.get(position).getCover())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.coverView);
        holder.nameView.setText(courses.get(position).getCourseName());
        // The price follows a "¥ " prefix; for example, 99 shows "¥ 99".
        holder.priceView.setText("¥ " + courses.get(position).getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView priceView;
    }
}
