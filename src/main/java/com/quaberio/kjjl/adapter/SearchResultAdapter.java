/*
 * Shows search hits as course rows with title, cover and teacher, reading every value from
 * result.getData() when called. Rows are recycled through a holder in the view tag, and Glide
 * loads each cover with full disk caching.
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
import com.quaberio.kjjl.bean.resp.SearchResult;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * The whole response is kept and getData() is read on every call, so it must be non-null, and
     * the list it returns decides the row count.
     */
    private SearchResult result;

    public SearchResultAdapter(SearchResult result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public int getCount() {
        return result.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return result.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchHolder searchHolder;
        if (view == null) {
            searchHolder = new SearchHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_course_list, null);
            searchHolder.titleView = (TextView) view.findViewById(R.id.tv_item_course_title);
            searchHolder.coverView = (ImageView) view.findViewById(R.id.iv_item_course);
            searchHolder.teacherView = (TextView) view.findViewById(R.id.tv_author);
            view.setTag(searchHolder);
        } else {
            searchHolder = (SearchHolder) view.getTag();
        }
        // Every shown field is reassigned on each bind, so a recycled row never keeps another
        // hit's text; Glide's into also replaces any earlier load into the reused ImageView.
        searchHolder.titleView.setText(result.getData().get(i).getCourseName());
        //加载缩略图
        Glide.with(context).load(result.getData().get(i).getCover()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(searchHolder.coverView);
        searchHolder.teacherView.setText(result.getData().get(i).getTeacherName());
        return view;
    }

    class SearchHolder {
        TextView titleView;
        ImageView coverView;
        TextView teacherView;
    }
}
