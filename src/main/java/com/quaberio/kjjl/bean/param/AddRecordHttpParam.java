/*
 * Posts a course, chapter and video id triple under command 22, with the progress flag off.
 * getParamMap turns each int id into its decimal text, so videoId 15 becomes "15". It returns the
 * inherited map, so later calls overwrite the same three keys.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class AddRecordHttpParam extends BaseHttpParam{
    public int courseId;
    public int chapterId;
    public int videoId;

    public AddRecordHttpParam() {
        setCommand(22);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("courseId",""+ courseId);
        paramMap.put("chapterId",""+ chapterId);
        paramMap.put("videoId",""+ videoId);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // Returns legal without inspecting any field.
        legalParam.setLegal(true);
        return legalParam;
    }
}
