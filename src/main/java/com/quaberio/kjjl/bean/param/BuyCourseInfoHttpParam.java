/*
 * Requests purchase details for a course under command 46 via POST. courseId and discountCouponId
 * go in as strings, possibly null. courseType and payType are converted from int, so unset types
 * are sent as "0". isParamLegal accepts every combination.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 获取购买课程信息
 */
public class BuyCourseInfoHttpParam extends BaseHttpParam {
    public String courseId;
    public int courseType;
    public int payType;
    public String discountCouponId;

    public BuyCourseInfoHttpParam() {
        setCommand(46);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("courseId", courseId);
        paramMap.put("courseType",""+ courseType);
        paramMap.put("payType",""+ payType);
        // HashMap permits null values, so leaving discountCouponId unset stores the key with null
        // rather than failing.
        paramMap.put("discountCouponId", discountCouponId);

        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
