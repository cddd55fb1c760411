/*
 * Adapts one question's answer thread to an expandable list. Each entry of qaData's reply list is
 * a group row with the coach's avatar, name, time and text. Each entry of that reply's follow-up
 * list is a child row, drawn as one coloured line "sender 回复 recipient：text" with the sender's
 * name masked. Tapping a group's reply area reports the group position to an OnReplyClickListener.
 * addReply inserts a follow-up into the same qaData and refreshes the list.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.QaData;
import com.quaberio.kjjl.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QaExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context context;
    private QaData.DataBean qaData;
    private String maskedName;
    /**
     * onClick uses this public field without a null check, so setOnReplyClickListener must run
     * before any reply area is tapped.
     */
    public OnReplyClickListener listener;

    public interface OnReplyClickListener {
        void onReplyClick(View v, int position);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    public QaExpandableAdapter(Context context, QaData.DataBean qaData) {
        this.context = context;
        this.qaData = qaData;
    }

    @Override
    public int getGroupCount() {
        return qaData.getReplyList().size();
    }

    @Override
    public int getChildrenCount(int position) {
        // A reply whose follow-up list is null counts as having no children.
        if (qaData.getReplyList().get(position).getReplyAgainList() == null) {
            return 0;
        }

        return qaData.getReplyList().get(position).getReplyAgainList().size();
    }

    @Override
    public Object getGroup(int i) {
        return qaData.getReplyList().get(i);
    }

    @Override
    public Object getChild(int position, int i1) {
        if (qaData.getReplyList().get(position).getReplyAgainList() == null) {
            return null;
        }
        return qaData.getReplyList().get(position).getReplyAgainList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // getCombinedChildId packs the group and child ids into one long, which keeps child ids
        // distinct across groups. Both ids are positions.
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int position, boolean b, View view, ViewGroup viewGroup) {
        ReplyGroupHolder gh;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_reply_item_group2, null);
            gh = new ReplyGroupHolder(view);
            view.setTag(gh);
        } else {
            gh = (ReplyGroupHolder) view.getTag();
        }

        Glide.with(context)
                .load(qaData.getReplyList().get(position).getCoachImg())
                .into(gh.avatarView);
        gh.nameView.setText(qaData.getReplyList().get(position).getCoachName());
        gh.timeView.setText(qaData.getReplyList().get(position).getReplyTime());
        gh.contentView.setText(qaData.getReplyList().get(position).getReplyCon());

        // The adapter itself is the one click listener for every reply area. The position tag is
        // reset on each bind because a recycled view may now show another group.
        gh.replyLayout.setOnClickListener(this);
        gh.replyLayout.setTag(position);

        return view;
    }

    class ReplyGroupHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        LinearLayout replyLayout;

        public ReplyGroupHolder(View v) {
            avatarView = v.findViewById(R.id.civ_logo_reply);
            nameView = v.findViewById(R.id.tv_name_reply);
            timeView = v.findViewById(R.id.tv_time_reply);
            contentView = v.findViewById(R.id.tv_content_reply);
            replyLayout = v.findViewById(R.id.ll_reply);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer position set in getGroupView and hands it to the registered
        // listener.
        listener.onReplyClick(v, (Integer) v.getTag());
    }

    @Override
    public View getChildView(int position, int i1, boolean b, View view, ViewGroup viewGroup) {
        ReplyContentHolder ch;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_reply_item_child, null);
            ch = new ReplyContentHolder(view);
            view.setTag(ch);
        } else {
            ch = (ReplyContentHolder) view.getTag();
        }

        //昵称长度大于4屏蔽后面全部
        if (qaData.getReplyList().get(position).getReplyAgainList().get(i1).getFromUserName().length() > 4) {
            maskedName = qaData.getReplyList().get(position).getReplyAgainList().get(i1).getFromUserName().substring(0, 4) + "**";
        } else {
            maskedName = qaData.getReplyList().get(position).getReplyAgainList().get(i1).getFromUserName().substring(0,
                    Math.min(2, qaData.getReplyList().get(position).getReplyAgainList().get(i1).getFromUserName().length())) + "**";
        }
        // Html.fromHtml renders the font tags, colouring the masked sender and the recipient. The
        // recipient's name is shown unmasked.
        ch.contentView.setText(Html.fromHtml("<font color='#008aff'>" + maskedName + "</font>" + "回复" + "<font color='#008aff'>"
                + qaData.getReplyList().get(position).getReplyAgainList().get(i1).getToUserName() + "</font>：" + qaData.getReplyList().get(position).getReplyAgainList().get(i1).getReplyCon()));

        return view;
    }

    class ReplyContentHolder {
        TextView contentView;

        public ReplyContentHolder(View view) {
            contentView = view.findViewById(R.id.tv_content_reply_child);
        }
    }

    /**
     * Appends a follow-up to the group at position, creating the list when the group has none. A
     * null reply is rejected with IllegalArgumentException, and position must be a valid group
     * index.
     */
    public void addReply(QaData.DataBean.ReplyListBean.ReplyAgainListBean r, int position) {
        if (r == null) {
            throw new IllegalArgumentException("回复数据不能为空");
        }

        List<QaData.DataBean.ReplyListBean.ReplyAgainListBean> list;

        if (qaData.getReplyList().get(position).getReplyAgainList() != null) {
            qaData.getReplyList().get(position).getReplyAgainList().add(r);
        } else {
            list = new ArrayList<>();
            list.add(r);

            qaData.getReplyList().get(position).setReplyAgainList(list);
        }

        // Refreshing makes the list re-read getChildrenCount, so the new reply appears as the last
        // child of that group.
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are not selectable, so replying starts only from a group's reply area.
        return false;
    }
}
