package com.quaberio.kjjl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quaberio.kjjl.util.DensityUtils;

/**
 * Dialog sitting at the bottom of the screen that shows one content view; built with
 * {@link Builder}.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Instances come only from Builder.build.
     */
    private ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the content view, size (in dp), theme, animation and cancel behaviour of the dialog.
     */
    public static class Builder {

        private final Context context;
        private View contentView;
        /**
         * By default the sheet is full width and as tall as its content. setWidth and setHeight
         * convert from dp, so these constants are kept only by not calling them.
         */
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * This stays 0 unless setStyle is called, and Dialog then uses the context's default
         * dialog theme.
         */
        private int style;
        /**
         * 0 keeps the window's default animation; see build.
         */
        private int animationStyle;
        private boolean cancelable = true;
        private boolean cancelTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Same as {@link #setView(View)}.
         */
        public Builder setCustomView(View view) {
            return setView(view);
        }

        /**
         * @param width width in dp
         */
        public Builder setWidth(int width) {
            this.width = DensityUtils.dp2px(context, width);
            return this;
        }

        /**
         * @param height height in dp
         */
        public Builder setHeight(int height) {
            this.height = DensityUtils.dp2px(context, height);
            return this;
        }

        /**
         * @param style theme of the dialog
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * @param animationStyle window animation style
         */
        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        public ActionSheetDialog build() {
            ActionSheetDialog dialog = new ActionSheetDialog(context, style);
            // A window feature must be requested before content is set, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelTouchOutside);
            Window window = dialog.getWindow();
            // Gravity and size are set on the window after the content. The width and height are
            // already in px here.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(width, height);
            // 0 means no animation was set.
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            return dialog;
        }

        /**
         * Same as {@link #build()}.
         */
        public ActionSheetDialog create() {
            return build();
        }
    }
}
