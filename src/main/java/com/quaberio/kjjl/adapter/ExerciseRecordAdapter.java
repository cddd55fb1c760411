/*
 * Feeds a ListView with exercise-record rows, reusing row views through a RecordViewHolder.
 * getView turns each record's time into a two-line date, picks an icon by log type, and fills in
 * the title and score summary. Tapping a row's practice button opens LoginActivity when the user
 * is not logged in. Otherwise it posts a sticky ChapterEvent for the record and then opens
 * TestActivity.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllExericseRecordData;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.TestActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ExerciseRecordAdapter extends BaseAdapter {

    private Context context;
    private List<AllExericseRecordData.DataBean> records;

    public ExerciseRecordAdapter(Context context, List<AllExericseRecordData.DataBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecordViewHolder holder;
        // A new row is inflated and its child views are looked up once; recycled rows get the same
        // holder back from their tag.
        if (view == null) {
            view = (View) LayoutInflater.from(context).inflate(R.layout.item_exercise_record, null);
            holder = new RecordViewHolder();
            holder.date = (TextView) view.findViewById(R.id.date);
            view.findViewById(R.id.time_divider);
            view.findViewById(R.id.date_layout);
            holder.dateDivider = (ImageView) view.findViewById(R.id.date_divider);
            holder.typeIcon = (ImageView) view.findViewById(R.id.type_icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.summary = (TextView) view.findViewById(R.id.summary);
            holder.practiceButton = (TextView) view.findViewById(R.id.practice_button);
            view.setTag(holder);
        }else {
            holder = (RecordViewHolder) view.getTag();
        }
        // The time string is read by fixed offsets: characters 0-3 as year, 5-6 as month and 8-9
        // as day. It therefore needs at least ten characters, with one separator at index 4 and
        // one at index 7.
        String year = records.get(position).getTime().substring(0, 4);
        String month = records.get(position).getTime().substring(5, 7);
        String day = records.get(position).getTime().substring(8, 10);

        holder.date.setText(month + "月" + day + "日" + "\n" + year + "年");

        // 与上一条同一天时隐藏日期
        if (position > 0 && records.get(position).getTime().substring(0, 10).equals(records.get(position - 1).getTime().substring(0, 10))) {
            // A row is compared only with the record just above it, by their first ten characters.
            // INVISIBLE keeps the date's layout space in the row, while GONE removes the divider
            // entirely.
            holder.date.setVisibility(View.INVISIBLE);
            holder.dateDivider.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.dateDivider.setVisibility(View.VISIBLE);
        }
        // Only log types 1, 2, 10 and 4 set an icon. For any other type the image view keeps what
        // it showed before, which on a recycled row is an earlier record's icon.
        if (records.get(position).getLogType() == 1) {
            holder.typeIcon.setImageResource(R.drawable.dr);
        } else if (records.get(position).getLogType() == 2) {
            holder.typeIcon.setImageResource(R.drawable.lx);
        } else if (records.get(position).getLogType() == 10) {
            holder.typeIcon.setImageResource(R.drawable.cnl);
        } else if (records.get(position).getLogType() == 4) {
            holder.typeIcon.setImageResource(R.drawable.tn);
        }
        holder.title.setText(records.get(position).getName());

        // The arguments fill the three %d slots in order: completed count, total count, then
        // correct count.
        holder.summary.setText(String.format("完成%d/%d道题,对%d道题"
                , records.get(position).getComplateCount()
                , records.get(position).getQuestionCount()
                , records.get(position).getRightCount()));

        // A new listener is set on every bind so that its captured position matches the record
        // currently shown in this row.
        holder.practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // The event is posted sticky before TestActivity starts, so that activity can
                // still receive it when it subscribes later.
                EventBus.getDefault().postSticky(new ChapterEvent(records.get(position).getLogId(), 0, 0, "做题记录",
                        "record", 2, records.get(position).getName()));
                context.startActivity(new Intent(context, TestActivity.class));
            }
        });
        return view;
    }

    class RecordViewHolder {
        TextView date;
        ImageView dateDivider;
        ImageView typeIcon;
        TextView title;
        TextView summary;
        TextView practiceButton;
    }
}
