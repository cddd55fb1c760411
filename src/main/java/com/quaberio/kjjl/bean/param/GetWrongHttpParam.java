/*
 * Builds the id, type and category parameters for a POST request with command 9; its fields and
 * keys match GetAllTestHttpParam, and only the command differs.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetWrongHttpParam extends BaseHttpParam {
    public String id;
    public String type;
    public int category;

    public GetWrongHttpParam() {
        setCommand(9);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // The String fields go in as-is, so an unset id or type puts a null value in the map.
        paramMap.put("id", id);
        paramMap.put("type", type);
        paramMap.put("category", category + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
