/*
 * Sends an int type under command 4 via POST, the same command number CategoryHttpParam sets, but
 * under the key "type" instead of "cateId". An unset type goes out as "0", and the legality check
 * always passes.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 版本更新
 */
public class CheckVersionHttpParam extends BaseHttpParam {
    public int type;

    public CheckVersionHttpParam() {
        setCommand(4);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("type",""+ type);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
