package com.quaberio.kjjl.view.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.resp.FAQData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One FAQ answer: the page of the question ConsultFragment posted (sticky) before starting this
 * screen, shown in a WebView.
 */
public class FAQActivity extends BaseActivity {
    @BindView(R.id.faq_back)
    ImageView back;
    @BindView(R.id.faq_wv)
    WebView faq_wv;

    @OnClick(R.id.faq_back)
    public void setBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering delivers the sticky question right away.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery hands over the question posted before this screen registered. MAIN keeps the
     * WebView call on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProblem(FAQData.DataBean.ProblemBean problem) {
        faq_wv.loadUrl(problem.getProblemUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEvent, so EventBus does not keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
