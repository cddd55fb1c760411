/*
 * A radio button whose compound drawables, read from XML attributes, are all drawn at one square
 * size instead of their intrinsic sizes. The constructor reads four drawables, the size and the
 * padding, then passes the drawables through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which gives each non-null drawable bounds of
 * drawableSize by drawableSize.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.quaberio.kjjl.R;

public class CustomRadioButton extends AppCompatRadioButton {
    /**
     * Edge length in pixels used for every compound drawable.
     */
    private int drawableSize;

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        if (drawable != null) {
            drawable.setBounds(0, 0, this.drawableSize, this.drawableSize);
        }
        if (drawable3 != null) {
            drawable3.setBounds(0, 0, this.drawableSize, this.drawableSize);
        }
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, this.drawableSize, this.drawableSize);
        }
        if (drawable4 != null) {
            drawable4.setBounds(0, 0, this.drawableSize, this.drawableSize);
        }
        setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
    }

    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The indices passed to the getters below are positions within
        // R.styleable.CustomRadioButton.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomRadioButton);
        Drawable drawable = obtainStyledAttributes.getDrawable(1);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(5);
        Drawable drawable3 = obtainStyledAttributes.getDrawable(3);
        Drawable drawable4 = obtainStyledAttributes.getDrawable(0);
        // Unit 1 is dip, so the default is 30dp in pixels; at density 2.0 that is 60 pixels.
        this.drawableSize = obtainStyledAttributes.getDimensionPixelSize(4, (int) TypedValue.applyDimension(1, 30.0f, context.getResources().getDisplayMetrics()));
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, (int) TypedValue.applyDimension(1, 5.0f, context.getResources().getDisplayMetrics()));
        // drawableSize must already be set here, since the override reads it to size each
        // drawable.
        setCompoundDrawablesWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
        setCompoundDrawablePadding(dimensionPixelSize);
        // Recycled only after every value has been read; the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
    }
}
