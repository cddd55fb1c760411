/*
 * Sends a follow-up message tied to a reply id as a POST with command 76 and the progress flag
 * set. getParamMap stores replyId as text and contents unchanged, so a null contents becomes a
 * null map value.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class AgainAskHttpParam extends BaseHttpParam {
    public int replyId;
    public String contents;


    public AgainAskHttpParam(){
        setCommand(76);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(true);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("replyId", replyId+"");
        paramMap.put("contents", contents);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // No validation happens here; the result is always legal.
        legalParam.setLegal(true);
        return legalParam;
    }
}
