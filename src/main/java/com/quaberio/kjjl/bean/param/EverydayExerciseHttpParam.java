/*
 * Posts a single kid string under command 20 via POST. The string is passed through unchanged, so
 * the caller supplies the ids already joined, as in the pipe-separated example above the put.
 * Legality is not checked.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 答题记录
 */
public class EverydayExerciseHttpParam extends BaseHttpParam {

    public String kid;

    public EverydayExerciseHttpParam() {
        setCommand(20);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        //"kid":"25|26|27|28|29"
        paramMap.put("kid", kid);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
