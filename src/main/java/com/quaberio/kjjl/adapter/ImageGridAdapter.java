/*
 * Backs a grid of bitmaps with one extra trailing cell. Positions below the list size show a
 * bitmap passed through BitmapUtil.toDisplayBitmap, and the last position shows the add-image
 * icon. With three bitmaps, getCount is 4: cells 0-2 show images and cell 3 shows the icon.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.util.BitmapUtil;

import java.util.ArrayList;

/**
 * 显示图片列表，最后一项为添加图片按钮
 */

public class ImageGridAdapter extends BaseAdapter {

    /**
     * 上下文内容
     */
    private Context context;
    private ArrayList<Bitmap> bitmaps;

    public ImageGridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }


    @Override
    public int getCount() {
        // 多出一项用于添加图片
        return bitmaps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;

        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sample_image_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.sample_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // The else branch also resets recycled cells, so a view that showed a bitmap gets the icon
        // back when it is reused for the last position.
        if (position < bitmaps.size()) {
            holder.image.setImageBitmap(BitmapUtil.toDisplayBitmap(bitmaps.get(position)));
        } else {
            holder.image.setImageResource(R.mipmap.ic_add_image);
        }

        return convertView;
    }

    class ImageViewHolder {
        ImageView image;
    }

}
