/*
 * Decides where the app goes at launch. On Android M and later it first requires phone-state and
 * storage permissions; once they are granted, or on older versions straight away, it waits
 * briefly, picks the main screen or the guide screen from two stored preference values, and
 * finishes itself. Permission results are posted as messages to a Handler, and each message leads
 * to the same navigation. A refusal leads to a dialog that either ends the process or opens app
 * settings, and returning from settings runs the permission check again. Login-response callbacks
 * route to the main, guide or login screen.
 */
package com.quaberio.kjjl.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.util.Log;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.LoginHttpParam;
import com.quaberio.kjjl.bean.resp.UserData;
import com.quaberio.kjjl.net.HttpListener;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.StatusBarUtil;
import com.quaberio.kjjl.util.ToastUtil;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements HttpListener {
    /**
     * Its command identifies which HTTP response in onSuccess is the login reply.
     */
    private LoginHttpParam loginParam;

    @Override
    public int getLayoutId() {
        return 2131492947;
    }

    /**
     * Both message codes end in navigateNext: code 2 is the delayed message from scheduleNavigate,
     * and code 1 is sent at once when both permissions are granted in onRequestPermissionsResult.
     * Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    navigateNext();
                    break;
            }
        }
    };
    /**
     * Posts code 2 with an 800 ms delay, so the splash stays on screen for about that long before
     * navigateNext runs.
     */
    private void scheduleNavigate() {
        handler.sendEmptyMessageDelayed(2, 800L);
    }

    /**
     * Goes to MainActivity only when the stored app_old_version equals "2.3.1" and show_hanner is
     * 1. For example, with neither key stored the values read are "" and 0, so the guide opens.
     * The splash is finished either way, so Back does not return to it.
     */
    private void navigateNext() {
        String cur = SpUtils.get(context, "app_old_version", "").toString();

        int showBanner = (int) SpUtils.get(context, "show_hanner", 0);
        if ("2.3.1".equals(cur) && showBanner == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            navigateTo(ActivityGuide.class);
        }
        finish();
    }


    /**
     * Navigation is scheduled only if both permissions are already granted. Otherwise the system
     * prompt is shown with request code 0, and the answer arrives in onRequestPermissionsResult.
     */
    protected void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scheduleNavigate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.applyDefaultStatusBar(this);
        // Before M, permissions are granted at install time, so navigation is scheduled without a
        // runtime check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkPermissions();
        }else{
            scheduleNavigate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 is the return from the app settings screen opened by the refusal dialog.
        // Permissions are checked again because the user may or may not have granted them there.
        if(requestCode == 99){
            checkPermissions();
        }else{
            scheduleNavigate();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so their callbacks do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Both entries must be granted; a partial grant falls through to the rationale
                // branch or the settings branch.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //同意权限了
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                } else if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_PHONE_STATE) && ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }else{
                    SweetAlertDialog dialog = DialogUtils.createConfirmDialog(SplashActivity.this,1,false);
                    dialog.setContentText("会计教练需要存储和获取手机状态权限,是否去设置");
                    dialog.setCancelText("取消").setConfirmText("设置");
                    dialog.setCancelClickListener(d->{
                        d.dismiss();
                        // Choosing cancel ends the app process instead of continuing without the
                        // permissions.
                        Process.killProcess(Process.myPid());
                    });

                    dialog.setConfirmClickListener(d->{
                        d.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Request code 99 is matched in onActivityResult so permissions are
                        // re-checked on return.
                        startActivityForResult(intent,99);
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int command, String msg) {
        Log.d("QWERT", msg + "");
        ToastUtil.showToast(this, "请重新登陆");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onLoadingProcess() {

    }

    @Override
    public void onHideProcess() {

    }

    /**
     * A null body sends the user to login, and a reply to any command other than the login command
     * is ignored. For a login reply, a non-zero result records the sign-in and then opens the
     * guide only when app_old_version is "2.3.1" and show_hanner is 0; otherwise it opens the main
     * screen. A zero result shows the server's error message and opens login.
     */
    @Override
    public void onSuccess(int command, String msg) {
        Log.d("ASD？？？？？？", msg + "");
        if (msg != null) {
            if (command == loginParam.getCommand()) {
                UserData data = JSON.parseObject(msg, UserData.class);
                Log.d("ASD？？？？？？？", data.getErrorMsg() + "");
                if (data.getResult() != 0) {
                    CommonUtils.recordUserSignIn(data.getUserName());
                    Object cur = SpUtils.get(context, "app_old_version", "");
                    int showBanner = (int) SpUtils.get(context, "show_hanner", 0);

                    if ("2.3.1".equals(cur) && showBanner == 0) {
                        navigateTo(ActivityGuide.class);
                    } else {
                        //直接跳转到主页面（已登录）
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    Log.d("ASD", "怎麽了");
                    ToastUtil.showToast(this, data.getErrorMsg());
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            ToastUtil.showToast(this, "请重新登陆");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
