/*
 * Builds the page and type parameters for a POST request with command 63, with the token and
 * progress flags both set false.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetMyCouponHttpParam extends BaseHttpParam {
    public int page;
    public int type;

    public GetMyCouponHttpParam() {
        setCommand(63);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Both values are sent as text, e.g. page 2 becomes "2", and fields left unset send "0".
        paramMap.put("page", page + "");
        paramMap.put("type", type + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
