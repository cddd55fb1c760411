/*
 * Requests questions under command 6 via POST using three ints: a page id, a find type and a sort
 * type. Each is turned into decimal text, so pageId 2, findType 1 and sortType 0 give "2", "1" and
 * "0". None is range-checked, since isParamLegal always returns legal.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetAllQuestionHttpParam extends BaseHttpParam {

    public int pageId;

    public int findType;
    public int sortType;

    public GetAllQuestionHttpParam() {
        setCommand(6);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("pageId", "" + pageId);
        paramMap.put("findType","" + findType);
        paramMap.put("sortType","" + sortType);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
