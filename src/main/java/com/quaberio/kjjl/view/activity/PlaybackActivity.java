package com.quaberio.kjjl.view.activity;

import com.quaberio.kjjl.base.BaseActivity;

public class PlaybackActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
