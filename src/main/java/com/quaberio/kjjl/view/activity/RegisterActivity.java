/*
 * Registers a new account whose account name is a phone number, behind an image code and then an
 * SMS code. Tapping get-code with an 11-character number requests an image code. Its reply text is
 * drawn as a bitmap into a dialog that is built once and reused, and a correct entry there starts
 * the countdown and requests the SMS code with the image code attached. The SMS reply sets
 * serverVerifyCode, which the submit path compares with the encrypted typed code before
 * submitRegistration checks all fields and posts the request. onSuccess tells replies apart by
 * each request's command number, and a successful registration stores a flag in shared preferences
 * and closes the screen.
 */
package com.quaberio.kjjl.view.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.ImageCodeHttpParam;
import com.quaberio.kjjl.bean.param.RegisterHttpParam;
import com.quaberio.kjjl.bean.param.VerifyCodeHttpParam;
import com.quaberio.kjjl.bean.resp.VerifyCodeData;
import com.quaberio.kjjl.util.BitmapCreator;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.ToastUtil;
import com.quaberio.kjjl.widget.TimerTextView;
import com.quaberio.kjjl.widget.ActionSheetDialog;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_user_name)
    EditText register_user_name;

    @BindView(R.id.register_user_pwd)
    EditText register_user_pwd;

    @BindView(R.id.register_verify)
    EditText register_verify;

    @BindView(R.id.register_obtain_code)
    TimerTextView register_obtain_code;

    @BindView(R.id.submit_register)
    TextView submit_register;

    @BindView(R.id.register_back)
    ImageView register_back;

    @BindView(R.id.verify_user_pwd)
    EditText verify_user_pwd;


    /**
     * serverVerifyCode stays null until an SMS-code reply with result 1, so every code comparison
     * before that fails.
     */
    private String serverVerifyCode, phoneNumber, password, confirmPassword,inputVerifyCode;
    private VerifyCodeHttpParam verifyCodeParam;
    RegisterHttpParam registerParam;
    private ImageCodeHttpParam imageCodeParam;
    /**
     * Text of the current image code, taken from the errorMsg field of the image-code reply; the
     * dialog compares the typed text with it case-insensitively.
     */
    private String imageCode;
    /**
     * Dialog views, set once by showImageCodeDialog and reused for each later image code.
     */
    private ImageView imageCodeView;
    private TextView cancelButton,confirmButton;
    private EditText imageCodeInput;
    /**
     * Null until the first image-code reply, which is how onSuccess knows to build the dialog.
     */
    private ActionSheetDialog imageCodeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.tmkj_activity_register_layout;
    }

    @OnClick({R.id.register_back, R.id.register_obtain_code, R.id.submit_register})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;

            case R.id.register_obtain_code:
                // Fewer than 11 characters gives a toast, exactly 11 requests an image code, and
                // more than 11 matches neither branch and does nothing.
                if(register_user_name.getText().toString().length()<11){
                    Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }else if(register_user_name.getText().toString().length() == 11){
                    imageCodeParam = new ImageCodeHttpParam();
                    // Loading is hidden in onSuccess or onFail, both of which call dismissLoading.
                    showLoading();
                    httpManager.doPostTestHttp(imageCodeParam);
                }
                break;

            // The code is checked here and again in submitRegistration, which also checks its
            // length and every other field.
            case R.id.submit_register:
                //提交注册
                if (register_verify.getText().toString().equals(""))
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                else 
                    if (EncryptUtil.encrypt(register_verify.getText().toString(), 
                            "VERIFY_CODE_KEY").equalsIgnoreCase(serverVerifyCode))
                    submitRegistration();
                else
                    Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    //提交注册信息
    private void submitRegistration() {
        // Checks stop at the first failure, in this order: empty phone, empty password, phone
        // under 11, password under 6, empty code, code under 6 or not matching, passwords
        // differing; e.g. an 11-digit phone, "abc123" and confirm "abc124" pass all but the last
        // and show the mismatch toast.
        phoneNumber = register_user_name.getText().toString();
        password = register_user_pwd.getText().toString();
        confirmPassword = verify_user_pwd.getText().toString();
        inputVerifyCode = register_verify.getText().toString();
        String encryptedVerifyCode = EncryptUtil.encrypt(inputVerifyCode, "VERIFY_CODE_KEY");
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (phoneNumber.length() < 11) {
            Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
        }else if(inputVerifyCode.equals("")){
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }else if(inputVerifyCode.length() < 6 ||
                !encryptedVerifyCode.equalsIgnoreCase(serverVerifyCode)){
            Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
        }else if(!confirmPassword.equals(password)){
            Toast.makeText(this,"两次输入密码不一致，请检查后提交",Toast.LENGTH_SHORT).show();
        } else {
            registerParam = new RegisterHttpParam();
            // The phone number also serves as the account number.
            registerParam.phoneNumber = registerParam.accountNumber = phoneNumber;
            registerParam.password = password;
            httpManager.doPostHttp(registerParam);
        }
    }

    //请求短信验证码(注册)
    private void requestSmsCode() {
        // The phone is read from the field again at send time, and the request carries the image
        // code the user has just matched.
        phoneNumber = register_user_name.getText().toString();
        verifyCodeParam = new VerifyCodeHttpParam();
        verifyCodeParam.phoneNumber = phoneNumber;
        verifyCodeParam.imgCode = imageCode;
        showLoading();
        httpManager.doPostTestHttp(verifyCodeParam);
    }

    //弹出图形验证码
    private void showImageCodeDialog(){
        // Builds the dialog's views and listeners; it is called only while imageCodeDialog is
        // null, so later image codes reuse the same dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.tmkj_layout_alert_input,null);
        imageCodeView = (ImageView)contentView.findViewById(R.id.alert_image_code);
        imageCodeInput = (EditText)contentView.findViewById(R.id.alert_image_input);
        cancelButton = (TextView)contentView.findViewById(R.id.alert_cancel);
        confirmButton = (TextView)contentView.findViewById(R.id.alert_confirm);
        // Tapping the image asks for a new image code; the reply redraws the bitmap in this same
        // dialog and shows it again.
        imageCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCodeParam = new ImageCodeHttpParam();
                httpManager.doPostTestHttp(imageCodeParam);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCodeDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or wrong entry keeps the dialog open with a toast; a match closes it,
                // starts the countdown and sends the SMS request.
                if(TextUtils.isEmpty(imageCodeInput.getText().toString())){
                    ToastUtil.showToast(RegisterActivity.this,"图形验证码不能为空");
                }else if(!imageCodeInput.getText().toString().equalsIgnoreCase(imageCode)){
                    ToastUtil.showToast(RegisterActivity.this,"图形验证码不正确");
                }else {
                    imageCodeDialog.dismiss();
                    register_obtain_code.setEnabled(true);
                    register_obtain_code.startTimer();
                    requestSmsCode();
                }
            }
        });
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        builder.setCancelable(true);
        builder.setCustomView(contentView);
        builder.setHeight(146);
        builder.setWidth(292);
        builder.setAnimationStyle(R.style.dialog_animation);
        imageCodeDialog = builder.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onFail(int command, String reason) {
        // Every failure hides the loading indicator and shows the reason in an error dialog; the
        // base onFail is not called.
        dismissLoading();
        SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity,
                SweetAlertDialog.ERROR_TYPE, false);
        promptDialog.setContentText(reason);
        promptDialog.show();
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        dismissLoading();
        // Replies are matched in this order: SMS code, registration, then image code.
        if (null != verifyCodeParam && command == verifyCodeParam.getCommand()) {
            VerifyCodeData verifyCodeData = JSON.parseObject(result, VerifyCodeData.class);
            // Result 1 stores the code for the submit check; any other value shows a fixed
            // send-failed toast and keeps any earlier code.
            if (verifyCodeData.getResult() == 1) {
                serverVerifyCode = verifyCodeData.getVerifyCode();
            } else
                Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
        } else if (null != registerParam && command == registerParam.getCommand()) {
            BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
            // Here result 1 means success; success stores isRegister as "1" in shared preferences
            // before closing the screen.
            if(baseResult.getResult() == 1) {
                Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                SpUtils.put(this, "isRegister", "1");
                finish();
            }else{
                Toast.makeText(this, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(null != imageCodeParam && command == imageCodeParam.getCommand()){
            BaseResult baseResult = JSON.parseObject(result,BaseResult.class);
            if(baseResult.getResult() == 1) {
                // On success the image code text arrives in errorMsg; it is kept for the dialog
                // check and drawn as a bitmap.
                imageCode = baseResult.getErrorMsg();
                //置灰按钮
                if (register_obtain_code.isRunning()) {
                    //true 为计时中
                    register_obtain_code.setEnabled(false);
                }
                //弹出图形验证码对话框
                if (null == imageCodeDialog) {
                    // Only the first image-code reply builds the dialog; later replies just redraw
                    // the image and show it again.
                    showImageCodeDialog();
                }
                imageCodeView.setImageBitmap(BitmapCreator.getInstance().createBitmap(imageCode));
                imageCodeDialog.show();
            }else{
                Toast.makeText(this,baseResult.getErrorMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
