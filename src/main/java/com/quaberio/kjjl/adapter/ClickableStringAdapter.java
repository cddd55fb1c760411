/*
 * Shows a list of strings in a RecyclerView where one row can be marked as selected, and reports
 * clicks to an OnItemClickListener. onBindViewHolder colors and flags the row whose position
 * equals selectedPosition. On a click it reports the position, makes that row the selection and
 * rebinds every row. setItems and setSelectedPosition only replace state, so the caller must call
 * a notify method afterwards for the change to show.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaberio.kjjl.R;

import java.util.List;

public class ClickableStringAdapter extends RecyclerView.Adapter<ClickableStringAdapter.ItemHolder> implements View.OnClickListener {
    private Context context;
    private List<String> items;

    private OnItemClickListener clickListener = null;
    /**
     * Starts at -5, which matches no position, so no row is selected until a click or a call to
     * setSelectedPosition.
     */
    private int selectedPosition = -5;

    public ClickableStringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads the position from the tag that onBindViewHolder writes, and does nothing while no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null){
            clickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_options, null);
        ItemHolder holder = new ItemHolder(view);
        // This adapter-level listener is replaced when onBindViewHolder installs its own listener
        // on the same view.
        view.setOnClickListener(this);
        return holder;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        // The tag carries the bound position for onClick(View).
        holder.itemView.setTag(position);
        holder.textView.setText(items.get((int) position));
        holder.itemView.setSelected(selectedPosition == position);

        if (selectedPosition == position){
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_dark));
        }
        // Reports getAdapterPosition to the listener but stores the bound position as the
        // selection. notifyDataSetChanged then rebinds all rows, so the previously selected row
        // loses its highlight color.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, holder.getAdapterPosition());
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_option);
        }
    }
}
