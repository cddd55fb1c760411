// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.9.50): com.chad.library.a.a.a_2.
package com.chad.library.a.a;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * BaseQuickAdapter under its minified name: a(K, T) = convert, field w = mContext, a(g_2) =
 * setOnItemClickListener with the minified listener.
 */
public abstract class a_2<T, K extends b_2> extends BaseQuickAdapter<T, K> {

    protected Context w;

    public a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** convert. */
    protected abstract void a(K helper, T item);

    @Override
    protected void convert(K helper, T item) {
        w = mContext;
        a(helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new b_2(view);
    }

    /** setOnItemClickListener. */
    public void a(final g_2 listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.a(a_2.this, view, position);
            }
        });
    }

    /** OnItemClickListener under its minified name: a(..) = onItemClick(..). */
    public interface g_2 {

        void a(a_2 adapter, View view, int position);
    }
}
