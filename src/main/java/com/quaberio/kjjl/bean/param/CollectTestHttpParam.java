/*
 * Takes its command from the constructor and posts an int id array together with contents and type
 * strings, as POST with both flags off. The two strings are copied unchanged, and isParamLegal
 * always returns legal.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.Arrays;
import java.util.HashMap;

public class CollectTestHttpParam extends BaseHttpParam {
    public int[] id;
    public String contents;
    public String type;

    public CollectTestHttpParam(int command) {
        setCommand(command);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Arrays.toString packs the whole array into one bracketed, comma-separated string: {4, 9}
        // becomes "[4, 9]", an empty array "[]", and a null array "null".
        paramMap.put("id", Arrays.toString(id));
        paramMap.put("contents",contents);
        paramMap.put("type",type);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
