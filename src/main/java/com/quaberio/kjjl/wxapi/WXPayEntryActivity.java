package com.quaberio.kjjl.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaberio.kjjl.event.BuyResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay result screen: WeChat starts it with the payment's answer, which it posts as a
 * {@link BuyResultEvent} (0 paid, -1 failed, -2 cancelled) to the screen that asked to pay, then
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent passes the result carried in the starting intent to onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted. Any other type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // This is posted non-sticky, so only subscribers registered right now receive it.
            EventBus.getDefault().post(new BuyResultEvent(resp.errCode));
        }
        // The screen finishes in every case, so it never stays on screen.
        finish();
    }
}
