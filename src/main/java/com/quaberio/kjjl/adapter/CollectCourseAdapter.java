/*
 * Lists the user's courses, each row with its cover, name and an icon that removes the course.
 * Tapping the icon builds a CollectBean with that course's id and posts it as JSON through OkGo,
 * with a SignUtils signature in the query string. If the server result is 1, the course is dropped
 * from the shared list and the view refreshes. Any other result shows the server's error message
 * in a toast.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.request.CollectBean;
import com.quaberio.kjjl.bean.resp.MyCourseData;
import com.quaberio.kjjl.util.SignUtils;

import java.util.List;

public class CollectCourseAdapter extends BaseAdapter {

    /**
     * This is the same list the caller passed in; removeCollect removes from it directly, so the
     * caller's list shrinks too.
     */
    private List<MyCourseData> courses;
    private Context context;

    public CollectCourseAdapter(Context context, List<MyCourseData> courses) {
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

    /**
     * The click listener is set again on each bind, so a recycled row always acts on the position
     * it shows now. Glide loads the cover into the reused ImageView, which replaces any earlier
     * request on that view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCourseViewHolder myCourseViewHolder;
        if (convertView == null) {
            myCourseViewHolder = new MyCourseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_course, null);
            myCourseViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.courseCoverImage);
            myCourseViewHolder.courseNameText = (TextView) convertView.findViewById(R.id.courseNameText);
            TextView teacherNameText = (TextView) convertView.findViewById(R.id.teacherNameText);
            myCourseViewHolder.collectIcon = (ImageView) convertView.findViewById(R.id.collectIcon);
            convertView.setTag(myCourseViewHolder);
        } else {
            myCourseViewHolder = (MyCourseViewHolder) convertView.getTag();
        }

        Glide.with(context).load(courses.get(position).getCover()).into(myCourseViewHolder.coverImage);
        myCourseViewHolder.courseNameText.setText(courses.get(position).getCourseName());
        myCourseViewHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCollect(position);
            }
        });
        return convertView;
    }

    /**
     * The course object is captured before the request, so the later removal targets that object
     * rather than an index that may point elsewhere once the list has changed.
     */
    private void removeCollect(final int position) {

        CollectBean collectBean = new CollectBean(29);
        final MyCourseData course = courses.get(position);
        collectBean.setId(course.getId());
        // tag(this) marks the request with this adapter, so OkGo can cancel it by that tag.
        OkGo.<String>post("http://interface.app.example/data.ashx?md5=" + SignUtils.sign(collectBean))
                .tag(this)
                .upJson(JSON.toJSONString(collectBean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful response is parsed; otherwise nothing is shown and the
                        // list is unchanged.
                        if (response.isSuccessful()) {
                            BaseResult baseResult = JSON.parseObject(response.body(), BaseResult.class);
                            if (baseResult.getResult() == 1) {
                                courses.remove(course);
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    class MyCourseViewHolder {
        ImageView coverImage;
        TextView courseNameText;
        ImageView collectIcon;
    }
}
