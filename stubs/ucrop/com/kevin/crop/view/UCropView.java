// Stand-in for Android-Crop (com.kevin:crop 1.0.1): com.kevin.crop.view.UCropView.
package com.kevin.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The crop view, as a plain frame that layouts can hold; nothing calls into it. */
public class UCropView extends FrameLayout {

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
