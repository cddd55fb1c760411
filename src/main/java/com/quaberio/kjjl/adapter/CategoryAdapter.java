/*
 * Shows a list of plain strings as category rows, with at most one row drawn in the highlight
 * style. The caller stores the chosen index through setSelectedPosition, and getView compares each
 * row's position against it while binding, so the highlight follows the stored index rather than
 * any view state.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until a
     * caller sets one.
     */
    private int selectedPosition = -1;

    public CategoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the index; rows already on screen keep their colours until the list view asks
     * for them again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        StringItemHolder holder;
        if (view == null) {
            holder = new StringItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder.title = view.findViewById(R.id.item_category_title_tv);
            view.setTag(holder);
        } else {
            holder = (StringItemHolder) view.getTag();
        }

        holder.title.setText(items.get(position));
        if (selectedPosition == position) {
            view.setBackgroundColor(Color.WHITE);
            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.colorDivider2));
            holder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        return view;
    }

    class StringItemHolder {
        TextView title;
    }
}
