/*
 * Supplies imgCode and phoneNumber for a POST request with command 37, with the token and progress
 * flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class VerifyCodeHttpParam extends BaseHttpParam {
    public String imgCode;
    public String phoneNumber;

    public VerifyCodeHttpParam() {
        setCommand(37);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Both strings go in unchanged, and isParamLegal accepts them without checking their
        // format or whether they are empty.
        paramMap.put("imgCode", imgCode);
        paramMap.put("phoneNumber", phoneNumber);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
