/*
 * Fetches playback records for one course under command 80 via POST. The only parameter is
 * courseId as decimal text, so 7 becomes "7", or "0" when never set. isParamLegal returns legal
 * regardless.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 获取播放记录
 */
public class CourseViewLogRequestHttpParam extends BaseHttpParam {

    public int courseId;

    public CourseViewLogRequestHttpParam() {
        setCommand(80);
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
