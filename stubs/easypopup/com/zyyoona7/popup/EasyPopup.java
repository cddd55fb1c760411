// Stand-in for EasyPopup (com.zyyoona7:EasyPopup 1.1.2): com.zyyoona7.popup.EasyPopup.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A builder around a PopupWindow.
 */
public class EasyPopup {

    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private int width;
    private int height;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /** Inflates the layout as the popup's content. */
    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /** In px, or a LayoutParams size. */
    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In px, or a LayoutParams size. */
    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    /** Builds the focusable popup, closed by a touch outside or back. */
    public EasyPopup apply() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    /** A view of the content. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
