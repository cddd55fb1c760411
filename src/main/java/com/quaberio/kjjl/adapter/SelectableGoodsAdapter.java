/*
 * Shows goods as name chips whose look follows each item's select flag. getView reuses rows
 * through a view holder in the row tag and reads isSelect on every bind, so toggling the flag in
 * the list and redrawing is what changes a chip.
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
import com.quaberio.kjjl.bean.resp.GoodsListInfo;

import java.util.List;

public class SelectableGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, read by position on each call.
     */
    private List<GoodsListInfo> goods;

    public SelectableGoodsAdapter(Context context, List<GoodsListInfo> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.selectable_goods, null);
            holder.nameView = convertView.findViewById(R.id.selectable_good_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(goods.get(position).getName());
        // Both branches set the background and the text colour, so a recycled chip never keeps a
        // previous item's look. Selected items get white text on the selected background;
        // unselected items get the text_3 colour on the default background.
        if (goods.get(position).isSelect()) {
            holder.nameView
                    .setBackgroundResource(R.drawable.selected_goods_bg);
            holder.nameView.setTextColor(Color.WHITE);

        } else {
            holder.nameView
                    .setBackgroundResource(R.drawable.selectable_goods_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_3));
        }
        return convertView;
    }

    class ViewHolder {

        TextView nameView;
    }
}
