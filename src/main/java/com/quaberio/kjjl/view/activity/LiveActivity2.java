/*
 * A screen that adds nothing to BaseActivity beyond naming activity_live2 as its layout.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

public class LiveActivity2 extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live2;
    }
}
