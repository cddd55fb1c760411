/*
 * Binds question entries to a RecyclerView. Each item shows the asker's avatar, a masked user
 * name, a shortened time, the answered status, the question text, and reply and view counts. Item
 * clicks go through the adapter itself, which reads the position stored in the clicked view's tag
 * and passes it to an optional OnItemClickListener.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.QuestionData;
import com.quaberio.kjjl.widget.MyTextView;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> implements View.OnClickListener {

    private List<QuestionData.QuestionListBean> questions;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener listener;

    public QuestionAdapter(List<QuestionData.QuestionListBean> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The tag is rewritten on every bind so that onClick reports the position this view
        // currently shows.
        holder.itemView.setTag(position);
        Glide.with(context).load(questions.get(position).getAvatar())
                .placeholder(R.drawable.book_default_avatar)
                .into(holder.avatar);
        // Names longer than four characters keep only their first four, so "abcdef" becomes
        // "abcd**". Shorter names get the suffix appended whole, and a null name prints as
        // "null**" through string concatenation.
        if (questions.get(position).getUserName() != null && questions.get(position).getUserName().length() > 4) {
            holder.userName.setText(questions.get(position).getUserName().substring(0, 4) + "**");
        } else {
            holder.userName.setText(questions.get(position).getUserName() + "**");
        }
        // Everything from the last colon onward is dropped and slashes become dashes, so "X/Y/Z
        // 10:20:30" shows as "X-Y-Z 10:20". The string must therefore contain a colon.
        holder.time.setText(questions.get(position).getQuestionTime().substring(0, questions.get(position).getQuestionTime().lastIndexOf(":"))
                .replaceAll("/", "-"));
        // A reply count of zero marks the question as unanswered in red; any other count shows the
        // blue answered style.
        if (questions.get(position).getReplyNum() == 0) {
            holder.status.setText("未回答");
            holder.status.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.status.setBackgroundResource(R.drawable.question_frame_red);
        } else {
            holder.status.setText("已回答");
            holder.status.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.status.setBackgroundResource(R.drawable.question_frame_blue);
        }
        holder.content.setText(questions.get(position).getQuestionMsg().replaceAll("\n", ""));
        // Concatenating with an empty string passes a CharSequence, because setText would take a
        // bare int as a string resource id.
        holder.replyCount.setText(questions.get(position).getReplyNum() + "");
        holder.viewCount.setText(questions.get(position).getSeeNum() + "");

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView time;
        TextView status;
        MyTextView content;
        TextView replyCount;
        TextView viewCount;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (TextView) itemView.findViewById(R.id.status);
            content = (MyTextView) itemView.findViewById(R.id.content);
            replyCount = (TextView) itemView.findViewById(R.id.reply_count);
            viewCount = (TextView) itemView.findViewById(R.id.view_count);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item view gets the adapter as its click listener, which is why onClick can rely on
        // the tag set during binding.
        View view = LayoutInflater.from(context).inflate(R.layout.item_question, null);
        view.setOnClickListener(this);
        return new QuestionViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
