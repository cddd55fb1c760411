/*
 * Fills a grid with one centred TextView per string in items. Each cell is coloured by the done
 * state ExerciseDbManager reports for that string: "0" gets the normal tag shape with gray text,
 * and any other value gets the selected shape with white text.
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

public class ChapterTagAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public ChapterTagAdapter(Context context, List<String> items) {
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

            // Every call builds a new TextView and never reuses convertView, so each bind also
            // runs a new getIsDo lookup for its cell.
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);

            // GridView.LayoutParams takes pixels, so each cell is 110 by 80 px whatever the screen
            // density.
            tv.setLayoutParams(new GridView.LayoutParams(110, 80));  //设置GridView的条目宽高
            tv.setPadding(8, 8, 8, 8);
            tv.setText(""+items.get(position));

        //根据数据库中对应题目做题状态设置tv背景
        if(ExerciseDbManager.getInstance(context).getIsDo(items.get(position)).equals("0")){//0是未做
            tv.setBackgroundResource(R.drawable.shape_tag_normal);
            tv.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else{
            tv.setBackgroundResource(R.drawable.shape_tag_selected);
            tv.setTextColor(Color.WHITE);
        }
        return tv;
    }
}
