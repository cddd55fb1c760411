/*
 * Retrofit endpoints for one server: three of them POST to the root path with a plain-text string
 * body and text headers, and getHtml streams a GET from any absolute URL. fetchGuideList is typed
 * so ApiCallback<ArrayList<GuideData>> can consume it; postForResponse uses the raw ApiResponse.
 */
package com.quaberio.kjjl.http;

import com.quaberio.kjjl.bean.GuideData;

import io.reactivex.Flowable;

import retrofit2.http.Streaming;
import retrofit2.http.Headers;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Url;

import retrofit2.Call;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface ApiService {


    @POST("/")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    Call<ApiResponse> postForResponse(@Body String params);


    @POST("/")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    Flowable<ResponseBody> postForHtml(@Body String callback);

    @GET
    @Streaming
    Flowable<ResponseBody> getHtml(@Url String url);

    @POST("/")
    @Headers({ "Content-Type: text/plain;charset=UTF-8", "Accept:text/html" })
    Call<ApiResponse<ArrayList<GuideData>>> fetchGuideList(@Body String params);

}
