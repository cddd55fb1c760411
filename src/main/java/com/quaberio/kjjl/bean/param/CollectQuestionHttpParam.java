package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 75 (follow a question), sent by POST with no token and no progress
 * display. The original number is not in the tree; this one is unused by any other request. It
 * sends the questionId besides the command and the user id.
 */
public class CollectQuestionHttpParam extends BaseHttpParam {
    public int questionId;

    public CollectQuestionHttpParam() {
        // The transport settings are fixed here. Callers set only questionId.
        setCommand(75);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // A questionId left unset is sent as "0".
        paramMap.put("questionId", questionId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // There is no check on questionId, so the request is legal even when it is 0.
        legalParam.setLegal(true);
        return legalParam;
    }
}
