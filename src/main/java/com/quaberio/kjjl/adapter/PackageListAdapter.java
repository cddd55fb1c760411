/*
 * Renders package entries in a list, recycling row views through a PackageViewHolder. Each row
 * shows a cover image loaded by Glide, the package name, and a price prefixed with a yuan sign.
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
import com.quaberio.kjjl.bean.resp.AllPackageData;

import java.util.List;

public class PackageListAdapter extends BaseAdapter {

    private Context context;
    private List<AllPackageData.DataBean.PackageListBean> packages;

    public PackageListAdapter(Context context, List<AllPackageData.DataBean.PackageListBean> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        // Child views are looked up only when a row is first inflated; later calls reuse them from
        // the tag.
        if (convertView == null) {
            holder = new PackageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_outline, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.badge = (TextView) convertView.findViewById(R.id.badge);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }

        // Glide ties the request to the target view, so loading into a recycled row replaces the
        // request it held for an earlier position.
        Glide.with(context).load(packages.get(position).getPackageCover()).into(holder.cover);
        holder.name.setText(packages.get(position).getPackageName());
        // The price is appended exactly as getPackagePrice returns it, with no number formatting;
        // a value of 99 shows as "¥ 99".
        holder.price.setText("¥ " + packages.get(position).getPackagePrice());
        // This is set on every bind, so the badge stays hidden for each row, whether recycled or
        // new.
        holder.badge.setVisibility(View.GONE);
        return convertView;
    }

    class PackageViewHolder {
        ImageView cover;
        TextView name;
        TextView price;
        TextView badge;
    }
}
