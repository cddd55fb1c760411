/*
 * Binds a list of coupons to rows that show the value, the minimum-spend condition, the name and
 * the expiry date. getView reuses each row's CouponViewHolder and formats the four texts from the
 * coupon at that position.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.GetCouponData;

import java.util.List;

/**
 * Coupon适配器.
 */
public class CouponAdapter2 extends BaseAdapter {
    private Context context;
    private List<GetCouponData.DataBean> coupons;

    public CouponAdapter2(Context context, List<GetCouponData.DataBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponViewHolder couponViewHolder;
        if (convertView == null) {

            couponViewHolder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            couponViewHolder.priceText = (TextView) convertView.findViewById(R.id.couponValueText);
            couponViewHolder.areaText = (TextView) convertView.findViewById(R.id.couponDescriptionText);
            couponViewHolder.makeText = (TextView) convertView.findViewById(R.id.couponNameText);
            couponViewHolder.dateText = (TextView) convertView.findViewById(R.id.couponDateText);
            convertView.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) convertView.getTag();
        }


        // Concatenation turns the price into a String, so setText always gets text rather than a
        // number it could read as a resource id.
        couponViewHolder.priceText.setText(coupons.get(position).getCouponPrice() + "");
        // The area value is wrapped in a fixed prefix and suffix; for example, an area of 100
        // gives 满100可用.
        couponViewHolder.areaText.setText("满" + coupons.get(position).getArea() + "可用");
        couponViewHolder.makeText.setText(coupons.get(position).getMakeText());
        // The end date is shown exactly as the bean returns it, after a fixed label; no date
        // formatting happens here.
        couponViewHolder.dateText.setText("有效期至：" + coupons.get(position).getEndDate());
        return convertView;
    }

    class CouponViewHolder {
        TextView priceText;
        TextView areaText;
        TextView makeText;
        TextView dateText;
    }
}
