/*
 * Shows at most the first four courses as preview cards with cover, name and price. getCount caps
 * the row count, and getView binds each visible row from the course list using a view holder
 * stored in the row tag. Glide loads each cover with automatic disk caching.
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
import com.quaberio.kjjl.bean.request.CourseListBean;

import java.util.List;

public class CoursePreviewAdapter extends BaseAdapter {

    private Context context;
    private List<CourseListBean> courses;

    public CoursePreviewAdapter(List<CourseListBean> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the rows at 4: ten courses give 4 rows, two courses give 2, and later courses never
        // appear.
        return courses.size() > 4 ? 4 : courses.size();
    }

    @Override
    public CourseListBean getItem(int position) {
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
            holder = new ViewHolder();
            // With a null parent, the root's layout attributes in main_recommend are not applied
            // when the row is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.main_recommend, null);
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
        // The price is shown after a "¥ " prefix; for example, a price of 99 shows "¥ 99".
        holder.priceView.setText("¥ " + courses.get(position).getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView priceView;
    }
}
