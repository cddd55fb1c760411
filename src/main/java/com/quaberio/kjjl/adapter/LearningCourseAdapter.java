/*
 * Lists the user's in-progress courses. Each row shows a cover image loaded with Glide (caching
 * all disk data), the course name and, once learning has started, a progress bar with a
 * percentage. Rows reuse recycled views through a CourseHolder kept in the view's tag, so every
 * bind sets each field again.
 */
package com.quaberio.kjjl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.MyLearningCourse;

import java.util.List;

public class LearningCourseAdapter extends BaseAdapter {

    private Context context;
    private List<MyLearningCourse.DataBean> courses;

    public LearningCourseAdapter(Context context, List<MyLearningCourse.DataBean> courses) {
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHolder holder;
        // The first use inflates the row and caches its child views; later calls reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new CourseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learning_course, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.img_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_course_title);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bar_progress);

            convertView.setTag(holder);
        } else {
            holder = (CourseHolder) convertView.getTag();
        }

        ((RequestBuilder) Glide.with(context).load(courses.get(position).getCover()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(holder.coverView);
        holder.titleView.setText(courses.get(position).getCourseName());

        // Zero progress hides both views with INVISIBLE, which keeps their space so rows line up.
        // Any other value shows them: a progress of 40, for example, sets the bar to 40 and puts
        // 40 and a percent sign after the fixed prefix.
        if (courses.get(position).getLearnProgress() == 0) {
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is reset to VISIBLE because a recycled row may have been hidden by a
            // course with zero progress.
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(courses.get(position).getLearnProgress());
            holder.progressText.setText("已学" + courses.get(position).getLearnProgress() + "%");
        }


        return convertView;
    }

    class CourseHolder {
        ImageView coverView;
        TextView titleView;
        TextView progressText;
        ProgressBar progressBar;
    }
}
