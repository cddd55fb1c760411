/*
 * Identifies one note by its int id for a POST under command 30. getParamMap writes the id as
 * text, "0" if never assigned, into the inherited map, and the legality check accepts any value.
 */
package com.quaberio.kjjl.bean.param;

import com.lzy.okgo.model.HttpMethod;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.net.LegalParam;

import java.util.HashMap;

public class DeleteNoteHttParam extends BaseHttpParam{
    public int id;

    public DeleteNoteHttParam() {
        setCommand(30);
        setHttpMethod(HttpMethod.POST);
        setNeekToken(false);
        setNeedProgress(false);
    }

    @Override
    public HashMap<String, String> getParamMap() {
        paramMap.put("id",""+id);
        return paramMap;
    }

    @Override
    public LegalParam isParamLegal() {
        legalParam.setLegal(true);
        return legalParam;
    }
}
