/*
 * Drives a list of course sections in which each row shows a title, time, teacher, a status area
 * and one action button whose label follows the section's playState. getView binds a row and sets
 * a click listener that acts on the button's current label. Booking and cancelling go through
 * orderCourse and cancelOrder, which post signed JSON and, on success, write the new playState
 * into the shared section bean before notifyDataSetChanged rebinds the row. Watching live or a
 * replay posts events on the default EventBus and moves the highlight through selectedPosition.
 * Any tap while logged out opens LoginActivity instead.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.request.CancelOrderBean;
import com.quaberio.kjjl.bean.request.OrderLiveBean;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.LiveAuthEvent;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.widget.BeatView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CatalogAdapter extends BaseAdapter {

    /**
     * Beans supplied by the caller; the adapter reads them on every bind and writes playState back
     * into them after a booking or cancellation succeeds, so the caller's list sees those changes.
     */
    private List<SectionLiveData.DataBean> sections;
    private Context context;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until a live
     * or replay tap sets it.
     */
    private int selectedPosition = -1;

    public CatalogAdapter(Context context, List<SectionLiveData.DataBean> beans) {
        this.context = context;
        this.sections = beans;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SectionViewHolder sectionHolder;
        // Child views are looked up once per inflated row and cached in its tag, so a recycled row
        // skips the findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_section, null);
            sectionHolder = new SectionViewHolder();
            sectionHolder.titleView = (TextView) view.findViewById(R.id.tv_item_title);
            sectionHolder.coverView = (ImageView) view.findViewById(R.id.iv_item_cover);
            sectionHolder.timeView = (TextView) view.findViewById(R.id.tv_item_time);
            sectionHolder.teacherView = (TextView) view.findViewById(R.id.tv_item_teacher);
            sectionHolder.iconView = (ImageView) view.findViewById(R.id.iv_item_);
            sectionHolder.beatView = (BeatView) view.findViewById(R.id.bv_item_);
            sectionHolder.statusView = (TextView) view.findViewById(R.id.tv_item_);
            sectionHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            sectionHolder.infoView = (TextView) view.findViewById(R.id.tv_icon_text);
            sectionHolder.actionButton = (Button) view.findViewById(R.id.btn_item_action);
            view.setTag(sectionHolder);
        } else {
            sectionHolder = (SectionViewHolder) view.getTag();
        }
        //设置item的选中状态
        if (selectedPosition == i) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        if (selectedPosition == i) {
            view.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        sectionHolder.titleView.setText(sections.get(i).getCourseName());
        // endTime feeds the remaining-time text in states 0 and 1; this line and the next need the
        // time string to be at least 16 characters long, or substring throws.
        String endTime = formatTime(sections.get(i).getTime());
        // Characters 5 to 15 keep month, day, hour and minute, so "yyyy-MM-dd HH:mm" is shown as
        // "MM/dd HH:mm".
        sectionHolder.timeView.setText(sections.get(i).getTime().substring(5, 16).replace("-", "/"));
        sectionHolder.teacherView.setText(sections.get(i).getTeacherName());
        // playState picks the row layout: 0 shows the booking label with a clock and remaining
        // time, 1 the same with the booked label, 2 the listen label with the beat animation, 3 an
        // ended status with replay. Any other value leaves the views as the previous bind set
        // them.
        if (sections.get(i).getPlayState() == 0) {
            sectionHolder.actionButton.setText("预约");
            sectionHolder.actionButton.setEnabled(true);
            sectionHolder.iconView.setVisibility(View.GONE);
            sectionHolder.statusView.setVisibility(View.GONE);
            sectionHolder.statusIcon.setVisibility(View.VISIBLE);
            sectionHolder.infoView.setVisibility(View.VISIBLE);
            sectionHolder.statusIcon.setImageResource(R.drawable.ico_clock);
            sectionHolder.infoView.setText(DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(endTime)));
        } else if (sections.get(i).getPlayState() == 1) {
            sectionHolder.actionButton.setText("已预约");
            sectionHolder.actionButton.setEnabled(true);
            sectionHolder.iconView.setVisibility(View.GONE);
            sectionHolder.beatView.setVisibility(View.GONE);
            sectionHolder.statusView.setVisibility(View.GONE);
            sectionHolder.statusIcon.setVisibility(View.VISIBLE);
            sectionHolder.infoView.setVisibility(View.VISIBLE);
            sectionHolder.statusIcon.setImageResource(R.drawable.ico_clock);
            sectionHolder.infoView.setText(DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(endTime)));
        } else if (sections.get(i).getPlayState() == 2) {
            sectionHolder.actionButton.setText("听课");
            sectionHolder.actionButton.setEnabled(true);
            sectionHolder.statusIcon.setVisibility(View.GONE);
            sectionHolder.infoView.setVisibility(View.GONE);
            sectionHolder.iconView.setVisibility(View.VISIBLE);
            sectionHolder.statusView.setVisibility(View.VISIBLE);
            sectionHolder.iconView.setVisibility(View.GONE);
            sectionHolder.beatView.setVisibility(View.VISIBLE);
            sectionHolder.statusView.setText("直播中");
        } else if (sections.get(i).getPlayState() == 3) {
            // An empty playback value shows an uploading label; that label matches no click
            // branch, so tapping it while logged in does nothing.
            if (sections.get(i).getPlayback().equals("")) {
                sectionHolder.actionButton.setText("上传中");
            } else {
                sectionHolder.actionButton.setText("回放");
            }
            sectionHolder.actionButton.setEnabled(true);
            sectionHolder.statusIcon.setVisibility(View.GONE);
            sectionHolder.infoView.setVisibility(View.GONE);
            sectionHolder.beatView.setVisibility(View.GONE);
            sectionHolder.iconView.setVisibility(View.VISIBLE);
            sectionHolder.statusView.setVisibility(View.VISIBLE);
            sectionHolder.iconView.setImageResource(R.drawable.ic_course_already_end);
            sectionHolder.statusView.setText("已结束");
        }

        sectionHolder.coverView.setVisibility(View.GONE);
        // The branch is chosen by the button text, so these literals must stay identical to the
        // labels set per playState above. The listener is replaced on every bind, so the captured
        // i always matches the current row.
        sectionHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtil.isLoggedIn(context)) {

                    context.startActivity(new Intent(context.getApplicationContext(), LoginActivity.class));

                } else {
                    if (sectionHolder.actionButton.getText().toString().equals("预约")) {
                        orderCourse(sectionHolder, i);
                    } else if (sectionHolder.actionButton.getText().toString().equals("已预约")) {
                        cancelOrder(sectionHolder, i);
                    } else if (sectionHolder.actionButton.getText().toString().equals("回放")) {
                        // The plain string, then the section bean, then a LiveAuthEvent with the
                        // fields a player needs are posted in this order, and subscribers on the
                        // posting thread receive them in that order.
                        EventBus.getDefault().post("不刷新");
                        EventBus.getDefault().post(sections.get(i));
                        EventBus.getDefault().post(new LiveAuthEvent(
                                sections.get(i).getIsFree(),
                                sections.get(i).getPlayState(),
                                sections.get(i).getPlayback(),
                                sections.get(i).getName(),
                                sections.get(i).getTime(),
                                sections.get(i).getCourseName(),
                                sections.get(i).getTeacherName(),
                                sections.get(i).getCourseUrl(),
                                sections.get(i).getRtmpUrl()));
                        // setSelectedPosition only stores the index; the following
                        // notifyDataSetChanged repaints the old and new highlighted rows.
                        setSelectedPosition(i);
                        notifyDataSetChanged();
                    } else if (sectionHolder.actionButton.getText().toString().equals("听课")) {
                        EventBus.getDefault().post("不刷新");
                        EventBus.getDefault().post(sections.get(i));
                        EventBus.getDefault().post(new LiveAuthEvent(
                                sections.get(i).getIsFree(),
                                sections.get(i).getPlayState(),
                                sections.get(i).getPlayback(),
                                sections.get(i).getName(),
                                sections.get(i).getTime(),
                                sections.get(i).getCourseName(),
                                sections.get(i).getTeacherName(),
                                sections.get(i).getCourseUrl(),
                                sections.get(i).getRtmpUrl()));
                        setSelectedPosition(i);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Stores the highlighted position without refreshing; callers must call notifyDataSetChanged
     * to show it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Books section i. The play time sent is the part of the time before "~"; without a "~",
     * indexOf returns -1 and substring throws before any request goes out. The SignUtils signature
     * is sent as the md5 query parameter with the JSON body, and tagging with the context groups
     * the request under it in OkGo.
     */
    private void orderCourse(SectionViewHolder sectionHolder, int i) {
        OrderLiveBean orderLiveBean = new OrderLiveBean(34);
        orderLiveBean.setCourseId(sections.get(i).getId());
        orderLiveBean.setSectionId(sections.get(i).getSectionId());
        orderLiveBean.setPlayTime(sections.get(i).getTime().substring(0, sections.get(i).getTime().indexOf("~")));
        String s = JSON.toJSONString(orderLiveBean);
        String sign = SignUtils.sign(orderLiveBean);
        OkGo.<String>post("http://interface.learning.example/data.ashx?md5=" + sign).tag(context).upJson(s).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Result 1 shows the confirmation dialog and sets playState to 1, so the rebind
                // shows the booked label and the next tap cancels. Any other result toasts the
                // server's error message. A response that is not successful gives no feedback
                // here.
                if (response.isSuccessful()) {
                    BaseResult baseResult = JSON.parseObject(response.body(), BaseResult.class);
                    if (baseResult.getResult() == 1) {
                        showOrderSuccess();
                        sections.get(i).setPlayState(1);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络出错,请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancels the booking of section i with the same signing and posting as orderCourse, but
     * without a play time.
     */
    private void cancelOrder(SectionViewHolder sectionHolder, int i) {
        CancelOrderBean orderLiveBean = new CancelOrderBean(43);
        orderLiveBean.setCourseId(sections.get(i).getId());
        orderLiveBean.setSectionId(sections.get(i).getSectionId());
        String s = JSON.toJSONString(orderLiveBean);
        String sign = SignUtils.sign(orderLiveBean);
        OkGo.<String>post("http://interface.learning.example/data.ashx?md5=" + sign).tag(context).upJson(s).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    BaseResult baseResult = JSON.parseObject(response.body(), BaseResult.class);
                    // Cancelling counts as done only when the error message is empty and result is
                    // 1; playState 0 makes the rebind show the booking label again, and every
                    // other outcome shows the same failure toast.
                    if (baseResult.getErrorMsg().equals("")) {
                        if (baseResult.getResult() == 1) {
                            Toast.makeText(context, "取消成功！", Toast.LENGTH_SHORT).show();
                            sectionHolder.actionButton.setText("预约");
                            sections.get(i).setPlayState(0);

                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancelable confirmation dialog whose one positive button only dismisses it.
     */
    private void showOrderSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage("预约成功，将在开课前十分钟进行通知");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("", null);
        builder.create().show();
    }

    /**
     * Keeps the first 16 characters, turns dashes into slashes and appends ":00", so "yyyy-MM-dd
     * HH:mm~..." becomes "yyyy/MM/dd HH:mm:00".
     */
    private String formatTime(String time) {
        StringBuffer endTime = new StringBuffer(time.substring(0, 16).replace("-", "/"));
        String secondTime = endTime.append(":00").toString();
        return secondTime;
    }

    /**
     * Per-row cache of child views, stored in the row's tag by getView.
     */
    class SectionViewHolder {
        TextView titleView;
        ImageView coverView;
        TextView timeView;
        TextView teacherView;
        ImageView iconView;
        BeatView beatView;
        TextView statusView;
        ImageView statusIcon;
        TextView infoView;
        Button actionButton;
    }
}
