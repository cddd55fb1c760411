/*
 * Builds the page and couponIdStr parameters; with no constructor, the command, HTTP method and
 * flags stay at whatever BaseHttpParam sets.
 */
package com.quaberio.kjjl.bean.param;

import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class PullCouponHttpParam extends BaseHttpParam {
    public String couponIdStr;
    public int page;

    @Override
    public HashMap<String, String> getParamMap() {
        // page is sent as text, e.g. 3 becomes "3", and couponIdStr goes in as-is.
        paramMap.put("page", page + "");
        paramMap.put("couponIdStr", couponIdStr);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
