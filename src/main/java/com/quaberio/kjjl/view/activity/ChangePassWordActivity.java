/*
 * Changes the password. submitPassword checks the three inputs in order and, when all pass, posts
 * the old and new password with the user name read from SpUtils. onSuccess treats an empty error
 * message in the reply as success, showing a toast and closing the screen; any other message is
 * shown as is. OkGo requests tagged with this activity are cancelled in onDestroy.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.ChangePwdHttpParam;
import com.quaberio.kjjl.bean.request.ChangePasswordBean;
import com.quaberio.kjjl.util.SpUtils;

public class ChangePassWordActivity extends BaseActivity {
    @BindView(R.id.checkNewPw)
    EditText checkNewPw;
    @BindView(R.id.old_pw)
    EditText oldPw;
    @BindView(R.id.new_pw)
    EditText newPw;
    @BindView(R.id.sumbit_new_pw)
    Button sumbit_new_pw;

    @BindView(R.id.pw_back)
    ImageView pw_back;
    /**
     * Created on each valid submit; onSuccess uses its command to pick out the reply.
     */
    ChangePwdHttpParam changePwdParam;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
    /**
     * One handler for both the submit button and the back icon, told apart by view id.
     */
    @OnClick({R.id.sumbit_new_pw, R.id.pw_back})
    public void setCheckNewPw(View v) {
        switch (v.getId()) {
            case R.id.sumbit_new_pw:
                submitPassword();
                break;
            case R.id.pw_back:
                finish();
                break;
        }
    }
    private void submitPassword() {
        String oldPassword = oldPw.getText().toString();
        String newPassword = newPw.getText().toString();
        String confirmPassword = checkNewPw.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast shows: empty fields
        // first, then length, then match. Example: new "abc" with confirm "abd" fails on length
        // before the mismatch is reached.
        if (oldPassword.equals("")) {
            Toast.makeText(this, "当前密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (newPassword.equals("")) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (confirmPassword.equals("")) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            Toast.makeText(this, "密码长度在6~20位之间", Toast.LENGTH_LONG).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, "新密码两次输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            ChangePasswordBean changePasswordBean = new ChangePasswordBean(10);
            changePasswordBean.setOldPassword(oldPassword);
            changePasswordBean.setNewPassword(newPassword);
            changePasswordBean.setUserName(SpUtils.getString(this, "userName"));

            changePwdParam = new ChangePwdHttpParam();
            changePwdParam.oldPassword = oldPassword;
            changePwdParam.newPassword = newPassword;
            // The user name comes from SpUtils under key userName, not from an input field.
            changePwdParam.userName = SpUtils.getString(this, "userName");

            httpManager.doPostHttp(changePwdParam);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        if (command == changePwdParam.getCommand()) {
            BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
            // An empty errorMsg string is the success signal; no other field of the reply is read.
            if (baseResult.getErrorMsg().equals("")) {
                Toast.makeText(this, "修改密码成功", Toast.LENGTH_SHORT).show();
                finish();
            }else {
                Toast.makeText(this, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
