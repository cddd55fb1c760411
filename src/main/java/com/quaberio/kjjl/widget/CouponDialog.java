/*
 * Builds, in onCreate, a white vertical panel with a centred title, a weighted list of the given
 * coupons drawn by CouponAdapter2, and two full-width buttons, then sizes the window to the
 * screen's full width and 60% of its height. The constructor only stores the list. The listeners
 * can be set at any time before a click, because each button's click handler reads its field only
 * when it runs.
 */
package com.quaberio.kjjl.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.kjjl.adapter.CouponAdapter2;
import com.quaberio.kjjl.bean.resp.GetCouponData;

import java.util.List;

/**
 * Dialog listing the coupons a user can claim, with a "领取" (claim) button and a "关闭" (close)
 * button; each button reports to its listener. The content is built in code.
 */
public class CouponDialog extends Dialog {

    /**
     * Kept by reference and handed to the adapter only in onCreate; this class makes no copy of
     * it.
     */
    private final List<GetCouponData.DataBean> coupons;
    private OnReceiveListener onReceiveListener;
    private OnCloseListener onCloseListener;

    public interface OnReceiveListener {
        void onReceive();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public CouponDialog(Context context, List<GetCouponData.DataBean> coupons) {
        super(context);
        this.coupons = coupons;
    }

    public void setOnReceiveListener(OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp in pixels, truncated by the cast: density 1.5 gives 24 px, and density 2.75 gives
        // 44 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("优惠券");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView couponList = new ListView(context);
        couponList.setAdapter(new CouponAdapter2(context, coupons));
        // Height 0 with weight 1 gives the list whatever height the title and both buttons leave,
        // so a long list scrolls inside the dialog instead of pushing the buttons out.
        root.addView(couponList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button receiveButton = new Button(context);
        receiveButton.setText("领取");
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceiveListener.onReceive();
            }
        });
        root.addView(receiveButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button closeButton = new Button(context);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseListener.onClose();
            }
        });
        root.addView(closeButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Width fills the screen and height is 60% of the screen's pixel height, truncated: a 1920
        // px screen gives 1152 px, and a 2340 px screen gives 1404 px.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
    }
}
