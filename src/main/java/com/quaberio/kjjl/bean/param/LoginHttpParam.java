/*
 * Supplies userName and password for a POST request with command 1, sent with the token and
 * progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class LoginHttpParam extends BaseHttpParam {
    public String userName;
    public String password;

    public LoginHttpParam() {
        setCommand(1);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Both strings are put unchanged, with no trimming or encoding here, and isParamLegal
        // accepts them even when empty or null.
        paramMap.put("userName", userName);
        paramMap.put("password", password);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
