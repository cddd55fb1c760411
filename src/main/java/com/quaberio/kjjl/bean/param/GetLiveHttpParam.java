/*
 * Builds the parameter map for a POST request with command 31 from the Type, Year and Month ints;
 * HomeLiveHttpParam uses the same command and keys.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GetLiveHttpParam extends BaseHttpParam {
    public int Type;
    public int Year;
    public int Month;

    public GetLiveHttpParam() {
        setCommand(31);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Each int becomes its decimal text, so Month 7 sends "7", and any field left unset sends
        // "0".
        paramMap.put("Year", Year + "");
        paramMap.put("Type", Type + "");
        paramMap.put("Month", Month + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
