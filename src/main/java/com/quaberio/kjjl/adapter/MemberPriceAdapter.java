/*
 * Shows membership plans as selectable cards with price, struck-through old price, level and an
 * optional badge. selectedPosition holds the single highlighted row, and getView compares each
 * position with it to choose the checked icon and background. setSelectedPosition only stores the
 * value, so the list shows a new choice only after it is redrawn.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.MemberInfoData;

import java.util.List;

public class MemberPriceAdapter extends BaseAdapter {

    private Context context;
    private List<MemberInfoData.DataBean> members;
    /**
     * -1 matches no position, so no card starts out checked.
     */
    private int selectedPosition = -1;

    public MemberPriceAdapter(Context context, List<MemberInfoData.DataBean> members) {
        this.context = context;
        this.members = members;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.member_type_layout, null);
            holder = new ViewHolder();
            holder.badgeView = convertView.findViewById(R.id.id_member_badge);
            holder.priceView = convertView.findViewById(R.id.id_member_price_tv);
            holder.oldPriceView = convertView.findViewById(R.id.id_member_old_price_tv);
            holder.levelView = convertView.findViewById(R.id.id_member_level_tv);
            holder.checkedIcon = convertView.findViewById(R.id.id_member_checked_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A chaozhi value of 1 shows the badge and any other value hides it, which also clears a
        // badge left on a recycled row.
        if (members.get(position).getChaozhi() == 1) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        holder.priceView.setText(members.get(position).getPrice() + "元");
        holder.oldPriceView.setText(members.get(position).getOldPrice() + "元");
        // setFlags replaces the paint's flags with strike-through alone. It runs on every bind
        // because recycled rows reuse the same view.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.levelView.setText(members.get(position).getMemberLevel());
        // Both branches set the icon and the background, so a recycled card never keeps an earlier
        // selection; after selecting 2 and then 0, row 2 redraws unchecked.
        if (position == selectedPosition) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            convertView.setBackgroundResource(R.drawable.level_member_on_item);
        } else {
            convertView.setBackgroundResource(R.drawable.level_member_item);
            holder.checkedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView badgeView;
        TextView priceView;
        TextView oldPriceView;
        TextView levelView;
        ImageView checkedIcon;
    }
}
