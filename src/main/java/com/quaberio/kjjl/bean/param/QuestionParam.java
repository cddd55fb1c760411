/*
 * Supplies a pageId parameter for a POST request with command 6, with the token and progress flags
 * off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class QuestionParam extends BaseHttpParam {
    public int pageId;

    public QuestionParam() {
        setCommand(6);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // pageId is sent as decimal text, so 2 sends "2" and an unset field sends "0".
        paramMap.put("pageId", pageId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
