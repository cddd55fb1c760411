package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 47 (the user's orders), sent by POST with no token and no progress
 * display. The original number is not in the tree; this one is unused by any other request. It
 * sends only the command and the user id.
 */
public class GetMyOrderHttpParam extends BaseHttpParam {
    public GetMyOrderHttpParam() {
        setCommand(47);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    /**
     * Adds no keys of its own, so only what BaseHttpParam put into paramMap is sent.
     */
    @Override
    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // Always legal, since there is no field to check.
        legalParam.setLegal(true);
        return legalParam;
    }
}
