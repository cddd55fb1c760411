package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup used by the study-plan form (job, trade and interest choices).
 */
public class MyRadioGroup extends RadioGroup {

    /**
     * getCheckedRadioButtonId returns -1 while nothing is checked, which the form tests.
     */
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
