/*
 * Activity on the shared base class that only supplies a layout id of 0.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.base.BaseActivity;

public class AllExerciseRecordActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return 0;
    }
}
