/*
 * Builds the questionId, content and imgStr parameters for a POST request with command 72, with
 * the token flag off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class ReplyTopicHttpParam extends BaseHttpParam {
    public int questionId;
    public String content;
    public String imgStr;

    public ReplyTopicHttpParam() {
        setCommand(72);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        // Unlike the other param classes here, which pass false or make no call, this one passes
        // true to setNeedProgress.
        setNeedProgress(true);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("questionId", questionId + "");
        paramMap.put("content", content);
        paramMap.put("imgStr", imgStr);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
