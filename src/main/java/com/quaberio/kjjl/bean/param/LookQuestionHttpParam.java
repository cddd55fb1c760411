/*
 * Supplies the questionId parameter for a POST request with command 74, with the token and
 * progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class LookQuestionHttpParam extends BaseHttpParam {
    public int questionId;

    public LookQuestionHttpParam() {
        setCommand(74);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // questionId is sent as decimal text, so 42 becomes "42", and an unset field sends "0".
        paramMap.put("questionId", questionId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
