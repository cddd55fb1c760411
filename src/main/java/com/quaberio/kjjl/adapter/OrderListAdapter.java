/*
 * Binds the user's orders to rows that show order time and number, course cover and name, price
 * and payment state. getView reuses rows through an OrderViewHolder tag. It sets both status views
 * in either branch on every bind, since recycled rows keep the look of the order they last showed.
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

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.MyOrderData;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderData.DataBean> orders;

    public OrderListAdapter(Context context, List<MyOrderData.DataBean> orders) {
        super();
        this.context = context;
        this.orders = orders;

    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);

            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.coverView = convertView.findViewById(R.id.iv_cover);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.courseNameView = convertView.findViewById(R.id.tv_course_name);
            holder.payStatusView = convertView.findViewById(R.id.tv_pay_status);
            holder.statusView = convertView.findViewById(R.id.tv_order_status);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        //绑定數據
        if (!orders.get(position).getCourseCover().equals("")) {
            Glide.with(context)
                    .load(orders.get(position).getCourseCover())
                    .into(holder.coverView);
        }
        // Joins the order time and the order ID with a single space.
        holder.titleView.setText(orders.get(position).getOrderTime() + " " + orders.get(position).getOrderID());
        // Pay type 2 shows the real price after "¥", e.g. 99 shows "¥99"; pay type 1 hides the
        // price view.
        if (orders.get(position).getPayType() == 2) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText("¥" + orders.get(position).getRealityPrice());
        } else if (orders.get(position).getPayType() == 1)
            holder.priceView.setVisibility(View.GONE);
        holder.courseNameView.setText(orders.get(position).getCourseName());
        // Status 0 is unpaid and sets the pay-status badge back to its unpaid look, which a recycled
        // row may have lost; any other value counts as completed and restyles the badge.
        if (orders.get(position).getOrderStatus() == 0) {
            holder.statusView.setText("待付款");
            holder.payStatusView.setText("去支付");
            holder.payStatusView.setTextColor(Color.parseColor("#ff4f01"));
            // Resource 0 clears the badge background that the completed branch sets below.
            holder.payStatusView.setBackgroundResource(0);
        } else {
            holder.statusView.setText("交易成功");
            holder.payStatusView.setText("已支付");
            holder.payStatusView.setTextColor(Color.parseColor("#999999"));
            holder.payStatusView.setBackgroundResource(R.drawable.shape_order_status_pay);
        }
        return convertView;
    }


    /**
     * Caches the six views looked up once per inflated row.
     */
    class OrderViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView priceView;
        TextView courseNameView;
        TextView payStatusView;
        TextView statusView;
    }


}
