// Stand-in for uCrop (com.github.yalantis:ucrop 2.2.x): com.yalantis.ucrop.view.UCropView.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The crop view, as a plain frame that layouts can hold; nothing calls into it. */
public class UCropView extends FrameLayout {

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
