/*
 * Supplies the questionId parameter for a POST request with command 12, with the token and
 * progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetQuestionDetailHttpParam extends BaseHttpParam {
    public int questionId;

    public GetQuestionDetailHttpParam() {
        setCommand(12);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // The inherited map is not cleared here, so each call overwrites the same key with the
        // current questionId as text.
        paramMap.put("questionId", questionId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
