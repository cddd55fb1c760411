/*
 * Adapts Retrofit's callback for ApiResponse envelopes into two abstract hooks, onSuccess and
 * onFailure(Throwable), which subclasses implement. onResponse unwraps the envelope. Result 1 goes
 * to onSuccess, result 3 logs the user out, and other results and non-2xx HTTP codes become
 * ApiException failures. Network errors and HTTP-level failures pass through onFailure(call, t),
 * which reports the request URL, body and exception before calling the subclass hook. Both paths
 * stop early once the owning Activity is destroyed, and both dismiss loadingDialog when it is set.
 */
package com.quaberio.kjjl.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenterex.app.librarycore.exception.ApiException;
import com.fenterex.app.librarycore.manager.SessionManager;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.LogUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.LoginUtil;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

import okio.Buffer;

public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {
    /**
     * Dismissed on each response or failure that reaches the UI; nothing in this class creates it.
     */
    SweetAlertDialog loadingDialog;

    Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }
    protected abstract void onSuccess(ApiResponse<T> model);

    public abstract void onFailure(Throwable throwable);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // isDestroyed exists only from API 17, so on older devices callbacks run even after the
        // Activity is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
        try {
            if (response.isSuccessful()) {
                // success() means result equals 1; any exception thrown here, including from the
                // subclass's onSuccess, is caught below and routed to onFailure(call, e).
                if (response.body().success())
                    onSuccess(response.body());
                else {
                    if (response.body().getResult() == 3) {
                        // Result 3 triggers no onFailure; the stored login flag is cleared first,
                        // so isLoggedIn then returns false and a burst of such responses logs out
                        // only once.
                        if(LoginUtil.isLoggedIn(context)) {
                            SpUtils.put(context, "sp_key_islogin", false);
                            SessionManager.getInstance().logout(3, response.body().getErrorMsg());
                        }
                    } else {
                        LogUtils.warn(call.request().url() + "");
                        Buffer requestBuffer = new Buffer();
                        try {
                            call.request().body().writeTo(requestBuffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        LogUtils.warn(requestBuffer.clone().readUtf8() + "");
                        // Business errors go straight to the subclass hook, without the crash
                        // report that onFailure(call, t) sends.
                        onFailure(new ApiException(response.body().getResult(), response.body().getErrorMsg() != null && !TextUtils.isEmpty(response.body().getErrorMsg()) ? response.body().getErrorMsg() : ""));
                    }
                }
            } else {
                // 404 and 500 carry an empty message, while other codes keep the HTTP reason
                // phrase.
                if (response.code() == 404) {
                    onFailure(call, new ApiException(response.code(), ""));
                } else if (response.code() == 500) {
                    onFailure(call, new ApiException(response.code(), ""));
                } else {
                    onFailure(call, new ApiException(response.code(), response.message()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {

        String url = call.request().toString();

        Buffer requestBuffer = new Buffer();
        try {
            call.request().body().writeTo(requestBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String param = requestBuffer.clone().readUtf8();

        JSONObject eventParam = new JSONObject();
        eventParam.put("request", url);
        eventParam.put("param", param);
        eventParam.put("Exception", t);

        // The report is sent before the destroyed-Activity check, so it happens even when the UI
        // callback is skipped.
        CommonUtils.reportCrash(context.getApplicationContext(),JSON.toJSONString(eventParam));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        onFailure(t);
    }
}
