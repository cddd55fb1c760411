package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 62 (coupons a new user can claim), sent by POST with no token and no
 * progress display. The original number is not in the tree; 62 is the command whose replies
 * HttpManger.doPostHttp accepts whatever their result, as the coupon popup needs. It sends only the
 * command and the user id.
 */
public class GetCouponHttpParam extends BaseHttpParam {
    public GetCouponHttpParam() {
        // HttpManger.doPostHttp lets replies to command 62 through whatever their result, so a
        // different number loses that handling.
        setCommand(62);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Returned unchanged, so the body carries only the base entries.
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
