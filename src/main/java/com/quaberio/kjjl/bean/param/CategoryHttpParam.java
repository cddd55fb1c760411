/*
 * Asks for a category by cateId using command 4 over POST. The single int is converted to text, so
 * cateId 3 becomes "3" and an unset cateId is sent as "0". The legality check always passes.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

/**
 * 获取首页题目分类
 */
public class CategoryHttpParam extends BaseHttpParam {
    public int cateId;


    public CategoryHttpParam(){
        setCommand(4);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("cateId",""+cateId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
