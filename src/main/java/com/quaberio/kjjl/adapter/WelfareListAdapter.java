/*
 * Shows a list of welfare gifts, each row with a cover image loaded by Glide, a title, a
 * way-to-get text and a validity time. Rows are reused through a WelfareViewHolder kept as the
 * view tag, and all four views are rebound on every call.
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
import com.quaberio.kjjl.bean.resp.WelFareListData;

import java.util.List;

public class WelfareListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount, getItem and getView read it directly.
     */
    private List<WelFareListData.DataBean> welfares;

    public WelfareListAdapter(Context context, List<WelFareListData.DataBean> welfares) {
        super();
        this.context = context;
        this.welfares = welfares;

    }

    @Override
    public int getCount() {
        return welfares.size();
    }

    @Override
    public Object getItem(int position) {
        return welfares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WelfareViewHolder holder = null;
        if (convertView == null) {
            holder = new WelfareViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welfare, null);
            holder.coverView = convertView.findViewById(R.id.iv_cover);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.wayView = convertView.findViewById(R.id.tv_way);
            holder.timeView = convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated.
            holder = (WelfareViewHolder) convertView.getTag();
        }
        //绑定數據
        Glide.with(context)
                .load(welfares.get(position).getCoverUrl())
                .into(holder.coverView);
        // The Glide load above targets the holder's image view, so on a recycled row it replaces
        // the request made for the gift shown there before.
        holder.titleView.setText(welfares.get(position).getGiftTitle());
        holder.wayView.setText(welfares.get(position).getGiftWay());
        // The gift time is shown as returned, after the "有效期：" prefix.
        holder.timeView.setText("有效期：" + welfares.get(position).getGiftTime());

        return convertView;
    }


    class WelfareViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView wayView;
        TextView timeView;

    }
}
