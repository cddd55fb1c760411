/*
 * Binds a list of avatar image addresses into a RecyclerView of circular images, with one extra
 * cell at the end that shows an add button. getItemCount reports one more item than the list
 * holds. onBindViewHolder loads an avatar through Glide for positions inside the list, and the add
 * drawable for the single position past its end.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;

import java.util.List;

public class AvatarListAdapter  extends RecyclerView.Adapter<AvatarListAdapter.ViewHolder>{

    private List<String> avatars;
    private Context context;

    public AvatarListAdapter(List<String> avatars, Context context) {
        this.avatars = avatars;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to size-1 are avatars; with 3 avatars, positions 0-2 load images and
        // position 3 gets the add drawable.
        if (position < avatars.size()) {
            Glide.with(context).load(avatars.get(position)).into(holder.avatarView);

        } else {
            holder.avatarView.setImageResource(R.drawable.top_add_btn);
        }
    }


    @Override
    public int getItemCount() {
        // The +1 is the add cell, so an empty list still shows one item.
        return avatars.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.member_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;

        public ViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.member_avatar);
        }
    }
}
