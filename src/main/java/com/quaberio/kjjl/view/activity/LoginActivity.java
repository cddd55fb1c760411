/*
 * Collects an account and password, sends them through the inherited httpManager, and on a good
 * reply saves the returned profile and credentials with SpUtils before choosing where to go next.
 * Sticky EventBus subscriptions, registered in initEvent and dropped in onDestroy, record where
 * the user came from: a course event, a question-and-answer text, or live-room data. Together with
 * isFromIntent, these pick the exit path in onSuccess. attemptLogin must run before a reply is
 * handled, because onSuccess compares the reply's command with loginParam. The "isJumpToMain" flag
 * set by the go-to-home link hides that link on later visits.
 */
package com.quaberio.kjjl.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.fenterex.app.librarycore.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.LoginHttpParam;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.bean.resp.UserData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.event.QaEvent;
import com.quaberio.kjjl.util.Logger;
import com.quaberio.kjjl.util.SpUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.activity_login)
    RelativeLayout activity_login;
    @BindView(R.id.login_back)
    ImageView login_back;
    @BindView(R.id.login_user_name)
    EditText login_user_name;
    @BindView(R.id.login_user_pwd)
    EditText login_user_pwd;
    @BindView(R.id.login_forget_pwd)
    TextView login_forget_pwd;
    @BindView(R.id.login_to_register)
    TextView login_to_register;
    @BindView(R.id.login_to_main)
    TextView login_to_main;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.tv_version)
    TextView tvVersion;


    /**
     * Built fresh on each attempt that passes the empty checks; onSuccess matches the reply's
     * command against it.
     */
    LoginHttpParam loginParam;
    /**
     * Shown only by attemptLogin after both fields are non-empty, and dismissed in each reply
     * branch before any dialog or navigation.
     */
    private ProgressDialog progressDialog;
    //是否从点击直播间跳转
    private boolean isFromIntent = false;

    /**
     * Hides the go-to-home link once "isJumpToMain" holds "1", which setViewClick stores when that
     * link is tapped; any other stored value, or none, shows it.
     */
    private void updateToMainVisibility() {
        String str = SpUtils.getString("isJumpToMain", "");
        if (str.equals("1")) {
            login_to_main.setVisibility(View.GONE);
        } else {
            login_to_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        tvVersion.setText("v2.3.1");
        // Any extras bundle, whatever it contains, counts as arriving from a live room and later
        // sends a successful login back to LiveActivity.
        if (getIntent().getExtras()!=null)
            isFromIntent = true;

        updateToMainVisibility();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering here delivers any sticky CourseEvent, QaEvent or live-room DataBean already
        // posted, so the source is known before the user taps login.
        EventBus.getDefault().register(this);
    }

    //接收跳转来源事件
    private CourseEvent courseEvent;
    private String qaText;

    /**
     * Unlike getQaEvent, this leaves the sticky event in place; on success the same object is
     * marked handled and posted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCourseEvent(CourseEvent courseEvent){
        this.courseEvent = courseEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getQaEvent(QaEvent qaEvent){
        this.qaText = qaEvent.getText();
        // Removing the sticky copy stops a later LoginActivity from picking up this
        // question-and-answer source again.
        EventBus.getDefault().removeStickyEvent(qaEvent);
    }

    //接收直播数据
    private SectionLiveData.DataBean roomData;
    /**
     * Read only when isFromIntent is true; it is posted back unchanged before LiveActivity opens,
     * so it stays null if no such event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRoomData(SectionLiveData.DataBean roomData){
        this.roomData = roomData;
    }

    public void attemptLogin() {
        // 获取输入的登录所需的账号信息
        String userName = login_user_name.getText().toString();
        String password = login_user_pwd.getText().toString();

        // Checks run in order, so an empty account is reported even when the password is also
        // empty, and neither case sends a request.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "账号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // 显示加载框
            progressDialog = ProgressDialog.show(this, null, "正在登录...",
                    false, true);
            loginParam = new LoginHttpParam();
            loginParam.userName = userName;
            loginParam.password = password;
            // The credentials are saved before the request goes out, so they stay stored even if
            // this login then fails.
            SpUtils.putString(this, "user_name", userName);
            SpUtils.putString(this, "password", password);
            LogUtils.log(LoginActivity.class.getName() + "/1", System.currentTimeMillis() + "");
            httpManager.doPostHttp(loginParam, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests tagged with this activity, and unregisters from EventBus before
        // super.onDestroy.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFail(int code, String error) {
        progressDialog.dismiss();
        LogUtils.log(LoginActivity.class.getName() + "/6", System.currentTimeMillis() + "");
        SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(this, 1, false);
        // An empty or null error text falls back to a generic network message.
        promptDialog.setContentText(TextUtils.isEmpty(error)?"连接失败,请检查网络后重试":error);
        promptDialog.setConfirmClickListener(d -> {
            d.dismiss();

        });
        promptDialog.show();
    }

    @Override
    public void onSuccess(int cmd, String response) {
        super.onSuccess(cmd, response);
        LogUtils.log(LoginActivity.class.getName() + "/2", System.currentTimeMillis() + "");

        // Replies for other commands are ignored here; the base onSuccess has already run for
        // every reply.
        if (cmd == loginParam.getCommand()) {
            UserData loginEntry = JSON.parseObject(response, UserData.class);
            LogUtils.log(LoginActivity.class.getName() + "/3", System.currentTimeMillis() + "");

            // A result of 0 is a failure and shows the server's errorMsg; a non-zero result still
            // needs a rong token before the login is accepted.
            if (loginEntry.getResult() != 0) {
                if (loginEntry.getRongToken() == null) {
                    progressDialog.dismiss();
                    Logger.warn("获取Token失败！");
                    SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(this, 1, false);
                    promptDialog.setContentText("登录失败,请重试!");
                    promptDialog.setConfirmClickListener(d -> {
                        d.dismiss();

                    });
                    promptDialog.show();
                } else {
                    LogUtils.log(LoginActivity.class.getName() + "/4", System.currentTimeMillis() + "");
                    progressDialog.dismiss();

                    SpUtils.putString(this, "isCheckUpdate", "1");

                    // Non-string values are saved as text by appending an empty string; getData()
                    // supplies the value kept under "userId".
                    SpUtils.putString(this, "userId", loginEntry.getData()+"");
                    SpUtils.putString(this, "icon", loginEntry.getIcon());
                    SpUtils.putString(this, "nickName", loginEntry.getNickName());
                    SpUtils.putString(this, "telephone", loginEntry.getTelephone());
                    SpUtils.putString(this, "userName", loginEntry.getUserName());
                    SpUtils.putString(this, "level", loginEntry.getLevel()+"");
                    SpUtils.putString(this, "levelDetail", loginEntry.getLevelDetail()+"");

                    SpUtils.putString(this, "token", loginEntry.getRongToken());
                    SpUtils.putString(this, "rongStatus", "success");
                    SpUtils.putString(this, "isCode", loginEntry.getCodeView()+"");

                    // The account and password are saved again from the input fields, not from the
                    // reply, both here and under the putObject keys sp_key_account and
                    // sp_key_password below.
                    SpUtils.putString(this,"user_name", login_user_name.getText().toString());
                    SpUtils.putString(this, "password", login_user_pwd.getText().toString());

                    SpUtils.putString(this,"speak",loginEntry.getSpeak()+"");
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();


                    // 标识用户已登录
                    EventBus.getDefault().post("登录成功");
                    // "sp_key_islogin", together with the whole reply saved as JSON under
                    // "sp_key_login_data", marks the session as logged in.
                    SpUtils.putObject(activity, "sp_key_islogin", true);
                    // 存储用户信息
                    SpUtils.putObject(activity, "sp_key_login_data", JSON.toJSONString(loginEntry));
                    // 存储用户账号、密码
                    SpUtils.putObject(this, "sp_key_account", login_user_name.getText().toString());
                    SpUtils.putObject(this,"sp_key_password", login_user_pwd.getText().toString());
                    SpUtils.putObject(this,"rongStatus", "success");
                    LogUtils.log(LoginActivity.class.getName() + "/5", System.currentTimeMillis() + "");

                    CommonUtils.recordUserSignIn(loginEntry.getUserName());
                    //跳转
                    if (!isFromIntent){
                        if (courseEvent!=null){//从选课跳转
                            courseEvent.setHandled(true);//标记事件已经被处理
                            // The same event object is posted again with its handled mark set, and
                            // this screen closes without opening another.
                            EventBus.getDefault().post(courseEvent);
                            finish();
                        }else if (qaText!=null && qaText.equals("问答")){//从问答跳转
                            finish();
                        }else {
                            // A stored isRegister other than "0" opens SupplyActivity; a missing
                            // value or "0" opens MainActivity.
                            if (SpUtils.getObject(this,"isRegister")!=null && !SpUtils.getObject(this,"isRegister").equals("0")){
                                startActivity(new Intent(this, SupplyActivity.class));
                                finish();
                            }else {
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            }
                        }
                    }else {//从直播间跳转
                        //返回直播间数据
                        EventBus.getDefault().post(roomData);

                        // The "nolive" string is posted right after the room data, and both go out
                        // before LiveActivity is opened.
                        EventBus.getDefault().post("nolive");
                        navigateTo(LiveActivity.class);
                        finish();
                    }

                }

            } else {
                Logger.warn(loginEntry.getErrorMsg());
                progressDialog.dismiss();

                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(this, 1, false);
                promptDialog.setContentText(loginEntry.getErrorMsg());
                promptDialog.setConfirmClickListener(d -> {
                    d.dismiss();

                });
                promptDialog.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Tapping the root layout only hides the keyboard. The register and forgot-password links open
     * new screens without finishing this one, so Back returns here.
     */
    @OnClick({R.id.activity_login, R.id.login, R.id.login_back, R.id.login_to_main, R.id.login_to_register, R.id.login_forget_pwd})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.login:    // 登录
                attemptLogin();
                break;
            case R.id.login_back:   // 返回
                finish();
                break;
            case R.id.login_to_main:    // 去主页
                SpUtils.putString(this, "isJumpToMain", "1");
                navigateTo(MainActivity.class);
                finish();
                break;
            case R.id.login_to_register:    // 注册
                navigateTo(RegisterActivity.class);
                break;
            case R.id.login_forget_pwd:     // 去找回密码界面
                navigateTo(ReceivePwdActivity.class);
                break;
        }
    }
}
