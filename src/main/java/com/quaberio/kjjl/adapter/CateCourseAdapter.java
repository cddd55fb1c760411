/*
 * Shows the courses of one category, each row an item_course view holding the course cover, loaded
 * by Glide, and the course name.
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
import com.quaberio.kjjl.bean.resp.CateData;

import java.util.List;

public class CateCourseAdapter extends BaseAdapter {

    /**
     * Created once in the constructor from the given context and reused by getView.
     */
    private LayoutInflater inflater;
    private List<CateData.CatelistBean.CourseListBean> courses;
    private Context context;

    public CateCourseAdapter(List<CateData.CatelistBean.CourseListBean> courses, Context context) {
        this.courses = courses;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (null != inflater) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params but leaves adding it to the list. Glide with DiskCacheStrategy.ALL caches
            // both the source image and resized versions on disk, so a cover shown again need not
            // be fetched.
            view = inflater.inflate(R.layout.item_course, parent, false);
            ImageView courseCover = (ImageView) view.findViewById(R.id.iv_item_course);
            TextView courseTitle = (TextView) view.findViewById(R.id.tv_item_course_title);

            //加载缩略图
            Glide.with(context).load(courses.get(position).getCover()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(courseCover);
            courseTitle.setText(courses.get(position).getCourseName());
        }
        return view;
    }
}
