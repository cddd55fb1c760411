/*
 * Builds the courseId, teacherId and month parameters for a POST request with command 42, with the
 * token and progress flags both off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class LearnLiveHttpParam extends BaseHttpParam {
    public int courseId;
    public String teacherId;
    public int month;

    public LearnLiveHttpParam() {
        setCommand(42);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // courseId and month are turned to text, e.g. month 5 becomes "5", while teacherId is a
        // String and goes in as-is, null included.
        paramMap.put("courseId", courseId + "");
        paramMap.put("teacherId", teacherId);
        paramMap.put("month", month + "");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
