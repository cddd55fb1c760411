// Stand-in for EasyPopup (com.zyyoona7:EasyPopup 1.1.2): com.zyyoona7.popup.EasyPopup.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A builder around a PopupWindow, under the minified names the app calls: i() = create(),
 * a(Context, int) = setContentView, b(int) = setAnimationStyle, d(int) / c(int) = setWidth /
 * setHeight, a() = apply(), a(View, int, int) = showAsDropDown, a(int) = findViewById,
 * b() = dismiss().
 */
public class EasyPopup {

    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private int width;
    private int height;

    /** create. */
    public static EasyPopup i() {
        return new EasyPopup();
    }

    /** setContentView: inflates the layout as the popup's content. */
    public EasyPopup a(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** setAnimationStyle. */
    public EasyPopup b(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /** setWidth (px or a LayoutParams size). */
    public EasyPopup d(int width) {
        this.width = width;
        return this;
    }

    /** setHeight (px or a LayoutParams size). */
    public EasyPopup c(int height) {
        this.height = height;
        return this;
    }

    /** apply: builds the focusable popup, closed by a touch outside or back. */
    public EasyPopup a() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /** showAsDropDown. */
    public void a(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    /** findViewById in the content. */
    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /** dismiss. */
    public void b() {
        popupWindow.dismiss();
    }
}
