package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

/**
 * Full-screen view of one question picture; QaActivity passes its URL as extra "url".
 */
public class ImgXQActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_xq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView img_xq_iv = findViewById(R.id.img_xq_iv);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(img_xq_iv);
    }
}
