/*
 * The command comes from the caller, so this one class serves whichever command the constructor is
 * given, always as POST with both flags off. getParamMap sends id as decimal text, "0" when unset,
 * and isParamLegal never rejects.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class CollectCourseHttpParam extends BaseHttpParam {
    public int id;

    public CollectCourseHttpParam(int command) {
        setCommand(command);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("id",""+id);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
