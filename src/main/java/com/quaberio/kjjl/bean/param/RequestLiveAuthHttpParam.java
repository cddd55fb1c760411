/*
 * Supplies the courseId parameter for a POST request with command 45, with the token and progress
 * flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class RequestLiveAuthHttpParam extends BaseHttpParam {
    public int courseId;

    public RequestLiveAuthHttpParam() {
        setCommand(45);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // courseId is sent as decimal text, so 8 becomes "8", and an unset field sends "0".
        paramMap.put("courseId", courseId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
