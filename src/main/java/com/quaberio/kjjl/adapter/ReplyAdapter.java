/*
 * Shows one question's replies as an expandable list. Each group is a reply from
 * qaData.getReplyList() with avatar, masked coach name, time, text and like state. Its children
 * are the follow-ups from getReplyAgainList(), each drawn as two coloured masked names followed by
 * the text. Reply taps, and like taps on replies not yet liked, go to the OnReplyClickListener.
 * updateLike and addReplyAgain change the same qaData in place and call notifyDataSetChanged, so
 * counts and views read the updated data on redraw.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.QaData;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseExpandableListAdapter {

    private QaData.DataBean qaData;
    private Context context;
    private OnReplyClickListener listener;
    /**
     * Scratch fields overwritten by every getChildView call; each holds only the most recent row's
     * masked name.
     */
    private String maskedFromName;
    private String maskedToName;

    public ReplyAdapter(QaData.DataBean qaData, Context context) {
        this.qaData = qaData;
        this.context = context;
    }

    /**
     * Row callbacks; both receive the group index into qaData.getReplyList() of the row whose
     * button was tapped.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int groupPosition);

        void onLikeClick(int groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Groups without follow-ups carry a null list, so getChild returns null for them and
        // getChildrenCount returns 0.
        if (qaData.getReplyList().get(groupPosition).getReplyAgainList() == null) return null;
        return qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReplyAgainViewHolder replyAgainViewHolder;
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_again, null);
            replyAgainViewHolder = new ReplyAgainViewHolder(convertView);
            convertView.setTag(replyAgainViewHolder);
        } else {
            replyAgainViewHolder = (ReplyAgainViewHolder) convertView.getTag();
        }

        // Names longer than 4 characters keep their first 4, others keep up to their first 2, then
        // "**" is added; "abcdef" gives "abcd**" and "abc" gives "ab**".
        if (qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getFromUserName().length() > 4) {
            // A name of exactly 4 characters falls to the else branch: "abcd" gives "ab**".
            maskedFromName = qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getFromUserName().substring(0, 4) + "**";
        } else {
            maskedFromName = qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getFromUserName().substring(0, Math.min(2, qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getFromUserName().length())) + "**";
        }

        if (qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getToUserName().length() > 4) {
            maskedToName = qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getToUserName().substring(0, 4) + "**";
        } else {
            // A 1-character name is kept whole, since min(2, 1) is 1: "x" gives "x**".
            maskedToName = qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getToUserName().substring(0, Math.min(2, qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getToUserName().length())) + "**";
        }

        // This is set on every bind because the holder's views come from a reused row.
        replyAgainViewHolder.replyLabel.setVisibility(View.VISIBLE);
        // Html.fromHtml turns the font tags into coloured spans around the two names; the reply
        // text is parsed as HTML too, so any tags in it are rendered rather than shown.
        replyAgainViewHolder.contentText.setText(
                Html.fromHtml(
                        "<font color='#008aff'>"
                                + maskedFromName
                                + "</font>"
                                + "回复"
                                + "<font color='#008aff'>"
                                + maskedToName
                                + "</font>"
                                + "："
                                + qaData.getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getReplyCon()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This count comes from the same nested list that getChild reads.
        if (qaData.getReplyList().get(groupPosition).getReplyAgainList() == null) return 0;
        return qaData.getReplyList().get(groupPosition).getReplyAgainList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return qaData.getReplyList().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The groups are the replies in qaData, one group per entry.
        return qaData.getReplyList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ReplyViewHolder replyViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_qa, null);
            replyViewHolder = new ReplyViewHolder(convertView);
            convertView.setTag(replyViewHolder);
        } else {
            replyViewHolder = (ReplyViewHolder) convertView.getTag();
        }

        // Glide loads the coach avatar into the reused ImageView; a new load on that view replaces
        // any load still pending for an earlier group.
        Glide.with(context).load(qaData.getReplyList().get(groupPosition).getCoachImg()).into(replyViewHolder.avatarImage);

        // Coach names use the same masking as reply names: over 4 characters keep 4, otherwise
        // keep up to 2.
        if (qaData.getReplyList().get(groupPosition).getCoachName().length() > 4) {
            replyViewHolder.nameText.setText(qaData.getReplyList().get(groupPosition).getCoachName().substring(0, 4) + "**");
        } else {
            replyViewHolder.nameText.setText(qaData.getReplyList().get(groupPosition).getCoachName().substring(0, Math.min(2, qaData.getReplyList().get(groupPosition).getCoachName().length())) + "**");
        }
        replyViewHolder.timeText.setText(qaData.getReplyList().get(groupPosition).getReplyTime());
        replyViewHolder.contentText.setText(qaData.getReplyList().get(groupPosition).getReplyCon());

        // An isZan of 0 shows the unselected like icon and a count in the description colour; any
        // other value shows the selected icon with a red count.
        if (qaData.getReplyList().get(groupPosition).getIsZan() == 0) {
            replyViewHolder.likeIcon.setImageResource(R.drawable.like_qa_none_selected);
            replyViewHolder.likeCountText.setTextColor(context.getResources().getColor(R.color.colorDescription));
        } else {
            replyViewHolder.likeIcon.setImageResource(R.drawable.like_qa_selected);
            replyViewHolder.likeCountText.setTextColor(Color.parseColor("#D71E06"));
        }

        // listener is set only through setOnReplyClickListener, which must be called before a
        // reply or like button is clicked.
        replyViewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(groupPosition);
            }
        });

        // isZan is read when the icon is tapped, not when the row was bound, so after updateLike a
        // tap shows the already-liked toast instead of calling onLikeClick again.
        replyViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qaData.getReplyList().get(groupPosition).getIsZan() == 0) {
                    listener.onLikeClick(groupPosition);
                } else {
                    Toast.makeText(context, "已经点赞了哟", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This replaces any earlier listener; the buttons read the field at click time.
     */
    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * 标记某问题已经点赞.
     *
     * @param groupPosition 位置
     */
    public void updateLike(int groupPosition) {
        // The change is made on the shared bean, so the group's redraw and later like taps both
        // see it.
        qaData.getReplyList().get(groupPosition).setIsZan(1);
        notifyDataSetChanged();
    }

    /**
     * 对问题进行新的回复.
     *
     * @param replyAgainBean 回复的数据
     * @param groupPosition  位置
     */
    public void addReplyAgain(QaData.DataBean.ReplyListBean.ReplyAgainListBean replyAgainBean, int groupPosition) {
        // A null reply is rejected before any list is touched.
        if (replyAgainBean == null) {
            throw new IllegalArgumentException("回复数据不能为空");
        }
        // Appends to the existing follow-up list. For a group that had none, a new list is created
        // and stored on the bean, so getChildrenCount and getChild find it.
        if (qaData.getReplyList().get(groupPosition).getReplyAgainList() != null) {
            qaData.getReplyList().get(groupPosition).getReplyAgainList().add(replyAgainBean);
        } else {
            List<QaData.DataBean.ReplyListBean.ReplyAgainListBean> newList = new ArrayList<>();
            newList.add(replyAgainBean);
            qaData.getReplyList().get(groupPosition).setReplyAgainList(newList);
        }
        // The list redraws, and the new follow-up shows as that group's last child.
        notifyDataSetChanged();
    }

    /**
     * Views of one group row, found once and kept in the row's tag.
     */
    class ReplyViewHolder {

        ImageView avatarImage;

        TextView nameText;

        TextView timeText;

        TextView contentText;

        ImageView replyButton;

        ImageView likeIcon;

        TextView likeCountText;

        public ReplyViewHolder(View itemView) {
            avatarImage = (ImageView) itemView.findViewById(R.id.avatarImage);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            contentText = (TextView) itemView.findViewById(R.id.contentText);
            replyButton = (ImageView) itemView.findViewById(R.id.replyButton);
            likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
            likeCountText = (TextView) itemView.findViewById(R.id.likeCountText);
        }
    }

    /**
     * Views of one follow-up row, kept in its tag the same way.
     */
    class ReplyAgainViewHolder {
        TextView contentText;

        TextView replyLabel;

        public ReplyAgainViewHolder(View itemView) {
            contentText = (TextView) itemView.findViewById(R.id.contentText);
            replyLabel = (TextView) itemView.findViewById(R.id.replyLabel);
        }
    }
}
