// Stand-in for WeChat OpenSDK: com.tencent.mm.opensdk.modelbase.BaseResp.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * WeChat's answer to a request; {@code errCode} 0 is success, -2 cancelled by the user.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    /** Writes the answer into intent extras. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
    }

    /** Reads the answer back from intent extras. */
    public void fromBundle(Bundle bundle) {
        // Only errCode is read here; the SDK also reads errStr and transaction.
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
    }
}
