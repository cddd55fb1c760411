// Stand-in for WeChat OpenSDK: com.tencent.mm.opensdk.openapi.WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the {@link IWXAPI} for an app id.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored here, unlike the SDK, which keeps it.
        return new WXPayStandIn(context);
    }
}
