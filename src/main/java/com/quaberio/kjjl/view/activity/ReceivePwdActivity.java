/*
 * Runs a two-step password reset screen. In the first step an account name is checked with the
 * server, and a good reply swaps the first layout for the second and stores the account's phone
 * number. In the second step the user asks for an SMS code, whose server value lands in
 * serverVerifyCode. The typed code is encrypted with the same fixed key and compared with that
 * value before the new password is posted. All three requests go through httpManager, and
 * onSuccess tells the replies apart by each request's command number, so both later steps depend
 * on the account check having set phoneNumber first.
 */
package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.CheckUserHttpParam;
import com.quaberio.kjjl.bean.param.ReceivePwdHttpParam;
import com.quaberio.kjjl.bean.param.VerifyCodeHttpParam;
import com.quaberio.kjjl.bean.request.VerifyCodeBean;
import com.quaberio.kjjl.bean.resp.CheckUserData;
import com.quaberio.kjjl.bean.resp.VerifyCodeData;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.widget.TimerTextView;

/**
 * 忘记密码
 */
public class ReceivePwdActivity extends BaseActivity {

    @BindView(R.id.received_pwd_back)
    ImageView received_pwd_back;

    @BindView(R.id.received_pwd_title)
    TextView received_pwd_title;

    @BindView(R.id.received_first_step_layout)
    RelativeLayout received_first_step_layout;

    @BindView(R.id.received_user_name)
    EditText received_user_name;

    @BindView(R.id.received_pwd_error_info)
    TextView received_pwd_error_info;

    @BindView(R.id.next_step)
    TextView next_step;

    @BindView(R.id.received_second_step_layout)
    RelativeLayout received_second_step_layout;

    @BindView(R.id.received_phone)
    TextView received_phone;

    @BindView(R.id.received_pwd_verify)
    EditText received_pwd_verify;

    @BindView(R.id.received_pwd_obtain_code)
    TimerTextView received_pwd_obtain_code;

    @BindView(R.id.received_pwd)
    EditText received_pwd;

    @BindView(R.id.submit_pwd_info)
    TextView submit_pwd_info;


    /**
     * Set on every next-step tap and sent again with the reset request, so the reset names the
     * account that was last checked.
     */
    private String accountName;
    /**
     * Null until an SMS-code reply with result 1 arrives; equalsIgnoreCase against null is false,
     * so any submit before then shows the wrong-code toast.
     */
    private String serverVerifyCode;
    private String newPassword;
    /**
     * Set only from the account-check reply; both the SMS-code request and the reset request send
     * it.
     */
    private String phoneNumber;
    /**
     * Each of these holds the last request of its kind; onSuccess and onFail compare a reply's
     * command with these, and a null field means that request was never sent.
     */
    private ReceivePwdHttpParam resetPasswordParam;
    private VerifyCodeHttpParam verifyCodeParam;
    CheckUserHttpParam checkUserParam;

    @Override
    public int getLayoutId() {
        return R.layout.tmkj_activity_received_pwd_layout;
    }

    /**
     * One handler for the four clickable controls; clicks are routed here with the tapped view,
     * and the switch picks the action by its id.
     */
    @OnClick({R.id.received_pwd_back,R.id.next_step, R.id.received_pwd_obtain_code, R.id.submit_pwd_info})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.received_pwd_back:
                finish();
                break;

            case R.id.next_step:
                checkAccount();
                break;

            // While the countdown runs, the button is disabled and no code is requested; otherwise
            // the timer starts before the request, so taps during the wait are refused.
            case R.id.received_pwd_obtain_code:
                //获取手机验证码
                if (received_pwd_obtain_code.isRunning()) {
                    //true 为计时中
                    received_pwd_obtain_code.setEnabled(false);
                    return;
                }
                received_pwd_obtain_code.setEnabled(true);
                //开始计时
                received_pwd_obtain_code.startTimer();
                requestVerifyCode();
                break;

