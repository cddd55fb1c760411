/*
 * Binds or replaces the user's phone number after checking a verification code. initPhone reads
 * the stored telephone from SpUtils. With none, the number field is editable and the confirm field
 * hidden. With one, the number is shown read-only and the new number goes in the confirm field.
 * Getting a code starts a countdown and posts a request whose reply stores the code. Submit
 * encodes the typed code and compares it with that stored value before posting the new number.
 * Both replies reach onSuccess and are told apart by each param's command.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.SupplyUserInfoHttpParam;
import com.quaberio.kjjl.bean.param.VerifyCodeHttpParam;
import com.quaberio.kjjl.bean.resp.SupplyUserInfoData;
import com.quaberio.kjjl.bean.resp.VerifyCodeData;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.TimerTextView;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.change_phone_back)
    ImageView change_phone_back;
    @BindView(R.id.change_phone)
    EditText change_phone;
    @BindView(R.id.change_phone_verify)
    EditText change_phone_verify;
    @BindView(R.id.change_phone_obtain_code)
    TimerTextView change_phone_obtain_code;
    @BindView(R.id.change_phone_confirm)
    EditText change_phone_confirm;
    @BindView(R.id.change_phone_submit)
    TextView change_phone_submit;
    /**
     * Encoded code from the last successful verify reply; it stays null until one arrives, and
     * equalsIgnoreCase against null is false, so submit cannot match before then.
     */
    private String verifyCode;
    /**
     * Both params stay null until their request is first sent; onSuccess null-checks them before
     * comparing commands.
     */
    SupplyUserInfoHttpParam supplyParam;
    VerifyCodeHttpParam verifyParam;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initPhone();
    }
    private void initPhone() {
        // An empty stored telephone means no number yet, so the user types it directly; otherwise
        // the old number stays fixed and change_phone_confirm takes the new one.
        if (SpUtils.getString(this, "telephone").equals("")) {
            change_phone.setEnabled(true);
            change_phone_confirm.setVisibility(View.GONE);
        } else {
            change_phone.setText(SpUtils.getString(this, "telephone"));
            change_phone.setEnabled(false);
            change_phone_confirm.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.change_phone_back, R.id.change_phone_obtain_code, R.id.change_phone_submit})
    public void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.change_phone_back:
                finish();
                break;
            case R.id.change_phone_obtain_code:
                // Only length is checked: fewer than 11 characters is rejected, while 11 or more
                // passes whatever the characters are.
                if (change_phone.getText().length() < 11){
                    Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
                } else {
                    // While the countdown runs, a click only disables the view and sends nothing;
                    // otherwise the view is enabled, the countdown started and a code requested.
                    if (change_phone_obtain_code.isRunning()) {
                        change_phone_obtain_code.setEnabled(false);
                    } else {
                        change_phone_obtain_code.setEnabled(true);
                        change_phone_obtain_code.start();
                        sendVerifyCode();
                    }

                }
                break;
            case R.id.change_phone_submit:
                if (!change_phone_verify.getText().toString().equals("")) {
                    // the server returns the code in encoded form
                    if (EncryptUtil.encrypt(change_phone_verify.getText().toString(), "231618").equalsIgnoreCase(verifyCode)) {
                        submitPhone();
                    } else {
                        Toast.makeText(this, "验证码错误！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void sendVerifyCode() {
        verifyParam = new VerifyCodeHttpParam();
        // Carries the number in change_phone, which is the stored number when one exists, not the
        // new number in the confirm field.
        verifyParam.phoneNumber = change_phone.getText().toString();
        httpManager.doPostHttp(verifyParam);
    }
    private void submitPhone() {
        supplyParam = new SupplyUserInfoHttpParam();
        // Nick name, icon and QQ account are sent as empty strings; only phoneNumber carries a
        // value.
        supplyParam.nickName = "";
        supplyParam.iconStr = "";
        supplyParam.qqAccount = "";
        // Same choice as initPhone: with no stored number the typed number is sent, otherwise the
        // confirm field.
        if (SpUtils.getString(this,"telephone").equals("")) {
            supplyParam.phoneNumber = change_phone.getText().toString();
        } else {
            supplyParam.phoneNumber = change_phone_confirm.getText().toString();
        }
        httpManager.doPostHttp(supplyParam);
    }
    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        if (supplyParam != null && command == supplyParam.getCommand()) {
            SupplyUserInfoData supplyUserInfoData = JSON.parseObject(result, SupplyUserInfoData.class);
            if (supplyUserInfoData.getResult() == 1) {
                // Posts the new number as a plain String event; the stored telephone in SpUtils is
                // not updated here.
                EventBus.getDefault().post(supplyParam.phoneNumber);
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, supplyUserInfoData.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (verifyParam != null && command == verifyParam.getCommand()) {
            VerifyCodeData verifyCodeData = JSON.parseObject(result, VerifyCodeData.class);
            if (verifyCodeData.getResult() == 1) {
                // Kept for the later submit comparison; a failed reply leaves any earlier code in
                // place.
                verifyCode = verifyCodeData.getVerifyCode();
            } else {
                Toast.makeText(this, verifyCodeData.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
