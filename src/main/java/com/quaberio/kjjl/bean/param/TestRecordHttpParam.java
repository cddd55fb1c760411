/*
 * Builds logName plus the lid, kid, sid, cid and uid ints as parameters for a POST request with
 * command 16, with the token and progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class TestRecordHttpParam extends BaseHttpParam {
    public String logName;
    public int lid;
    public int kid;
    public int sid;
    public int cid;
    public int uid;


    public TestRecordHttpParam() {
        setCommand(16);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // The five ints become decimal text, so uid 12 sends "12" and unset ones send "0"; HashMap
        // does not keep this put order when iterated.
        paramMap.put("lid", lid + "");
        paramMap.put("kid", kid + "");
        paramMap.put("sid", sid + "");
        paramMap.put("cid", cid + "");
        paramMap.put("uid", uid + "");
        paramMap.put("logName", logName);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
