package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * Request bean for command 71 (topic detail: a question with its replies, as QaData), sent by POST
 * with no token and no progress display. The original number is not in the tree; 71 is the one the
 * stand-in server serves. It sends the questionId besides the command and the user id.
 */
public class GetTopicDetailHttpParam extends BaseHttpParam {
    /**
     * Read on every getParamMap call, so a value set after construction still reaches the request.
     */
    public int questionId;

    public GetTopicDetailHttpParam() {
        setCommand(71);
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
        // Legal even when questionId is 0, because no range is checked here.
        legalParam.setLegal(true);
        return legalParam;
    }
}
