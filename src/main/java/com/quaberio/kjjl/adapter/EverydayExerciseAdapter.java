/*
 * Lists daily exercises, each row with a name, today's participant count and a practice button.
 * The button first checks login through LoginUtil. Logged-in users trigger a sticky ChapterEvent
 * for that exercise on the default EventBus, and then TestActivity starts. Everyone else is sent
 * to LoginActivity.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.EverydayExerciseData;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.TestActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EverydayExerciseAdapter extends BaseAdapter {

    /**
     * Held by reference, and the click listeners read it at click time, so they use whatever entry
     * is at that position when the button is pressed.
     */
    private List<EverydayExerciseData.DataEntity> exercises;
    private Context context;

    public EverydayExerciseAdapter(Context context, List<EverydayExerciseData.DataEntity> exercises) {
        this.context = context;
        this.exercises = exercises;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        EverydayExerciseViewHolder everydayExerciseViewHolder;
        if (convertView == null) {
            everydayExerciseViewHolder = new EverydayExerciseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_everyday_exercise, null);
            everydayExerciseViewHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            everydayExerciseViewHolder.peopleCountText = (TextView) convertView.findViewById(R.id.peopleCountText);
            everydayExerciseViewHolder.practiceButton = (TextView) convertView.findViewById(R.id.practiceButton);
            convertView.setTag(everydayExerciseViewHolder);
        } else {
            everydayExerciseViewHolder = (EverydayExerciseViewHolder) convertView.getTag();
        }

        everydayExerciseViewHolder.nameText.setText(exercises.get(position).getName());
        // The count is placed between fixed text; for example, 12 gives 今日12人参与练习.
        everydayExerciseViewHolder.peopleCountText.setText("今日" + exercises.get(position).getPeopleCount() + "人参与练习");
        // The listener is set again on each bind, so a recycled row's button acts on the position
        // it shows now.
        everydayExerciseViewHolder.practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLoggedIn(context)) {
                    // A sticky post makes EventBus keep the latest ChapterEvent, so a subscriber
                    // that registers after this call still receives it. The event carries the
                    // exercise id and name along with fixed values.
                    EventBus.getDefault().postSticky(new ChapterEvent(exercises.get(position).getId(),0,0, "每日一练", "dailyPractice", 2, exercises.get(position).getName()));
                    context.startActivity(new Intent(context, TestActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    class EverydayExerciseViewHolder {
        TextView nameText;
        TextView peopleCountText;
        TextView practiceButton;
    }
}
