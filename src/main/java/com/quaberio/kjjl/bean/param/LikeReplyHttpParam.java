/*
 * Supplies the replyId parameter for a POST request with command 73, with the token and progress
 * flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class LikeReplyHttpParam extends BaseHttpParam {
    public int replyId;

    public LikeReplyHttpParam() {
        setCommand(73);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // replyId is sent as decimal text, so 15 becomes "15" and an unset field sends "0".
        paramMap.put("replyId", replyId + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
