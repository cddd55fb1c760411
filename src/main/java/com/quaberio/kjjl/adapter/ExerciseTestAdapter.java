/*
 * Shows one row per mock exam with its name and a start button. A tap from a user who is not
 * logged in opens LoginActivity and posts nothing. Otherwise it posts a ChapterEvent built from
 * the exam's id and name and then opens TestActivity, so the event is always in place before that
 * screen starts.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.ExerciseTestData;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.TestActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ExerciseTestAdapter extends BaseAdapter {
    private List<ExerciseTestData> exercises;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of the other list adapters here.
     */
    public ExerciseTestAdapter(List<ExerciseTestData> exercises, Context context) {
        this.exercises = exercises;
        this.context = context;
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Object getItem(int position) {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseTestViewHolder holder = null;
        if (convertView == null) {
            holder = new ExerciseTestViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exercise_test, null);

            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.startButton = convertView.findViewById(R.id.btn_start);

            convertView.setTag(holder);
        } else {
            holder = (ExerciseTestViewHolder) convertView.getTag();
        }
        // Both the name and the click listener are set on every bind, so nothing carries over from
        // a recycled row.
        holder.nameView.setText(exercises.get(position).getName());
        // The anonymous listener captures this call's position, so a recycled button always acts
        // on the exam now shown in its row.
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLoggedIn(context)) {
                    // Only the login screen opens on this path; no event is posted and
                    // TestActivity is not started.
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // sticky, so the test screen started below still receives it
                    EventBus.getDefault().postSticky(new ChapterEvent(exercises.get(position).getId(), 0, 0, "模拟测试", "newsimus", 2, exercises.get(position).getName()));
                    context.startActivity(new Intent(context, TestActivity.class));
                }
            }
        });
        return convertView;
    }

    class ExerciseTestViewHolder {
        TextView nameView;
        Button startButton;
    }
}
