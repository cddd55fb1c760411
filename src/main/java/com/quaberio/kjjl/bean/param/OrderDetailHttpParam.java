/*
 * Supplies the orderId parameter for a POST request with command 56, with the token and progress
 * flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class OrderDetailHttpParam extends BaseHttpParam {
    public String orderId;

    public OrderDetailHttpParam() {
        setCommand(56);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("orderId", orderId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // orderId is not checked, so a null or empty id still reports as legal.
        legalParam.setLegal(true);
        return legalParam;
    }
}
