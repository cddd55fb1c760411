/*
 * Reports the device maker, model, app version, exception message and user id under command 78 via
 * POST, with both flags off. isParamLegal always passes.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class ErrorLogHttpParam extends BaseHttpParam{
    public String mobileManufacturer;
    public String mobileModel;
    public String appVersion;
    public String exceptionMessage;
    public String userId;

    public ErrorLogHttpParam() {
        setCommand(78);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Prefixing "" to a String turns null into the text "null". These five keys therefore
        // never hold a null value; an unset appVersion is sent as the four letters null.
        paramMap.put("mobileManufacturer",""+mobileManufacturer);
        paramMap.put("mobileModel",""+mobileModel);
        paramMap.put("appVersion",""+appVersion);
        paramMap.put("exceptionMessage",""+exceptionMessage);
        paramMap.put("userId",""+userId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
