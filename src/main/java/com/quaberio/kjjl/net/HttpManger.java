/*
 * Sends a validated parameter map as a signed JSON POST through OkGo and routes each outcome to
 * one HttpListener. Each request serializes the map once, puts a signature of that exact string in
 * the URL, shows the activity's loading indicator, and clears the cancel flag before executing.
 * Every callback first checks that the activity is still alive and the flag is clear, then
 * dismisses loading and classifies the body via BaseResp. All three request methods share one flag
 * and one listener, so they also share cancellation. They differ only in endpoint and in what
 * counts as success.
 */
package com.quaberio.kjjl.net;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.activity.ActivityBase;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.LogUtils;

import org.json.JSONObject;

public class HttpManger {
    /**
     * This listener receives every success and failure. The activity supplies the loading
     * indicator, the finishing check, and the context for crash reports.
     */
    private HttpListener httpListener;
    /**
     * Shared by all requests from this instance. It is read when a response is delivered, not when
     * the request is sent, so starting a new request, which resets it, re-enables callbacks for
     * responses still in flight.
     */
    boolean isCancle = false;
    private Activity mActivity;

    public HttpManger(HttpListener httpListener, Activity context) {
        this.httpListener = httpListener;
        this.mActivity = context;
    }

    /**
     * This only raises the flag. The HTTP call keeps running, and its callbacks return early
     * without calling the listener.
     */
    public void cancle() {
        setCancle(true);
    }

    public void setCancle(boolean cancle) {
        isCancle = cancle;
    }

    /**
     * Delegates to the two-argument form with showProgress set to true.
     */
    public void doPost2Http(BaseHttpParam paramData) {
        doPost2Http(paramData, true);
    }

    public void doPostHttp(BaseHttpParam paramData) {
        doPostHttp(paramData, true);
    }

    public void doPostTestHttp(BaseHttpParam paramData) {
        doPostTestHttp(paramData, true);
    }

