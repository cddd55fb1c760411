/*
 * Shows one row per mock-exam entry with its name and question count. getView inflates
 * item_simulate_list only when no recycled row is given and reuses rows through a
 * SimulateViewHolder kept as the view tag.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;

import java.util.List;

public class SimulateListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount, getItem and getView all read it directly.
     */
    private List<AllWrongbookData.SimulateDataBean> simulates;

    public SimulateListAdapter(Context context, List<AllWrongbookData.SimulateDataBean> simulates) {
        super();
        this.context = context;
        this.simulates = simulates;

    }

    @Override
    public int getCount() {
        return simulates.size();
    }

    @Override
    public Object getItem(int position) {
        return simulates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SimulateViewHolder holder = null;
        if (convertView == null) {
            holder = new SimulateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulate_list, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.countView = convertView.findViewById(R.id.tv_count);

            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated.
            holder = (SimulateViewHolder) convertView.getTag();
        }
        //绑定數據
        holder.nameView.setText(simulates.get(position).getName());
        // The count gets the suffix "道", e.g. 20 questions shows "20道".
        holder.countView.setText(simulates.get(position).getQuestionCount()+"道");

        return convertView;
    }


    class SimulateViewHolder {
        TextView nameView;
        TextView countView;

    }


}