            // An empty code is refused first; otherwise the typed code is encrypted with the key
            // string and compared case-insensitively with serverVerifyCode, and only a match goes
            // on to the password check and reset.
            case R.id.submit_pwd_info:
                //提交新密码
                if (received_pwd_verify.getText().toString().equals(""))
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                else
                    if (EncryptUtil.encrypt(received_pwd_verify.getText().toString(),
                            "VERIFY_CODE_KEY").equalsIgnoreCase(serverVerifyCode)) {
                    submitNewPassword();
                } else
                    Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    //校验账号
    private void checkAccount() {
        // Empty text shows an inline error and sends nothing; any other text, even spaces, is
        // posted, and the reply is handled in onSuccess.
        accountName = received_user_name.getText().toString();
        if (accountName.equals("")){
            received_pwd_error_info.setText("用户名不能为空！");
        } else {
            checkUserParam = new CheckUserHttpParam();
            checkUserParam.accountNumber = accountName;
            httpManager.doPostHttp(checkUserParam);
        }
    }

    //提交新密码
    private void submitNewPassword() {
        // The loading indicator is shown before the length check, so the short-password branch
        // hides it again; e.g. "abc12" (5 chars) is refused, "abc123" is sent.
        showLoading("正在加载...");
        newPassword = received_pwd.getText().toString();
        if (newPassword.length() < 6) {
            hideLoading();
            Toast.makeText(this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
        } else {
            resetPasswordParam = new ReceivePwdHttpParam();
            resetPasswordParam.accountNumber = accountName;
            resetPasswordParam.password = newPassword;
            resetPasswordParam.phoneNumber = phoneNumber;
            httpManager.doPostHttp(resetPasswordParam);
        }
    }

    //请求短信验证码
    private void requestVerifyCode() {
        VerifyCodeBean verifyCodeBean = new VerifyCodeBean(37);
        verifyCodeBean.setPhoneNumber(phoneNumber);
        verifyCodeParam = new VerifyCodeHttpParam();
        verifyCodeParam.phoneNumber = phoneNumber;
        httpManager.doPostHttp(verifyCodeParam);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onFail(int command, String reason) {
        super.onFail(command, reason);
        // Only the reset request shows the loading indicator, so only its failure hides it here;
        // other failures go just to the base handler.
        if (null != resetPasswordParam && command == resetPasswordParam.getCommand()) {
            hideLoading();
        }
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Replies are matched in this order: reset, SMS code, then account check.
        if (null != resetPasswordParam && command == resetPasswordParam.getCommand()) {
            hideLoading();
            BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
            // An empty errorMsg counts as success; the dialog can't be dismissed by back or
            // outside taps, so the screen closes only through its confirm button.
            if (baseResult.getErrorMsg().equals("")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ReceivePwdActivity.this);
                dialog.setCancelable(false);
                dialog.setMessage("修改密码成功");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.create();
                dialog.show();
            } else
                Toast.makeText(this,baseResult.getErrorMsg(),Toast.LENGTH_SHORT).show();
        } else if (null != verifyCodeParam && command == verifyCodeParam.getCommand()) {
            VerifyCodeData verifyCodeData = JSON.parseObject(result, VerifyCodeData.class);
            // Result 1 stores the code for the submit check; any other value shows the server's
            // message and leaves any earlier code in place.
            if (verifyCodeData.getResult() == 1) {
                serverVerifyCode = verifyCodeData.getVerifyCode();
            } else
                Toast.makeText(ReceivePwdActivity.this, verifyCodeData.getErrorMsg(), Toast.LENGTH_SHORT).show();
        } else if (null != checkUserParam && command == checkUserParam.getCommand()) {
            CheckUserData checkUserData = JSON.parseObject(result, CheckUserData.class);
            // An empty errorMsg moves to step two: the title changes, the layouts swap and the
            // phone number is kept for the next requests.
            if (checkUserData.getErrorMsg().equals("")) {
                received_pwd_title.setText("第二步");
                received_first_step_layout.setVisibility(View.GONE);
                received_second_step_layout.setVisibility(View.VISIBLE);
                phoneNumber = checkUserData.getPhoneNumber();
                // Shows the first three digits, four stars, then everything from index 7, e.g.
                // 13812345678 becomes 138****5678.
                received_phone.setText("手机号："+phoneNumber.substring(0,3)+"****"+phoneNumber.substring(7));
            } else
                received_pwd_error_info.setText(checkUserData.getErrorMsg());
        }
    }

}
