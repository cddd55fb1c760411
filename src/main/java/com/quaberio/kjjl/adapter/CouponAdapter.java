/*
 * Lists coupons in a ListView in one of two modes fixed at construction. In the usable mode rows
 * are clickable and use one pair of text colors; otherwise every row is disabled and uses a single
 * shared color. At most one row shows a check icon: the one whose position equals selectedIndex.
 * Rows reuse recycled views through a CouponHolder kept in each view's tag.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllMyTicketData;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<AllMyTicketData.DataBean> coupons;

    /**
     * Fixed for the adapter's lifetime; both isEnabled and the text colors read it.
     */
    private boolean usable;
    /**
     * -1 matches no position, so no check icon shows until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public CouponAdapter(Context context, List<AllMyTicketData.DataBean> coupons, boolean usable) {
        this.context = context;
        this.coupons = coupons;
        this.usable = usable;
    }

    /**
     * Only stores the index; the list must be refreshed, for example with notifyDataSetChanged,
     * before the check icon moves.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the same value for every row, so either every coupon can be clicked or none can.
     */
    @Override
    public boolean isEnabled(int position) {
        return usable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CouponHolder holder;
        // The first use inflates the row and caches its child views in a holder; later calls reuse
        // the holder from the recycled view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            holder = new CouponHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.validUntilView = (TextView) convertView.findViewById(R.id.tv_valid_until);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.areaView = (TextView) convertView.findViewById(R.id.tv_area);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_check);
            holder.makeTextView = convertView.findViewById(R.id.tv_make_text);

            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }

        holder.nameView.setText(coupons.get(position).getCouponName());
        holder.makeTextView.setText(coupons.get(position).getMakeText());
        // Each field gets a fixed prefix or suffix; the area value, for example, is wrapped
        // between a fixed prefix and a fixed suffix.
        holder.validUntilView.setText("有效期至：" + coupons.get(position).getEndDate());
        holder.priceView.setText("¥ " + coupons.get(position).getCouponPrice());
        holder.areaView.setText("满" + coupons.get(position).getArea() + "元可用");

        // Both branches set visibility because a recycled view may still show the previous row's
        // state.
        if (selectedIndex == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Picks one of two fixed color pairs for the price and make text, chosen by usable.
        if (!usable) {
            holder.priceView.setTextColor(Color.parseColor("#999999"));
            holder.makeTextView.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.priceView.setTextColor(Color.parseColor("#ff4f01"));
            holder.makeTextView.setTextColor(Color.parseColor("#1c8afa"));
        }

        return convertView;
    }

    class CouponHolder {
        TextView nameView;
        TextView validUntilView;
        TextView priceView;
        TextView areaView;
        ImageView checkIcon;
        TextView makeTextView;
    }
}
