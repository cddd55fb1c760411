/*
 * Draws a vertical list of tabs whose label and icon depend on the ListView's checked item.
 * getView inflates a fresh row each time, sets the label, and calls updateTabIcon. updateTabIcon
 * asks the ListView whether the position is checked and picks the pressed or normal drawable for
 * tabs 0 to 3. The ListView passed in must be the one this adapter serves, since the icons read
 * its check state.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.kjjl.R;

public class ListTabAdapter extends BaseAdapter {
    private String[] tabNames;
    private Context context;
    private ListView listView;

    /**
     * 构造方法
     */
    public ListTabAdapter(Context context, String[] tabNames, ListView listView) {
        this.context = context;
        this.tabNames = tabNames;
        this.listView = listView;
    }

    /**
     * 每个item的id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每个item的内容
     */
    @Override
    public Object getItem(int position) {
        return tabNames[position];
    }

    /**
     * item的总数
     */
    @Override
    public int getCount() {
        return tabNames.length;
    }

    /**
     * 每个item显示的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each bind starts
        // from a fresh icon background.
        View view = LayoutInflater.from(context).inflate(R.layout.item_left_tab, null);
        ImageView iconView = view.findViewById(R.id.id_course_tab_iv);
        TextView tabNameView = view.findViewById(R.id.id_course_tab_tv);
        // The first two characters of each tab name are dropped, so "01Math" shows "Math". A name
        // shorter than two characters makes substring throw.
        tabNameView.setText(tabNames[position].substring(2));

        updateTabIcon(position, iconView);
        return view;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Positions above 3 get no background at all. The icons change only when rows are redrawn
     * after the checked item changes.
     */
    public void updateTabIcon(int position, ImageView iconView) {
        // 如果第position个item被选中
        if (listView.isItemChecked(position)) {
            // 选中和未选中的tab显示不同的图标
            if (position == 0) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_1_pressed_icon);
            } else if (position == 1) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_2_pressed_icon);
            } else if (position == 2) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_3_pressed_icon);
            } else if (position == 3) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_4_pressed_icon);
            }
        } else {
            if (position == 0) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_1_icon);
            } else if (position == 1) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_2_icon);
            } else if (position == 2) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_3_icon);
            } else if (position == 3) {
                iconView.setBackgroundResource(R.drawable.commodity_tab_4_icon);
            }
        }
    }
}
