package com.quaberio.kjjl.http;

import com.quaberio.kjjl.bean.GuideData;

import d.a.f_2;

import f.q.e_2;
import f.q.Headers;
import f.q.Body;
import f.q.l;
import f.q.t;
import f.q.Url;

import f.Call;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface ApiService {


    @l("")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    Call<ApiResponse> postForResponse(@Body String params);


    @l("")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    f_2<ResponseBody> postForHtml(@Body String callback);

    @t
    @e_2
    f_2<ResponseBody> getHtml(@Url String url);

    @l("")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    Call<ApiResponse<ArrayList<GuideData>>> fetchGuideList(@Body String params);

}
