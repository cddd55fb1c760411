// Stand-in for WeChat OpenSDK: com.tencent.mm.opensdk.openapi.IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Hands a response that came with {@code intent} to {@code handler}; false if there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
