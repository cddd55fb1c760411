/*
 * Asks for the exam questions of one logId under command 19 via POST. The id is sent as decimal
 * text, so an explicit 0 looks the same as a logId that was never set. isParamLegal always passes.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 获取考试试题
 */
public class GetAllExerciseRecordHttpParam extends BaseHttpParam {

    public int logId;

    public GetAllExerciseRecordHttpParam() {
        setCommand(19);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("logId", "" + logId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
