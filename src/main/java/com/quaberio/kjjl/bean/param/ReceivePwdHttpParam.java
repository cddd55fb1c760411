/*
 * Builds the accountNumber, phoneNumber and password parameters for a POST request with command
 * 39; RegisterHttpParam sends the same three keys under command 38.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class ReceivePwdHttpParam extends BaseHttpParam {
    public String accountNumber;
    public String phoneNumber;
    public String password;

    public ReceivePwdHttpParam() {
        setCommand(39);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // All three strings go in unchanged, and isParamLegal accepts any of them, even when null
        // or empty.
        paramMap.put("accountNumber", accountNumber);
        paramMap.put("phoneNumber", phoneNumber);
        paramMap.put("password", password);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
