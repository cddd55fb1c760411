// Stand-in for WeChat OpenSDK: com.tencent.mm.opensdk.constants.ConstantsAPI.
package com.tencent.mm.opensdk.constants;

/**
 * Command types of requests and responses.
 */
public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