    /**
     * Posts to the getdata endpoint. Result 1 is a success, and so is any other result that comes
     * with an empty error message.
     */
    public void doPost2Http(BaseHttpParam baseHttpParam, boolean showProgress) {
        // Validation runs before the loading indicator and the request, so invalid parameters send
        // nothing and leave no spinner to dismiss. The failure is reported with command 0 and the
        // validation message.
        if (!baseHttpParam.isParamLegal().isLegal()) {
            httpListener.onFail(0, baseHttpParam.isParamLegal().getErrorMsg());
            CommonUtils.reportCrash(mActivity.getApplicationContext(), "参数错误:" + JSON.toJSONString(baseHttpParam.getParamMap()));
            return;
        }

        // The same string is both the body and the input to the signature, so the two always
        // match.
        final JSONObject jsonObject = new JSONObject(baseHttpParam.getParamMap());

        final String parmJsonstr = jsonObject.toString();

        if (mActivity instanceof ActivityBase) {
            ((ActivityBase) mActivity).showLoading();
        }
        // Clearing the flag here means a cancel issued before this call does not silence this
        // request.
        isCancle = false;
        // 请求体的签名作为md5参数附在地址上
        PostRequest request = (PostRequest) OkGo.post("http://interface.service.example/getdata.ashx?md5=" + EncryptUtil.encrypt(parmJsonstr, "SIGN_KEY_PLACEHOLDER"))
                .upJson(parmJsonstr).tag(baseHttpParam.getTag());

        // The callback shows its own progress dialog when the parameters ask for one, separate
        // from the activity loading indicator.
        request.execute(new com.quaberio.kjjl.net.StringCallback(mActivity, baseHttpParam.isNeedProgress()) {
            @Override
            public void onError(Response<String> response) {
                // The base handling runs first, so it still happens when the checks below return
                // early.
                super.onError(response);
                // Once the activity is gone or finishing, no UI or listener call is made.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                // The crash report carries the request parameters and the transport exception's
                // message.
                CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap()) +
                        "///" + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                String json = response.body();
                // A missing or empty body counts as failure with the default message.
                if (StringUtils.isEmpty(json)) {
                    httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                    CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:"+ JSON.toJSONString(baseHttpParam.getParamMap()));
                    return;
                }
                // The result is null when the body is not valid JSON, which the branches below
                // handle as failure.
                BaseResp userBaseResp = FastJsonUtil.getObject(json, BaseResp.class);
                // On success the listener gets the command echoed in the response, while failures
                // pass the request's own command.
                if (userBaseResp != null && 1 == userBaseResp.getResult()) {
                    httpListener.onSuccess(userBaseResp.getCommand(), json);
                } else {
                    // For example, {"result":0,"errorMsg":"x"} fails with "x", and unparseable
                    // JSON fails with the default message. {"result":0,"errorMsg":""} skips this
                    // branch.
                    if (userBaseResp == null || (userBaseResp.getErrorMsg() != null && !userBaseResp.getErrorMsg().equals(""))) {
                        String erroMessage = "数据获取失败";
                        if(null!=userBaseResp && !TextUtils.isEmpty(userBaseResp.getErrorMsg())){
                            erroMessage = userBaseResp.getErrorMsg();
                        }
                        httpListener.onFail(baseHttpParam.getCommand(), erroMessage);
                        CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap())+ "///" + (userBaseResp != null ? userBaseResp.getErrorMsg() : null));
                    } else {
                        // This is reached when result is not 1 and errorMsg is null or empty. Such
                        // a response is passed on as a success.
                        httpListener.onSuccess(userBaseResp.getCommand(), json);
                    }
                }
            }

        });
    }

    /**
     * Posts to the appdata endpoint. Success is result 1 or a response command of 62, whatever the
     * result. Every other outcome fails, even with an empty error message.
     */
    public void doPostHttp(BaseHttpParam baseHttpParam, boolean showProgress) {
        if (!baseHttpParam.isParamLegal().isLegal()) {
            httpListener.onFail(0, baseHttpParam.isParamLegal().getErrorMsg());
            CommonUtils.reportCrash(mActivity.getApplicationContext(), "参数错误:" + JSON.toJSONString(baseHttpParam.getParamMap()));
            return;
        }

        final JSONObject jsonObject = new JSONObject(baseHttpParam.getParamMap());

        final String parmJsonstr = jsonObject.toString();

        if (mActivity instanceof ActivityBase) {
            ((ActivityBase) mActivity).showLoading();
        }
        isCancle = false;
        // The body is signed over the exact string sent, so any change to how the body is built
        // must keep both uses in step.
        PostRequest request = (PostRequest) OkGo.post("http://interface.service.example/appdata.ashx?md5=" + EncryptUtil.encrypt(parmJsonstr, "SIGN_KEY_PLACEHOLDER"))
                .upJson(parmJsonstr).tag(baseHttpParam.getTag());

        request.execute(new com.quaberio.kjjl.net.StringCallback(mActivity, baseHttpParam.isNeedProgress()) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap()) +
                        "///" + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                String json = response.body();

                if (StringUtils.isEmpty(json)) {
                    httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                    // Unlike the other methods, this crash report contains the serialized request
                    // JSON rather than the re-serialized parameter map.
                    CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + jsonObject.toString());
                    return;
                }
                // The signature is recomputed over the same request string and written to the log.
                LogUtils.log("password????", EncryptUtil.encrypt(jsonObject.toString(), "SIGN_KEY_PLACEHOLDER"));

                BaseResp userBaseResp = FastJsonUtil.getObject(json, BaseResp.class);
                // For example, {"result":0,"command":62} reaches onSuccess, while
                // {"result":0,"command":5} fails.
                if (userBaseResp != null && (1 == userBaseResp.getResult() || 62 == userBaseResp.getCommand())) {
                    httpListener.onSuccess(userBaseResp.getCommand(), json);
                } else {
                    String erroMessage = "数据获取失败";
                    if(null!=userBaseResp && !TextUtils.isEmpty(userBaseResp.getErrorMsg())){
                        erroMessage = userBaseResp.getErrorMsg();
                    }
                    // The error text from the server is used when it is non-empty. Otherwise the
                    // default message is sent.
                    httpListener.onFail(baseHttpParam.getCommand(), erroMessage);
                    CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + jsonObject.toString());
                }
            }
        });
    }

    /**
     * Uses the same appdata endpoint and signing as doPostHttp, but success means result 1 only.
     * Any other parsed or unparsed body fails.
     */
    public void doPostTestHttp(BaseHttpParam baseHttpParam, boolean showProgress) {
        if (!baseHttpParam.isParamLegal().isLegal()) {
            httpListener.onFail(0, baseHttpParam.isParamLegal().getErrorMsg());
            CommonUtils.reportCrash(mActivity.getApplicationContext(), "参数错误:" + JSON.toJSONString(baseHttpParam.getParamMap()));
            return;
        }

        final JSONObject jsonObject = new JSONObject(baseHttpParam.getParamMap());

        final String parmJsonstr = jsonObject.toString();

        if (mActivity instanceof ActivityBase) {
            ((ActivityBase) mActivity).showLoading();
        }
        isCancle = false;
        PostRequest request = (PostRequest) OkGo.post("http://interface.service.example/appdata.ashx?md5=" + EncryptUtil.encrypt(parmJsonstr, "SIGN_KEY_PLACEHOLDER"))
                .upJson(parmJsonstr).tag(baseHttpParam.getTag());

        request.execute(new com.quaberio.kjjl.net.StringCallback(mActivity, baseHttpParam.isNeedProgress()) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap()) +
                        "///" + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isCancle) {
                    return;
                }
                if (mActivity instanceof ActivityBase) {
                    ((ActivityBase) mActivity).dismissLoading();
                }
                String json = response.body();
                if (StringUtils.isEmpty(json)) {
                    httpListener.onFail(baseHttpParam.getCommand(), "数据获取失败");
                    CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap()));
                    return;
                }
                BaseResp userBaseResp = FastJsonUtil.getObject(json, BaseResp.class);
                if (userBaseResp != null && 1 == userBaseResp.getResult()) {
                    httpListener.onSuccess(userBaseResp.getCommand(), json);
                } else {
                    String erroMessage = "数据获取失败";
                    if(null!=userBaseResp && !TextUtils.isEmpty(userBaseResp.getErrorMsg())){
                        erroMessage = userBaseResp.getErrorMsg();
                    }
                    httpListener.onFail(baseHttpParam.getCommand(), erroMessage);
                    // The report appends the server's error message, or the text null when parsing
                    // failed.
                    CommonUtils.reportCrash(mActivity.getApplicationContext(), "接口请求失败:" + JSON.toJSONString(baseHttpParam.getParamMap())+ "///" + (userBaseResp != null ? userBaseResp.getErrorMsg() : null));
                }
            }
        });
    }
}
