/*
 * Posts a playback log entry under command 79. It carries course, chapter and video ids plus
 * current, total and creation times, all as strings. Because no field is converted, the caller
 * decides each value's format, and any field left null is stored as a null map value.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class CourseViewLogForAddRequestHttpParam extends BaseHttpParam {

    public String courseId;
    public String chapterId;
    public String videoId;
    public String currentTime;
    public String totalTime;
    public String createTime;

    public CourseViewLogForAddRequestHttpParam() {
        setCommand(79);
        setHttpMethod(HttpMethod.POST);
        setNeedProgress(false);
        setNeekToken(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("courseId", courseId);
        paramMap.put("chapterId", chapterId);
        paramMap.put("videoId", videoId);
        paramMap.put("currentTime", currentTime);
        paramMap.put("totalTime", totalTime);
        // All six keys are written on every call, so the map always holds the full set even when
        // some values are null; legality is never checked.
        paramMap.put("createTime", createTime);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
