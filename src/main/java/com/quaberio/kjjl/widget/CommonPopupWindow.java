package com.quaberio.kjjl.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow showing a given content view at a given size.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * width and height go straight to PopupWindow, either in px or as layout constants.
     */
    public CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
