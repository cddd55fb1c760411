/*
 * Connects the GoodsActivity layout to the activity's fields and click handling. The constructor
 * looks up each required view in the source view, checks its type and stores it in the target,
 * then attaches a debouncing click listener to six of them. All six listeners forward the tapped
 * view to target.setView, so that method must tell the taps apart by the view it receives. unbind
 * clears every field and listener and may run only once; the activity must not use these fields
 * after it.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CustomScrollView;

/**
 * Binds the GoodsActivity views; back, the two option tabs, the choose row, advisory and buy
 * all call setView with the tapped view.
 */
public class GoodsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private GoodsActivity target;

    /**
     * The clickable views are kept here as well as in the activity. This lets unbind still remove
     * their listeners after it has already nulled the activity's own fields.
     */
    private View viewBack;

    private View viewGoodsAdvisory;

    private View viewGoodsChooseItem;

    private View viewGoodsGoToBuy;

    private View viewGoodsRb1;

    private View viewGoodsRb2;

    /**
     * Each Utils lookup throws when the id is missing from source or the view has another type.
     * Its message names the field, and the handler method where there is one.
     */
    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        View view;
        target.activity_goods = Utils.findRequiredViewAsType(source, R.id.activity_goods, "field 'activity_goods'", LinearLayout.class);
        // Found first as a plain View because the same view is both a field and a click source.
        // castView then checks that it is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setView'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // on back or buy reaches setView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view along, which is what lets setView branch between back,
                // the two tabs, the choose row, advisory and buy.
                target.setView(p0);
            }
        });
        // Views with no click handler need only a typed lookup.
        target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.goods_advisory, "field 'goods_advisory' and method 'setView'");
        target.goods_advisory = Utils.castView(view, R.id.goods_advisory, "field 'goods_advisory'", TextView.class);
        viewGoodsAdvisory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setView(p0);
            }
        });
        target.goods_choose = Utils.findRequiredViewAsType(source, R.id.goods_choose, "field 'goods_choose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goods_choose_item, "field 'goods_choose_item' and method 'setView'");
        target.goods_choose_item = Utils.castView(view, R.id.goods_choose_item, "field 'goods_choose_item'", LinearLayout.class);
        viewGoodsChooseItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_go_to_buy, "field 'goods_go_to_buy' and method 'setView'");
        target.goods_go_to_buy = Utils.castView(view, R.id.goods_go_to_buy, "field 'goods_go_to_buy'", TextView.class);
        viewGoodsGoToBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setView(p0);
            }
        });
        target.goods_info = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goods_info'", WebView.class);
        target.goods_introduce = Utils.findRequiredViewAsType(source, R.id.goods_introduce, "field 'goods_introduce'", ImageView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        // Both option tabs share setView with the other buttons rather than having a handler of
        // their own.
        view = Utils.findRequiredView(source, R.id.goods_rb1, "field 'goods_rb1' and method 'setView'");
        target.goods_rb1 = Utils.castView(view, R.id.goods_rb1, "field 'goods_rb1'", TextView.class);
        viewGoodsRb1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_rb2, "field 'goods_rb2' and method 'setView'");
        target.goods_rb2 = Utils.castView(view, R.id.goods_rb2, "field 'goods_rb2'", TextView.class);
        viewGoodsRb2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setView(p0);
            }
        });
        target.goods_rg = Utils.findRequiredViewAsType(source, R.id.goods_rg, "field 'goods_rg'", LinearLayout.class);
        target.goods_scroll = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'goods_scroll'", CustomScrollView.class);
        target.goods_title = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goods_title'", TextView.class);
    }

    /**
     * Call once, when the activity's views are being released. Afterwards every view field of the
     * activity is null.
     */
    @Override
    public void unbind() {
        GoodsActivity target = this.target;
        // A second unbind fails here instead of passing silently, because target is already null
        // after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this binding no longer holds the activity.
        this.target = null;

        target.activity_goods = null;
        target.back = null;
        target.detail_title = null;
        target.goods_advisory = null;
        target.goods_choose = null;
        target.goods_choose_item = null;
        target.goods_go_to_buy = null;
        target.goods_info = null;
        target.goods_introduce = null;
        target.goods_price = null;
        target.goods_rb1 = null;
        target.goods_rb2 = null;
        target.goods_rg = null;
        target.goods_scroll = null;
        target.goods_title = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener captures through the final target parameter.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGoodsAdvisory.setOnClickListener(null);
        viewGoodsAdvisory = null;
        viewGoodsChooseItem.setOnClickListener(null);
        viewGoodsChooseItem = null;
        viewGoodsGoToBuy.setOnClickListener(null);
        viewGoodsGoToBuy = null;
        viewGoodsRb1.setOnClickListener(null);
        viewGoodsRb1 = null;
        viewGoodsRb2.setOnClickListener(null);
        viewGoodsRb2 = null;
    }
}
