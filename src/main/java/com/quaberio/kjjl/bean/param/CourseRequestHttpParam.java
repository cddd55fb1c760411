/*
 * Requests one course by int id under command 8 via POST, with both flags off. getParamMap appends
 * "" to courseId, so 12 becomes "12" and an unset id "0". isParamLegal never rejects.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 课程详细
 */
public class CourseRequestHttpParam extends BaseHttpParam {

    public int courseId;

    public CourseRequestHttpParam() {
        setCommand(8);
        setHttpMethod(HttpMethod.POST);
        setNeedProgress(false);
        setNeekToken(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("courseId", courseId+"");
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
