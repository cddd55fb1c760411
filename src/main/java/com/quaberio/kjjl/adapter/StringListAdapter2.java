/*
 * Shows a list of strings, one per row, in the text view of the radio_item2 layout.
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

public class StringListAdapter2 extends BaseAdapter {

    private List<String> items;
    private Context context;

    public StringListAdapter2(List<String> items, Context context) {
        this.items = items;
        this.context = context;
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

    /**
     * Caches the row's TextView so a recycled row needs no findViewById call.
     */
    class ViewHolder {
        TextView textView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new one is inflated with
        // its holder attached as the tag. Otherwise the holder stored earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.radio_item2, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_radio_item2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every bind, so a recycled row always shows its new position's string.
        holder.textView.setText(items.get(position));

        return convertView;
    }
}
