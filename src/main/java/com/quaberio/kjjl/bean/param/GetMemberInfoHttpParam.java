package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 59 (membership plans), sent by POST with no token and no progress
 * display. The original number is not in the tree; this one is unused by any other request. It
 * sends only the command and the user id.
 */
public class GetMemberInfoHttpParam extends BaseHttpParam {
    public GetMemberInfoHttpParam() {
        // Replies reach onSuccess keyed by command, so this number must not be shared with another
        // request of the same screen.
        setCommand(59);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // The base map is returned as is, so the request is always legal.
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
