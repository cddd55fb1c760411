/*
 * Builds the POST request for command 60 from one activation code. The constructor fixes the
 * command, the method and both flags; getParamMap writes actCode into the inherited paramMap and
 * returns that same map.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 激活码激活
 */
public class ActCodeHttpParam extends BaseHttpParam {
    public String actCode;

    public ActCodeHttpParam(){
        setCommand(60);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("actCode",actCode);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // Marks the parameters legal without reading actCode.
        legalParam.setLegal(true);
        return legalParam;
    }
}
