/*
 * Supplies the packageId parameter for a POST request with command 66, with the token and progress
 * flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class GoodsDetailHttpParam extends BaseHttpParam {
    public String packageId;

    public GoodsDetailHttpParam() {
        setCommand(66);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // packageId is sent as given; a null packageId puts a null value, since HashMap accepts
        // null values.
        paramMap.put("packageId", packageId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
