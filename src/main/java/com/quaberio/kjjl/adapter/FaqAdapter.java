/*
 * Lists FAQ problems in a ListView, one row per problem, showing only its title. getView inflates
 * a row once and keeps its title view in a FaqHolder stored as the view's tag. On reuse it only
 * resets the text, and item ids are plain positions.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.FAQData;

import java.util.List;

public class FaqAdapter extends BaseAdapter {

    private Context context;
    private List<FAQData.DataBean.ProblemBean> problems;

    public FaqAdapter(Context context, List<FAQData.DataBean.ProblemBean> problems) {
        this.context = context;
        this.problems = problems;
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int i) {
        return problems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, @Nullable View view, ViewGroup viewGroup) {
        final FaqHolder holder ;
        // A null view means there is nothing to recycle; otherwise the holder is taken from the
        // view's tag.
        if (view == null){
            holder = new FaqHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_fnq, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_q_title);
            view.setTag(holder);
        }else {
            holder = (FaqHolder) view.getTag();
        }

        holder.titleView.setText(problems.get(i).getProblemTitle());

        return view;
    }

    class FaqHolder {
        TextView titleView;
    }
}
