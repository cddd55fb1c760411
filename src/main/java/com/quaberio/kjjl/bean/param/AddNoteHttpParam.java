/*
 * Sends a note tied to a course, chapter and video as a POST with command 23 and the progress flag
 * set. getParamMap converts the three int ids to decimal text and adds contents as given.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class AddNoteHttpParam extends BaseHttpParam{
    public int courseId;
    public int chapterId;
    public int videoId;
    public String contents;

    public AddNoteHttpParam() {
        setCommand(23);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(true);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        // Prefixing "" turns an id that was never assigned into "0", so the key is still sent
        // rather than left out.
        paramMap.put("courseId",""+ courseId);
        paramMap.put("chapterId",""+ chapterId);
        paramMap.put("videoId",""+ videoId);
        paramMap.put("contents", contents);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // Always reports legal; no field is checked.
        legalParam.setLegal(true);
        return legalParam;
    }
}
