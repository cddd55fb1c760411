// Stand-in for LoadingLayout (com.lai.weavey:loadinglayout 1.3.1): com.weavey.loading.lib.LoadingLayout.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A frame around one content child (the view written inside it in the layout) that shows either
 * that content (Success) or a page of its own: Empty, Error and No_Network show a tip text (Error
 * and No_Network also a reload button that calls the reload listener), Loading shows the loading
 * page. Texts, images, colours and sizes come from the global Config.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config mConfig = new Config();
    private static String emptyStr = "暂无数据";
    private static String errorStr = "加载失败，请稍后重试···";
    private static String networkStr = "无网络连接，请检查网络···";
    private static String reloadBtnStr = "点击重试";
    private static int emptyImgId;
    private static int errorImgId;
    private static int networkImgId;
    private static int reloadBtnBackgroundId;
    private static int tipTextSize = 14;
    private static int buttonTextSize = 14;
    private static int tipTextColorId;
    private static int buttonTextColorId;
    private static int buttonWidth = -1;
    private static int buttonHeight = -1;
    private static int loadingLayoutId;

    private View contentView;
    private View loadingPage;
    private View emptyPage;
    private View errorPage;
    private View networkPage;
    private TextView emptyText;
    private TextView errorText;
    private TextView networkText;
    private TextView errorReloadBtn;
    private TextView networkReloadBtn;
    private OnReloadListener listener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as the content and any others are left as they are, unlike
        // LoadingLayout, which throws IllegalStateException when it holds more than one direct
        // child. This stub also hides the content on every inflate, where the library leaves it
        // visible when its isFirstVisible attribute is set.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        build();
    }

    private void build() {
        if (loadingLayoutId != 0) {
            loadingPage = LayoutInflater.from(getContext()).inflate(loadingLayoutId, this, false);
        } else {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingPage = frame;
        }
        emptyText = newTipText(emptyStr);
        errorText = newTipText(errorStr);
        networkText = newTipText(networkStr);
        errorReloadBtn = newReloadButton();
        networkReloadBtn = newReloadButton();
        emptyPage = newPage(emptyImgId, emptyText, null);
        errorPage = newPage(errorImgId, errorText, errorReloadBtn);
        networkPage = newPage(networkImgId, networkText, networkReloadBtn);

        addView(networkPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        networkPage.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
    }

    private TextView newTipText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(tipTextSize);
        view.setTextColor(tipTextColorId != 0 ? ContextCompat.getColor(getContext(), tipTextColorId) : Color.GRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView newReloadButton() {
        TextView button = new TextView(getContext());
        button.setText(reloadBtnStr);
        button.setTextSize(buttonTextSize);
        button.setTextColor(buttonTextColorId != 0 ? ContextCompat.getColor(getContext(), buttonTextColorId) : Color.GRAY);
        button.setGravity(Gravity.CENTER);
        if (reloadBtnBackgroundId != 0) {
            button.setBackgroundResource(reloadBtnBackgroundId);
        }
        if (buttonWidth != -1) {
            button.setWidth(dp2px(buttonWidth));
        }
        if (buttonHeight != -1) {
            button.setHeight(dp2px(buttonHeight));
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return button;
    }

    private View newPage(int imageId, TextView tip, TextView button) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        if (imageId != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(imageId);
            page.addView(image);
        }
        page.addView(tip);
        if (button != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp2px(15);
            page.addView(button, params);
        }
        return page;
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** Shows the content (Success) or the page of the given state. */
    public void setStatus(int status) {
        if (contentView != null) {
            contentView.setVisibility(status == Success ? View.VISIBLE : View.GONE);
        }
        loadingPage.setVisibility(status == Loading ? View.VISIBLE : View.GONE);
        emptyPage.setVisibility(status == Empty ? View.VISIBLE : View.GONE);
        errorPage.setVisibility(status == Error ? View.VISIBLE : View.GONE);
        networkPage.setVisibility(status == No_Network ? View.VISIBLE : View.GONE);
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText.setText(text);
        return this;
    }

    /** The text of the Error and No_Network reload buttons. */
    public LoadingLayout setReloadButtonText(String text) {
        errorReloadBtn.setText(text);
        networkReloadBtn.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnReloadListener {

        void onReload(View v);
    }

    public static Config getConfig() {
        return mConfig;
    }

    /** The global settings, read by every LoadingLayout inflated afterwards. */
    public static class Config {

        public Config setEmptyText(String text) {
            emptyStr = text;
            return mConfig;
        }

        public Config setErrorText(String text) {
            errorStr = text;
            return mConfig;
        }

        public Config setNoNetworkText(String text) {
            networkStr = text;
            return mConfig;
        }

        public Config setReloadButtonText(String text) {
            reloadBtnStr = text;
            return mConfig;
        }

        /** A colour resource. */
        public Config setAllTipTextColor(int colorId) {
            tipTextColorId = colorId;
            return mConfig;
        }

        /** In sp. */
        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return mConfig;
        }

        public Config setEmptyImage(int drawableId) {
            emptyImgId = drawableId;
            return mConfig;
        }

        public Config setErrorImage(int drawableId) {
            errorImgId = drawableId;
            return mConfig;
        }

        public Config setLoadingPageLayout(int layoutId) {
            loadingLayoutId = layoutId;
            return mConfig;
        }

        public Config setNoNetworkImage(int drawableId) {
            networkImgId = drawableId;
            return mConfig;
        }

        public Config setReloadButtonBackgroundResource(int drawableId) {
            reloadBtnBackgroundId = drawableId;
            return mConfig;
        }

        /** A colour resource. */
        public Config setReloadButtonTextColor(int colorId) {
            buttonTextColorId = colorId;
            return mConfig;
        }

        /** In sp. */
        public Config setReloadButtonTextSize(int sp) {
            buttonTextSize = sp;
            return mConfig;
        }

        /** In dp. */
        public Config setReloadButtonWidthAndHeight(int width, int height) {
            buttonWidth = width;
            buttonHeight = height;
            return mConfig;
        }
    }
}
