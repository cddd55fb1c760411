/*
 * Shows a list of strings in a ListView, one item_text row per entry, reusing each row's TextView
 * through a holder kept in the view's tag.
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

public class StringListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is used directly, so its size and order decide the rows.
     */
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // Only a new row is inflated and searched for its TextView; recycled rows skip the lookup.
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position));

        return convertView;
    }

    class TextViewHolder {
        TextView text;
    }
}
