/*
 * Lists user questions with avatar, masked user name, time asked, answer status, content, and
 * reply and view counts. The two constructors take the same arguments in either order, and the
 * second delegates to the first. getView reuses rows through a view holder in the row tag and
 * rewrites every field on each bind, so recycled rows keep nothing from earlier items.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.QuestionData;
import com.quaberio.kjjl.widget.MyTextView;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private List<QuestionData.QuestionListBean> questions;
    private Context context;

    public QuestionListAdapter(List<QuestionData.QuestionListBean> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    public QuestionListAdapter(Context context, List<QuestionData.QuestionListBean> questions) {
        this(questions, context);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.question_detail, null);
            holder.avatarView = convertView.findViewById(R.id.id_question_user_avatar);
            holder.userNameView = convertView.findViewById(R.id.id_question_user_name);
            holder.timeView = convertView.findViewById(R.id.id_question_time_tv);
            holder.statusView = convertView.findViewById(R.id.id_question_reply_state_tv);
            holder.contentView = convertView.findViewById(R.id.id_question_content_tv);
            holder.replyCountView = convertView.findViewById(R.id.id_question_discuss_message);
            holder.seeCountView = convertView.findViewById(R.id.id_question_see_icon_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A placeholder drawable shows while the avatar loads.
        Glide.with(context).load(questions
                .get(position).getAvatar())
                .placeholder(R.drawable.coin)
                .into(holder.avatarView);
        // Names longer than four characters keep only the first four, so "abcdefg" shows "abcd**".
        // Shorter names keep all their characters, and a null name shows "null**" through string
        // concatenation.
        if (questions.get(position).getUserName() != null && questions.get(position).getUserName().length() > 4) {
            holder.userNameView.setText(questions.get(position).getUserName().substring(0, 4) + "**");
        } else {
            holder.userNameView.setText(questions.get(position).getUserName() + "**");
        }
        // Cuts the time at its last colon and swaps slashes for dashes, so "x/y h:m:s" becomes
        // "x-y h:m". A time with no colon makes lastIndexOf return -1, and substring then throws.
        holder.timeView.setText(questions.get(position).getQuestionTime()
                .substring(0, questions.get(position).getQuestionTime()
                        .lastIndexOf(":")).replaceAll("/", "-"));
        // Zero replies means unanswered, shown in the grey style; any other count means answered,
        // shown in the green style.
        if (questions.get(position).getReplyNum() == 0) {
            holder.statusView.setText("未回答");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.grey_7));
            holder.statusView.setBackgroundResource(R.drawable.not_bagok);
        } else {
            holder.statusView.setText("已回答");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.green_5));
            holder.statusView.setBackgroundResource(R.drawable.bagok);
        }
        // Newlines are stripped so the content runs on one line.
        holder.contentView.setText(questions.get(position).getQuestionMsg().replaceAll("\n", ""));
        // Appending "" turns the counts into text; setText with an int would be read as a string
        // resource id.
        holder.replyCountView.setText(questions.get(position).getReplyNum() + "");
        holder.seeCountView.setText(questions.get(position).getSeeNum() + "");
        return convertView;
    }

    class ViewHolder {
        ImageView avatarView;
        TextView userNameView;
        TextView timeView;
        TextView statusView;
        MyTextView contentView;
        TextView replyCountView;
        TextView seeCountView;
    }
}
