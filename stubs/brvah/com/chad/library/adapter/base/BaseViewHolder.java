// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.9.50): com.chad.library.adapter.base.BaseViewHolder.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder with shortcuts on the row's views, found by id and kept. Minified names are
 * those the app calls: b(int) = getView, a(int, CharSequence) = setText, a(int, int) =
 * setTextColor, a(int, boolean) = setVisible, a(int) = addOnClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /** getView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T b(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** setText. */
    public BaseViewHolder a(int viewId, CharSequence value) {
        TextView view = b(viewId);
        view.setText(value);
        return this;
    }

    /** setTextColor. */
    public BaseViewHolder a(int viewId, int textColor) {
        TextView view = b(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** setVisible: shown, or invisible (still taking its space). */
    public BaseViewHolder a(int viewId, boolean visible) {
        View view = b(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** addOnClickListener: a click on the view goes to the adapter's child click listener. */
    public BaseViewHolder a(int viewId) {
        View view = b(viewId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().a(adapter, v, getLayoutPosition());
                }
            }
        });
        return this;
    }
}
