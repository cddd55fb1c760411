/*
 * A text view that always reports itself as focused, so TextView's marquee ellipsizing, which
 * scrolls only in a focused or selected view, keeps running without real focus.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
