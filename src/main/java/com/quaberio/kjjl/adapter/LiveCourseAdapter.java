/*
 * Lists live lectures with cover, name, teacher and time, plus a status area that reads ended,
 * live, or a countdown to the start. getView picks the status from the item's lastTime and
 * playState, and for starts within an hour it runs a LiveCountdownTimer that ticks every minute.
 * Timers are kept in a SparseArray keyed by the countdown view's hash code, so rebinding a
 * recycled row first cancels the timer left on that view. When a timer finishes it sets the item's
 * playState to 2, the value the other branches treat as live.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.widget.BeatView;
import com.quaberio.kjjl.widget.LiveCountdownTimer;

import java.util.List;

public class LiveCourseAdapter extends BaseAdapter {

    private Context context;
    private List<LearnLiveData.DataBean> lives;
    /**
     * Holds one entry per countdown view; the entry is overwritten when the same view starts a new
     * timer.
     */
    private SparseArray<LiveCountdownTimer> countdownTimers;

    public LiveCourseAdapter(Context context, List<LearnLiveData.DataBean> lives) {
        this.context = context;
        this.lives = lives;
        countdownTimers = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return lives.size();
    }

    @Override
    public Object getItem(int position) {
        return lives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.living, parent, false);
            holder = new ViewHolder();
            holder.coverView = convertView.findViewById(R.id.id_live_info_fragment_iv);
            holder.nameView = convertView.findViewById(R.id.id_info_fragment_name_tv);
            holder.teacherView = convertView.findViewById(R.id.id_info_fragment_master);
            holder.beatView = convertView.findViewById(R.id.id_live_info_fragment_beat);
            holder.statusIcon = convertView.findViewById(R.id.id_info_fragment_icon);
            holder.countdownView = convertView.findViewById(R.id.id_info_fragment_timetravel_state);
            holder.statusView = convertView.findViewById(R.id.id_info_fragment_live_state);
            holder.timeView = convertView.findViewById(R.id.id_info_fragment_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(lives.get(position).getCover())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.coverView);
        holder.nameView.setText(lives.get(position).getCourseName());
        holder.teacherView.setText(lives.get(position).getTeacherName());
        // 判断当前讲座是否正在直播或者已经直播结束
        LiveCountdownTimer timer = countdownTimers.get(holder.countdownView.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // With no lastTime, playState 2 shows the beating live view, and any other state shows the
        // icon and the ended text.
        if (lives.get(position).getLastTime() == null) {
            holder.countdownView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            if (lives.get(position).getPlayState() != 2) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.beatView.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.living_icon);
                holder.statusView.setText("已结束");
            } else {
                holder.statusView.setText("直播中");
                holder.beatView.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
            }
        } else if (lives.get(position).getPlayState() == 2) {
            holder.countdownView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("直播中");
            holder.beatView.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            // Both values are in seconds. A start 1,800 seconds away gives lastTime 1800, passes
            // the one-hour check, and starts a 1,800,000 ms timer ticking every 60,000 ms. A start
            // that has already passed gives zero or less and also takes the countdown branch.
            long currentTime = System.currentTimeMillis() / 1000;
            long lastTime = Long.parseLong(DateUtil.parseTimestampSeconds(lives.get(position).getLastTime())) - currentTime;
            // 前1小时显示倒计时
            if (lastTime <= 60 * 60) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.beatView.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.baoyou_icon);
                LiveCountdownTimer countdownTimer = new LiveCountdownTimer(lastTime * 1000,
                        60 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick shows the remaining whole seconds formatted by
                        // DateUtil.formatDurationDhm.
                        holder.countdownView.setText(DateUtil.formatDurationDhm(
                                (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        holder.countdownView.setText("直播中");
                        // Writing playState 2 into the data means the next bind of this item takes
                        // the live branch instead of counting down again.
                        lives.get(position).setPlayState(2);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.beatView.setVisibility(View.GONE);
                    }
                };
                countdownTimer.start();
                // The timer is stored after it starts so the next bind of this view can cancel it.
                countdownTimers.put(holder.countdownView.hashCode(), countdownTimer);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
                holder.beatView.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.GONE);
                holder.countdownView.setVisibility(View.VISIBLE);
                // Starts more than an hour away show lastTime with its first five characters
                // dropped, and no timer runs.
                holder.countdownView.setText(lives.get(position).getLastTime().substring(5));
            }
        }
        holder.timeView.setText(lives.get(position).getTime());
        return convertView;
    }

    class ViewHolder{
        ImageView coverView;
        TextView nameView;
        TextView teacherView;
        TextView countdownView;
        TextView statusView;
        TextView timeView;
        BeatView beatView;
        ImageView statusIcon;
    }
}
