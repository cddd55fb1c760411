/*
 * Builds the iconStr, nickName, qqAccount and phoneNumber parameters for a POST request with
 * command 41, with the token and progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class SupplyUserInfoHttpParam extends BaseHttpParam {
    public String iconStr;
    public String nickName;
    public String qqAccount;
    public String phoneNumber;

    public SupplyUserInfoHttpParam() {
        setCommand(41);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // All four are Strings put as-is; a field left unset puts a null value, and isParamLegal
        // does not reject it.
        paramMap.put("iconStr", iconStr);
        paramMap.put("nickName", nickName);
        paramMap.put("qqAccount", qqAccount);
        paramMap.put("phoneNumber", phoneNumber);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
