/*
 * Lists saved search strings, one text row per entry, reusing row views through a holder stored in
 * the view tag.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;

import java.util.List;

public class SearchRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept as given, so edits to it show after notifyDataSetChanged.
     */
    private List<String> items;

    public SearchRecordAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringHolder holder;
        // A row is inflated only when no recycled view is given; otherwise the cached TextView is
        // reused and only its text changes.
        if (view == null) {
            holder = new StringHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_search);
            view.setTag(holder);
        } else {
            holder = (StringHolder) view.getTag();
        }
        holder.textView.setText(items.get(i));
        return view;
    }

    class StringHolder {
        TextView textView;
    }
}
