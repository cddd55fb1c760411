/*
 * Supplies the opinion text as the only parameter of a POST request with command 57, with the
 * token and progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class SubmitFeedBackHttpParam extends BaseHttpParam {
    public String opinion;

    public SubmitFeedBackHttpParam() {
        setCommand(57);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // opinion is put unchanged, so a null opinion gives a null value in the map.
        paramMap.put("opinion", opinion);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // Empty text is rejected by ConsultActivity before sending.
        legalParam.setLegal(true);
        return legalParam;
    }
}
