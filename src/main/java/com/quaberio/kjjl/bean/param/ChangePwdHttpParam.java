/*
 * Carries a user name with the old and new passwords as a POST under command 10. getParamMap
 * copies the three strings into the inherited map unchanged, and none is trimmed, compared or
 * null-checked here. isParamLegal reports legal in every case.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class ChangePwdHttpParam extends BaseHttpParam{
    public String userName;
    public String newPassword;
    public String oldPassword;

    public ChangePwdHttpParam() {
        setCommand(10);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("userName",userName);
        paramMap.put("newPassword",newPassword);
        paramMap.put("oldPassword",oldPassword);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
