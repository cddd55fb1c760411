/*
 * Sends a single type value as the parameter of a POST request with command 25, with the token and
 * progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetMyReplyQuestionHttpParam extends BaseHttpParam {
    public int type;

    public GetMyReplyQuestionHttpParam() {
        setCommand(25);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("type", type + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // No check is made on type; the inherited legalParam is marked legal on every call.
        legalParam.setLegal(true);
        return legalParam;
    }
}
