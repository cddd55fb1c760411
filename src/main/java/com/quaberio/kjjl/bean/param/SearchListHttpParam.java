/*
 * Supplies the KeyWord and Type strings for a POST request with command 2, with the token and
 * progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class SearchListHttpParam extends BaseHttpParam {
    public String KeyWord;
    public String Type;

    public SearchListHttpParam() {
        setCommand(2);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Both strings go in unchanged; Type is a String here, so any text is passed through with
        // no range check.
        paramMap.put("KeyWord", KeyWord);
        paramMap.put("Type", Type);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
