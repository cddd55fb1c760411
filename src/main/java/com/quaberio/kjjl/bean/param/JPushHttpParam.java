/*
 * Supplies the device and CID strings as the parameters of a POST request with command 33, with
 * the token and progress flags off.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class JPushHttpParam extends BaseHttpParam {
    public String device;
    public String CID;

    public JPushHttpParam() {
        setCommand(33);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Both strings go in unchanged; a field left null stays null in the map, and isParamLegal
        // does not reject it.
        paramMap.put("device", device);
        paramMap.put("CID", CID);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
