/*
 * Shows a list of finished courses, each row with its cover image, course name and a fixed status
 * label. getView recycles rows through MyLearningCourseViewHolder and reads the course at the
 * given position from the list passed to the constructor.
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
import com.quaberio.kjjl.bean.MyLearningCourse;

import java.util.List;

public class CompleteCourseAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing the list.
     */
    private List<MyLearningCourse.DataBean> courses;
    private Context context;

    public CompleteCourseAdapter(Context context, List<MyLearningCourse.DataBean> courses) {
        this.context = context;
        this.courses = courses;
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
        MyLearningCourseViewHolder myLearningCourseViewHolder;
        if (convertView == null) {
            myLearningCourseViewHolder = new MyLearningCourseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_incomplete_course, null);
            myLearningCourseViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.courseCoverImage);
            myLearningCourseViewHolder.courseNameText = (TextView) convertView.findViewById(R.id.courseNameText);
            myLearningCourseViewHolder.statusText = (TextView) convertView.findViewById(R.id.statusText);
            convertView.setTag(myLearningCourseViewHolder);
        } else {
            myLearningCourseViewHolder = (MyLearningCourseViewHolder) convertView.getTag();
        }

        // DiskCacheStrategy.ALL keeps both the source image and the resized image in Glide's disk
        // cache, so scrolling back to a row loads its cover from disk instead of fetching it
        // again.
        Glide.with(context).load(courses.get(position).getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).into(myLearningCourseViewHolder.coverImage);
        myLearningCourseViewHolder.courseNameText.setText(courses.get(position).getCourseName());
        // Every row gets the same label; no field of the course data is read for it.
        myLearningCourseViewHolder.statusText.setText("已学完");
        return convertView;
    }

    class MyLearningCourseViewHolder {
        ImageView coverImage;
        TextView courseNameText;
        TextView statusText;
    }
}
