/*
 * Wraps one account number for command 40 via POST. getParamMap puts the string in as is, null
 * included, and returns the inherited map. isParamLegal sets legal to true without reading
 * accountNumber.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 检查用户是否注册
 */
public class CheckUserHttpParam extends BaseHttpParam {
    public String accountNumber;


    public CheckUserHttpParam(){
        setCommand(40);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("accountNumber", accountNumber);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
