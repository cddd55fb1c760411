// Stand-in for WeChat OpenSDK: the IWXAPI implementation (billing stand-in, nothing is paid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The {@link IWXAPI} without WeChat: a payment request is answered at once as cancelled by the
 * user (errCode -2), delivered like WeChat does to the app's {@code <package>.wxapi.WXPayEntryActivity}.
 */
public class WXPayStandIn implements IWXAPI {

    /**
     * The errCode the next payment answers; only a test sets it (0 = paid, -1 = failed). It goes
     * back to -2 (cancelled) after one payment.
     */
    public static int nextPayResult = -2;

    private final Context context;

    WXPayStandIn(Context context) {
        this.context = context;
    }

    /** There is no WeChat to register with. */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Only payment requests are answered here; the SDK also hands other request types, such as
        // login or sharing, to WeChat.
        if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = nextPayResult;
        nextPayResult = -2;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        BaseResp resp = new PayResp();
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
