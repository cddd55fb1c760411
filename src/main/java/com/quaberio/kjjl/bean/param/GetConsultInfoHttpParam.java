package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 55 (customer-service contacts), sent by POST with no token and no
 * progress display. The original number is not in the tree; 55 is the command LearnActivity sends
 * for the same contacts (ConsultData). It sends only the command and the user id.
 */
public class GetConsultInfoHttpParam extends BaseHttpParam {
    public GetConsultInfoHttpParam() {
        setCommand(55);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
