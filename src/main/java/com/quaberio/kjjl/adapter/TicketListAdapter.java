/*
 * Shows the user's coupons, each row with price, minimum spend, name, expiry date, an action label
 * and a state icon. State 1 and state 2 each show their own stamp icon and grey the label; any
 * other state hides the icon and colours the label blue. Rows are reused through a
 * TicketViewHolder tag, and each bind sets the text of all five text views, the label colour and
 * the icon's visibility, so none of these carries over from a recycled row.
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

public class TicketListAdapter extends BaseAdapter {

    private Context context;
    private List<AllMyTicketData.DataBean> tickets;

    public TicketListAdapter(Context context, List<AllMyTicketData.DataBean> tickets) {
        super();
        this.context = context;
        this.tickets = tickets;

    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketViewHolder holder = null;
        if (convertView == null) {
            holder = new TicketViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_ticket, null);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.areaView = convertView.findViewById(R.id.tv_area);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            holder.makeView = convertView.findViewById(R.id.tv_make);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.dateView = convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }
        // E.g. a coupon price of 10 shows "¥ 10", with a space after the sign.
        holder.priceView.setText("¥ " + tickets.get(position).getCouponPrice());
        // The minimum spend is wrapped in the label text, e.g. an area of 100 shows "满100元可用".
        holder.areaView.setText("满" + tickets.get(position).getArea() + "元可用");
        holder.makeView.setText(tickets.get(position).getMakeText());
        holder.nameView.setText(tickets.get(position).getCouponName());
        // The end date is shown as returned, after the "有效期至：" prefix.
        holder.dateView.setText("有效期至：" + tickets.get(position).getEndDate());
        // State 1 uses ticket_used and state 2 ticket_expired; visibility is set in every branch
        // because a recycled row may have hidden the icon.
        if (tickets.get(position).getState()==1) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.mipmap.ticket_used);
        } else if (tickets.get(position).getState()==2 ){
            holder.iconView.setImageResource(R.mipmap.ticket_expired);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // States 1 and 2 share the grey label; every other state, including unknown ones, gets the
        // blue one.
        if (tickets.get(position).getState()==1||tickets.get(position).getState()==2) {
            holder.makeView.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.makeView.setTextColor(Color.parseColor("#1c8afa"));
        }
        return convertView;
    }


    class TicketViewHolder {
        TextView priceView;
        TextView areaView;
        ImageView iconView;
        TextView makeView;
        TextView nameView;
        TextView dateView;
    }

}
