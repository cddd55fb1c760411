/*
 * Lists scheduled live sessions and switches each row on the item's play state. States 0 and 1
 * show a per-minute countdown to the start time, with the button reading "查看" or "已预约"; state 2
 * shows the live badge and "听课". Running timers are kept in countDownTimers, keyed by the hash
 * code of the row's countdown TextView, so a recycled row finds and cancels the timer its previous
 * item left behind. A finished countdown sets the item's play state to 2, so the next bind draws
 * that item as live.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.widget.LiveCountdownTimer;

import java.util.List;

public class CourseScheduleAdapter extends BaseAdapter {

    private Context context;
    private List<SectionLiveData.DataBean> courses;
    /**
     * Maps countdown-view hash codes to their active timers. There is one entry per row view, and
     * it is replaced each time that row is bound to a counting item.
     */
    private SparseArray<LiveCountdownTimer> countDownTimers;


    public CourseScheduleAdapter(Context context, List<SectionLiveData.DataBean> courses) {
        this.context = context;
        this.courses = courses;
        countDownTimers = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView teacherView;
        ImageView liveImage;
        TextView liveLabel;
        ImageView countdownIcon;
        TextView countdownView;
        Button actionButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_course_item2, null);
            holder.titleView = convertView.findViewById(R.id.tv_course_title);
            // The tag image is looked up but not kept in the holder, so it is never rebound.
            ImageView tag = convertView.findViewById(R.id.iv_course_tag);
            holder.timeView = convertView.findViewById(R.id.tv_course_time);
            holder.teacherView = convertView.findViewById(R.id.tv_course_teacher_name);
            holder.liveImage = convertView.findViewById(R.id.iv_broadcast_tag);
            holder.liveLabel = convertView.findViewById(R.id.tv_broadcast_tag);
            holder.countdownIcon = convertView.findViewById(R.id.iv_countdown_tag);
            holder.countdownView = convertView.findViewById(R.id.tv_countdown_tag);
            holder.actionButton = convertView.findViewById(R.id.bt_course_opt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(courses.get(position).getCourseName());
        // For a value shaped yyyy-MM-dd HH:mm:ss, formatTime yields yyyy/MM/dd HH:mm:00. That
        // string is later converted to seconds and compared with the current time.
        String time = formatTime(courses.get(position).getTime());
        // For the same shape, characters 5 to 15 are MM-dd HH:mm, shown as MM/dd HH:mm without the
        // year or seconds.
        holder.timeView.setText((courses.get(position).getTime().substring(5,16)).replace("-","/"));
        holder.teacherView.setText(courses.get(position).getTeacherName());
        // Cancelling before the state switch stops a timer started for the item this recycled row
        // showed before. Otherwise that timer would keep writing into this row's countdown text.
        LiveCountdownTimer cdTimer = countDownTimers.get(holder.countdownView.hashCode());
        if (cdTimer != null)
            cdTimer.cancel();
        if (courses.get(position).getPlayState() == 0) {
            holder.actionButton.setText("查看");
            holder.liveImage.setVisibility(View.GONE);
            holder.liveLabel.setVisibility(View.GONE);
            holder.countdownIcon.setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.VISIBLE);
            holder.countdownIcon.setImageResource(R.drawable.iv_watch_red);

            // Both sides are in seconds, so the difference is the time left until the session
            // starts. For example, 5400 s left becomes a 5,400,000 ms timer with a 60,000 ms step.
            long currentTime = System.currentTimeMillis() / 1000;
            long liveTime = Long.parseLong(DateUtil.parseTimestampSeconds(time));
            long remainTi = (liveTime - currentTime) ;
            ViewHolder viewHolder = holder;

            cdTimer =
                    new LiveCountdownTimer(remainTi * 1000, 1000 * 60) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick converts the remaining milliseconds to seconds before
                            // formatting.
                            viewHolder.countdownView.setText(DateUtil.formatDurationDhm(millisUntilFinished / 1000));
                        }


                        @Override
                        public void onFinish() {
                            viewHolder.countdownView.setText("直播中");
                            // Updating the backing item means a later getView for this position
                            // takes the play-state 2 branch and shows the live badge and "听课".
                            courses.get(position).setPlayState(2);
                            viewHolder.countdownIcon.setImageResource(R.drawable.iv_broadcasting);
                        }
                    };
            cdTimer.start();
            // Stored so that the next bind of this row view can cancel it.
            countDownTimers.put(holder.countdownView.hashCode(), cdTimer);
        } else if (courses.get(position).getPlayState() == 1) {
            holder.actionButton.setText("已预约");
            holder.liveImage.setVisibility(View.GONE);
            holder.liveLabel.setVisibility(View.GONE);
            holder.countdownIcon.setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.VISIBLE);
            holder.countdownIcon.setImageResource(R.drawable.iv_watch_red);
            long currentTime = System.currentTimeMillis() / 1000;
            long liveTime = Long.parseLong(DateUtil.parseTimestampSeconds(time));
            long remainTi = (liveTime - currentTime) ;
            ViewHolder viewHolder = holder;
            // This timer is stored in countDownTimers, so recycling the row cancels it.
            final LiveCountdownTimer countDownTimer = new LiveCountdownTimer(remainTi * 1000, 1000 * 60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (null != context)
                        viewHolder.countdownView.setText(DateUtil.formatDurationDhm(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    viewHolder.countdownView.setText("直播中");
                    courses.get(position).setPlayState(2);
                    viewHolder.countdownIcon.setImageResource(R.drawable.iv_broadcasting);
                }
            };
            countDownTimer.start();
            countDownTimers.put(holder.countdownView.hashCode(), countDownTimer);
        } else if (courses.get(position).getPlayState() == 2) {
            // 2:直播中
            holder.actionButton.setText("听课");
            // Hides the countdown views and shows the live badge, undoing the visibility the other
            // branches set if this row was recycled from a counting item.
            holder.countdownIcon.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.liveImage.setVisibility(View.VISIBLE);
            holder.liveLabel.setVisibility(View.VISIBLE);
            holder.liveImage.setImageResource(R.drawable.iv_broadcasting);
            holder.liveLabel.setText("直播中");
        }

        // A play state other than 0, 1 or 2 falls through to here, leaving the button text, badge
        // and countdown visibility as the recycled view last had them.
        return convertView;
    }

    private String formatTime(String backTime) {
        // Requires at least 16 characters. It keeps the date and minutes, swaps "-" for "/", and
        // fixes the seconds at ":00".
        StringBuffer sb = new StringBuffer(backTime.substring(0, 16).replace("-", "/"));
        sb.append(":00");

        return sb.toString();
    }
}
