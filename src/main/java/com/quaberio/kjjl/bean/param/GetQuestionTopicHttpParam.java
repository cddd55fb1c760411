/*
 * Builds the codeId, pageId and sortType parameters for a POST request with command 69, with the
 * token and progress flags both off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetQuestionTopicHttpParam extends BaseHttpParam {

    public int codeId;
    public int pageId;
    public int sortType;

    public GetQuestionTopicHttpParam() {
        setCommand(69);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Each int becomes decimal text, so pageId 1 sends "1"; a field left unset sends "0"
        // rather than being left out.
        paramMap.put("codeId", codeId + "");
        paramMap.put("pageId", pageId + "");
        paramMap.put("sortType", sortType + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
