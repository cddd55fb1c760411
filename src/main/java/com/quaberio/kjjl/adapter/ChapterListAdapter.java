/*
 * Feeds a list view with one row per chapter, showing each chapter's cover image and name. getView
 * inflates item_chapter_list only when no recycled row is passed in, caches its two views in a
 * ChapterViewHolder stored as the row's tag, and on every call rebinds them from the chapter at
 * that position.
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
import com.quaberio.kjjl.bean.ParentBean;

import java.util.List;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount, getItem and getView read it directly, so later
     * changes to the caller's list appear once the adapter is notified.
     */
    private List<ParentBean> chapters;
    private Context context;

    public ChapterListAdapter(Context context, List<ParentBean> chapters) {
        super();
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so it follows the row's place in the list rather than
        // the chapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder = null;
        if (convertView == null) {
            holder = new ChapterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_list, null);

            holder.coverView = convertView.findViewById(R.id.iv_cover);
            holder.chapterNameView = convertView.findViewById(R.id.tv_chapter);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated,
            // so no lookups are repeated.
            holder = (ChapterViewHolder) convertView.getTag();
        }

        //绑定數據
        Glide.with(context)
                .load(chapters.get(position).getCoverurl())
                .into(holder.coverView);
        holder.chapterNameView.setText(chapters.get(position).getChapterName());

        return convertView;
    }

    public class ChapterViewHolder {
        public ImageView coverView;
        public TextView chapterNameView;
    }
}
