/*
 * Shows a fixed layout and closes itself through finish() when the bound back image is clicked.
 */
package com.quaberio.kjjl.view.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

public class TicketDetailActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageView back;
    @Override
    public int getLayoutId() {
        return 2131492951;
    }
    @OnClick(R.id.back)
    public void setBack(){
        finish();
    }
}
