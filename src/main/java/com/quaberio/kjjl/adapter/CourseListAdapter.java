/*
 * Binds course beans to horizontal course rows showing a cover loaded through Glide, the course
 * name and a price label whose text and colour depend on whether the price is zero.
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
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.request.CourseListBean;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    private Context context;
    private List<CourseListBean> courses;

    public CourseListAdapter(Context context, List<CourseListBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The first inflation caches the three child views in the row's tag; recycled rows reuse
        // them without further lookups.
        CourseItemHolder holder;
        if (view == null) {
            holder = new CourseItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_course_horizontal, null);
            holder.coverImage = view.findViewById(R.id.item_course_item_image_header);
            holder.nameText = view.findViewById(R.id.item_course_item_name_tv);
            holder.priceText = view.findViewById(R.id.item_course_item_num_tv);
            view.setTag(holder);
        } else {
            holder = (CourseItemHolder) view.getTag();
        }
        // Glide loads into the recycled image view, and loading into the same ImageView replaces
        // the request left there by the row it showed before.
        Glide.with(context).load(courses.get(position).getCover()).into(holder.coverImage);
        holder.nameText.setText(courses.get(position).getCourseName());
        // A price of exactly 0 shows the free label in green; any other value, for example 30,
        // shows "¥ 30" in orange red.
        if (courses.get(position).getPrice() == 0) {
            holder.priceText.setText("免费");
            holder.priceText.setTextColor(context.getResources().getColor(R.color.colorIconGreen));
        } else {
            holder.priceText.setText("¥ " + courses.get(position).getPrice());
            holder.priceText.setTextColor(context.getResources().getColor(R.color.colorOrangeRed));
        }
        return view;
    }

    class CourseItemHolder {
        ImageView coverImage;
        TextView nameText, priceText;
    }
}
