package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.view.fragment.MyLiveOrderFragment;

/**
 * 我的直播: the live sessions the user has reserved, shown by MyLiveOrderFragment.
 */
public class MyLiveActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_live;
    }

    /**
     * The list itself lives in my_live_content. This screen only adds the back button around it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView my_live_back = findViewById(R.id.my_live_back);
        my_live_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace, not add, so a restored screen does not get a second copy of the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.my_live_content, new MyLiveOrderFragment())
                .commit();
    }
}
