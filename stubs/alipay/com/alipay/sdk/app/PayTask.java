// Stand-in for the Alipay SDK: com.alipay.sdk.app.PayTask (billing stand-in, nothing is paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * An Alipay payment without Alipay: every payment answers "6001", cancelled by the user.
 */
public class PayTask {

    /**
     * The resultStatus the next payment answers; only a test sets it ("9000" = paid). It goes
     * back to "6001" (cancelled) after one payment.
     */
    public static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Pays {@code orderInfo}; the answer has the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored here, while the real PayTask has Alipay pay it.
        String status = nextResultStatus;
        nextResultStatus = "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
