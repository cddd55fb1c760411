/*
 * Lists the live sessions of a course. Each row shows a date, a title, a time range and an action
 * button whose label, enabled state and color follow the session's playState (0 to 3). A click
 * from a user who is not logged in opens LoginActivity; otherwise it acts on the button's current
 * label. Booking calls orderSection. Live play posts the section and liveData as sticky events and
 * opens a private chat with the section's assistant. Replay posts a PlaybackEvent and opens
 * PlaybackActivity. Both live play and replay require getHaveJurisdiction() == 1.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.request.OrderLiveBean;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.PlaybackEvent;
import com.quaberio.kjjl.livechat.ChatManager;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.PlaybackActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LiveSectionAdapter extends BaseAdapter {

    private Context context;
    private List<SectionLiveData.DataBean> sections;
    /**
     * Shared by every row, and posted as a sticky event together with the chosen section when live
     * play starts.
     */
    private LearnLiveData.DataBean liveData;

    public LiveSectionAdapter(Context context, List<SectionLiveData.DataBean> sections, LearnLiveData.DataBean liveData) {
        this.context = context;
        this.sections = sections;
        this.liveData = liveData;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SectionHolder holder ;
        if (view == null){
            holder = new SectionHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_live_section, null);
            holder.dateView = (TextView) view.findViewById(R.id.tv_date);
            holder.titleView = (TextView) view.findViewById(R.id.tv_section_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.actionButton = (Button) view.findViewById(R.id.btn_action);

            view.setTag(holder);
        }else {
            holder = (SectionHolder) view.getTag();
        }

        // getTime must hold at least ten characters and a '~', or these substring calls throw; its
        // first ten characters become the date.
        holder.dateView.setText(sections.get(i).getTime().substring(0, 10));
        holder.titleView.setText(sections.get(i).getCourseName());

        String start = sections.get(i).getTime().substring(0, sections.get(i).getTime().indexOf("~"));
        // Shows everything from five characters before '~' to the end. If '~' sits at index 16,
        // the text starts at index 11, so a value ending in 09:30~11:00 shows just that part.
        holder.timeView.setText(sections.get(i).getTime().substring(sections.get(i).getTime().indexOf("~") - 5));

        // State 0 is bookable, 1 is already booked and disabled, 2 is live and 3 is replay. Any
        // other value leaves the button as the recycled row last set it.
        if (sections.get(i).getPlayState() == 0) {
            holder.actionButton.setText("未预约");
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (sections.get(i).getPlayState() == 1) {
            holder.actionButton.setText("已预约");
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.red_loosened));
        }else if (sections.get(i).getPlayState() == 2) {
            holder.actionButton.setText("播放中");
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (sections.get(i).getPlayState() == 3){
            holder.actionButton.setText("回放");
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.deep_goldenrod));
        }
        // A new listener is set on each bind so that it captures this row's index and holder.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!LoginUtil.isLoggedIn(context)) {
                    context.startActivity(new Intent(context.getApplicationContext(), LoginActivity.class));
                }else {
                    // Branches on the button label rather than on playState, so a row updated by
                    // orderSection's success callback behaves as booked at once. State 1 never
                    // reaches here because its button is disabled.
                    if (holder.actionButton.getText().toString().equals("未预约")){
                        orderSection(holder,i);
                    } else if (holder.actionButton.getText().toString().equals("播放中")) {
                        if (sections.get(i).getHaveJurisdiction() == 1) {
                            // The chat status is read from SpUtils, and only the stored value
                            // success lets the user join.
                            if (SpUtils.getString(context, "rongStatus").equals("success")) {
                                // The sticky posts keep the section and liveData available to
                                // subscribers that register later. The user info is set before the
                                // private chat opens with the section's assistant id.
                                EventBus.getDefault().postSticky(sections.get(i));
                                EventBus.getDefault().postSticky(liveData);
                                ChatManager.setUserInfo(new UserInfo(
                                        SpUtils.getString(context, "userId"),
                                        SpUtils.getString(context, "nickName"),
                                        Uri.parse(SpUtils.getString(context, "icon")))
                                );
                                RongIM.getInstance().startPrivateChat(context, sections.get(i).getAssistantId(), "");
                            }else {
                                Toast.makeText(context, "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            Toast.makeText(context, "您暂无权限观看直播", Toast.LENGTH_SHORT).show();
                        }
                    } else if (holder.actionButton.getText().toString().equals("回放")) {
                        if (sections.get(i).getHaveJurisdiction() == 1) {
                            // An empty playback address means no replay exists yet, so only a
                            // toast is shown.
                            if (sections.get(i).getPlayback().equals("")){
                                Toast.makeText(context, "暂无回放，制作中...", Toast.LENGTH_SHORT).show();
                            }else {
                                EventBus.getDefault().postSticky(new PlaybackEvent(sections.get(i).getCourseName(), sections.get(i).getPlayback()));
                                context.startActivity(new Intent(context, PlaybackActivity.class));
                            }
                        }else {
                            Toast.makeText(context, "没有权限观看！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * Builds an OrderLiveBean with a fixed constructor argument plus the section's course id,
     * section id and start time (the text before '~'). It serializes the bean with fastjson and
     * posts it with an md5 of the bean as a query parameter. The request is tagged with the
     * context, so it can be cancelled by that tag.
     */
    private void orderSection(SectionHolder holder, int i) {

        OrderLiveBean orderBean = new OrderLiveBean(34);
        orderBean.setCourseId(sections.get(i).getId());
        orderBean.setSectionId(sections.get(i).getSectionId());
        orderBean.setPlayTime(sections.get(i).getTime().substring(0, sections.get(i).getTime().indexOf("~")));
        String json = JSON.toJSONString(orderBean);

        PostRequest<String> request = OkGo.<String>post("http://interface.learning.example/data.ashx?md5=" + SignUtils.md5(orderBean)).tag(context);
        request.upJson(json)
                .execute(new StringCallback() {
                    // A failure only shows a toast, and the row keeps its unbooked state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "预约失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success needs an HTTP success, an empty error message and a result of 1.
                        // The two other failure branches show the same toast, while a
                        // non-successful response shows nothing.
                        if (response.isSuccessful()) {
                            BaseResult result = JSON.parseObject(response.body(), BaseResult.class);
                            if (result.getErrorMsg().equals("")) {
                                if (result.getResult() == 1) {
                                    Toast.makeText(context, "预约成功！", Toast.LENGTH_SHORT).show();
                                    // The holder is updated directly, and playState is set to 1 so
                                    // that notifyDataSetChanged rebinds the row as booked instead
                                    // of restoring state 0.
                                    holder.actionButton.setText("已预约");
                                    holder.actionButton.setEnabled(false);
                                    holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.red_loosened));
                                    sections.get(i).setPlayState(1);
                                    notifyDataSetChanged();
                                }else {
                                    Toast.makeText(context, "预约失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(context, "预约失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    class SectionHolder {
        TextView dateView;
        Button actionButton;
        TextView timeView;
        TextView titleView;
    }
}
