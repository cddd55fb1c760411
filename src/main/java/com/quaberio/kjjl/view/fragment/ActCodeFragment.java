/*
 * Takes an activation code typed by the user and sends it to the server. The code must be
 * non-empty and the user logged in; the request then goes out through the inherited httpHelper
 * while a loading dialog is shown. The reply comes back in onSuccess and is matched to this
 * request by its command number. A result of 1 clears the field, shows a toast and posts a String
 * event on EventBus. Any other result shows the server's error message.
 */
package com.quaberio.kjjl.view.fragment;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.ActCodeHttpParam;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 激活码Fragment
 */

public class ActCodeFragment extends BaseFragment {

    @BindView(R.id.act_code_et)
    EditText act_code_et;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Kept after sending so onSuccess can compare the reply's command against it.
     */
    private ActCodeHttpParam actCodeParam;

    /**
     * 提交激活码
     */
    private void submitActCode() {
        showLoading("正在提交...");
        // A fresh param object is built for each submit, so the command checked in onSuccess comes
        // from the latest request.
        actCodeParam = new ActCodeHttpParam();
        actCodeParam.actCode = act_code_et.getText().toString();
        httpHelper.doPostHttp(actCodeParam);
    }

    protected void showLoading(CharSequence tips) {
        // The dialog stays up until hideLoading is called, which happens only when the activation
        // reply arrives.
        LoadingDialog.show(getActivity(), tips, false, null);
    }

    protected void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int i, String s) {
        // The base class gets the reply first; only replies whose command matches the activation
        // request are handled below.
        super.onSuccess(i, s);
        //激活码
        if (i == actCodeParam.getCommand()) {
            BaseResult result = JSON.parseObject(s, BaseResult.class);
            hideLoading();
            if (result.getResult() == 1) {
                act_code_et.setText("");
                Toast.makeText(getActivity(), "激活成功", Toast.LENGTH_SHORT).show();
                // Success is broadcast as a plain String, so any subscriber must match this exact
                // text.
                EventBus.getDefault().post("激活成功");
            } else {
                Toast.makeText(getActivity(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.submit)
    public void setSubmit() {
        // Only an exactly empty field is rejected here; a code made of spaces goes on to the login
        // check.
        if (act_code_et.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "激活码不能空！", Toast.LENGTH_SHORT).show();
        } else {
            if (!LoginUtil.isLoggedIn(getActivity())) {
                Toast.makeText(getActivity(), "暂未登录，请登录后激活", Toast.LENGTH_SHORT).show();
            } else {
                submitActCode();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_code;
    }
}
