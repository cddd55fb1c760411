/*
 * Builds the parameter map for a POST request with command 7, with the token and progress flags
 * off, from the id, type and category fields.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetAllTestHttpParam extends BaseHttpParam {
    public String id;
    public String type;
    public int category;

    public GetAllTestHttpParam() {
        setCommand(7);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("id", id);
        paramMap.put("type", type);
        // An int is turned into text by string concatenation, so category 3 becomes "3" and an
        // unset category sends "0".
        paramMap.put("category", category + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
