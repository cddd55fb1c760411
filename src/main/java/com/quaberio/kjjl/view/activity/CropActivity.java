/*
 * Activity shell that only reports layout id 0 to BaseActivity.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.base.BaseActivity;

public class CropActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return 0;
    }
}
