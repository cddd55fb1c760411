/*
 * Declares only its layout, activity_videoplay2, for BaseActivity to inflate.
 */
package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

public class VideoPlayActivity2 extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_videoplay2;
    }

}
