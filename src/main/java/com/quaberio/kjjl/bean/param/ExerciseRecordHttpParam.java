/*
 * Records one answered question under command 17 via POST: nine int identifiers and flags, plus
 * the user answer and the logged answer. getParamMap converts every int to decimal text and copies
 * the two strings unchanged, then returns the inherited map.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class ExerciseRecordHttpParam extends BaseHttpParam {

    public int lid;
    public int kid;  //大章id
    public int sid;  //小章id
    public int cid;  //试题类型id
    public int uid;
    public int paperId;
    public int logId;
    public int topicId;  //试题id
    /**
     * Any int is accepted and sent as its text; a value never set goes out as "0".
     */
    public int iseasywrong;  //1/2 对/错
    public String answer;  //用户答案
    public String logAnswer;  //记录答案

    public ExerciseRecordHttpParam() {
        setCommand(17);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("lid", "" + lid);
        paramMap.put("kid","" + kid);
        paramMap.put("sid","" + sid);
        paramMap.put("cid","" + cid);
        paramMap.put("uid","" + uid);
        paramMap.put("paperId","" + paperId);
        paramMap.put("logId","" + logId);
        paramMap.put("topicId","" + topicId);
        paramMap.put("iseasywrong", "" + iseasywrong);
        // answer and logAnswer are the only non-int fields, so they are the only keys that can map
        // to null.
        paramMap.put("answer", answer);
        paramMap.put("logAnswer", logAnswer);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        // No field is range-checked; every record is reported legal.
        legalParam.setLegal(true);
        return legalParam;
    }
}
