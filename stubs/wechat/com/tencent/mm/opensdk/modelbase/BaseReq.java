// Stand-in for WeChat OpenSDK: com.tencent.mm.opensdk.modelbase.BaseReq.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {

    public abstract int getType();
}
