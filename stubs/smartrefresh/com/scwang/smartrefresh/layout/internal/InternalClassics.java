// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): what its classic header and footer share.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** One line of text on the primary colour, saying what pulling, releasing and waiting do. */
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {

    protected final TextView titleText;

    protected InternalClassics(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        // Only the title text is shown; the library's classic header and footer also show an arrow
        // and a progress image.
        titleText = new TextView(context);
        titleText.setText(text);
        titleText.setTextSize(16);
        titleText.setTextColor(0xff666666);
        addView(titleText);
    }

    /** The view always moves with the content here, whatever the style. */
    @SuppressWarnings("unchecked")
    public T setSpinnerStyle(SpinnerStyle style) {
        return (T) this;
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            if (colors.length > 1) {
                titleText.setTextColor(colors[1]);
            } else {
                titleText.setTextColor(colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE);
            }
        }
    }
}
