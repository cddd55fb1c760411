/*
 * Lists daily practice records with a date header, a score line and an action button on each row.
 * Neighbouring rows that share a calendar day show the date only on the first of them, and the
 * button either sends the user to log in or hands the record to the test screen through a sticky
 * EventBus event before starting it.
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

public class ExerciseRecordAdapter2 extends BaseAdapter {

    private Context context;
    private List<EverydayExerciseData.LastDataEntity> items;

    public ExerciseRecordAdapter2(Context context, List<EverydayExerciseData.LastDataEntity> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ExerciseHistoryHolder holder;
        if (view == null) {
            holder = new ExerciseHistoryHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_exercise_history, null);
            holder.dateText = view.findViewById(R.id.item_exercise_history_date_tv);
            holder.divider = view.findViewById(R.id.item_exercise_history_group_divider);
            holder.nameText = view.findViewById(R.id.item_exercise_history_exercise_name_tv);
            holder.scoreText = view.findViewById(R.id.item_exercise_history_score_tv);
            holder.doneMark = view.findViewById(R.id.item_exercise_history_done_mark_tv);
            holder.actionButton = view.findViewById(R.id.item_exercise_history_action_tv);
            view.setTag(holder);
        } else {
            holder = (ExerciseHistoryHolder) view.getTag();
        }

        // getTime must hold at least ten characters laid out year-month-day: characters 0 to 3, 5
        // to 6 and 8 to 9 are taken, and a shorter string throws StringIndexOutOfBoundsException.
        String year = items.get(position).getTime().substring(0, 4);
        String month = items.get(position).getTime().substring(5, 7);
        String day = items.get(position).getTime().substring(8, 10);

        holder.dateText.setText(month + "月" + day + "日\n" + year + "年");

        holder.nameText.setText(items.get(position).getName());
        // Wrong answers are derived as question count minus right count, e.g. 10 questions with 7
        // right gives 3 wrong.
        holder.scoreText.setText("完成" + items.get(position).getComplateCount() + "/" + items.get(position).getQuestionCount() + "题   对" + items.get(position).getRightCount()
                + "道 错" + (items.get(position).getQuestionCount() - items.get(position).getRightCount()) + "道");

        // Same day as the previous row: hide the date header
        if (position > 0) {
            // Compares the first ten characters, the date part, with the row above, so duplicate
            // headers are hidden only when rows of one day sit next to each other.
            if (items.get(position).getTime().substring(0, 10).equals(items.get(position - 1).getTime().substring(0, 10))) {
                holder.dateText.setVisibility(View.INVISIBLE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row has no predecessor and shows its date and divider; every branch sets
            // both views, so a recycled row never keeps the previous row's state.
            holder.dateText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (items.get(position).getIsComplate() == 0) {
            holder.doneMark.setVisibility(View.VISIBLE);
        } else {
            holder.doneMark.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, replacing the one left from the view's previous
        // position; position is final so the anonymous class can capture it.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtil.isLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The event is posted sticky before the activity starts, so TestActivity still
                    // receives it when it registers later. It carries the record id and name
                    // together with fixed values for the practice type.
                    EventBus.getDefault().postSticky(new ChapterEvent(items.get(position).getId(), 0, 0, "每日一练", "dailyPractice", 2, items.get(position).getName()));
                    context.startActivity(new Intent(context, TestActivity.class));
                }
            }
        });
        return view;
    }

    class ExerciseHistoryHolder {
        TextView dateText, actionButton, doneMark, scoreText, nameText;
        View divider;
    }
}
