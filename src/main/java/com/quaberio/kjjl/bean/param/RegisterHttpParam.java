/*
 * Builds the accountNumber, phoneNumber and password parameters for a POST request with command
 * 38, with the token and progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class RegisterHttpParam extends BaseHttpParam {
    public String accountNumber;
    public String phoneNumber;
    public String password;

    public RegisterHttpParam() {
        setCommand(38);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("accountNumber", accountNumber);
        paramMap.put("phoneNumber", phoneNumber);
        paramMap.put("password", password);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // No field is checked here, so empty or null account data still reports legal; the map
        // keys match those of ReceivePwdHttpParam.
        legalParam.setLegal(true);
        return legalParam;
    }
}
