/*
 * Fills a grid with one TextView per string in items. Each cell is coloured from ExerciseDbManager
 * lookups on that string, with three looks: not yet done, currently being answered, and done but
 * not current.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.db.ExerciseDbManager;

import java.util.List;

public class TagGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public TagGridAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;

        // Every call creates a new TextView, and convertView is not reused.
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);

        tv.setLayoutParams(new GridView.LayoutParams(110, 80));  //设置GridView的条目宽高
        tv.setPadding(8, 8, 8, 8);
        tv.setText(items.get(position));
        // White text is the default and stays in every case except the not-done one, which
        // switches to gray.
        tv.setTextColor(Color.WHITE);
        //根据数据库中对应题目做题状态设置tv背景
        if(ExerciseDbManager.getInstance(context).getIsDo(items.get(position)).equals("0")){//0是未做
            tv.setBackgroundResource(R.drawable.shape_tag_normal);
            tv.setTextColor(context.getResources().getColor(R.color.text_gray2));
        }else if(ExerciseDbManager.getInstance(context).getIsCurrent(items.get(position)).equals("1")){//1是当前在做题目
            tv.setBackgroundResource(R.drawable.shape_tag_selected);
        }else if(ExerciseDbManager.getInstance(context).getIsCurrent(items.get(position)).equals("0")){//已做非当前题目
            tv.setBackgroundResource(R.drawable.shape_tag_done);
        }
        // A getIsCurrent value other than "1" or "0" leaves the TextView's default background with
        // white text.
        return tv;
    }
}
