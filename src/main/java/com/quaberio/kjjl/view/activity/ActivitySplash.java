/*
 * Splash screen that fades in its image and then makes startup depend on a stored consent flag and
 * on runtime permissions. When the fade ends, a consent dialog with tappable agreement and privacy
 * links is shown unless consent was stored before. Agreeing stores the flag and requests
 * permissions, and declining exits the app. When every permission is granted, the screen opens
 * either the main screen or the guide, depending on a stored version and flag, and then finishes.
 * If a permission is denied, an error dialog sends the user to the system app settings, and
 * returning from there requests the permissions again.
 */
package com.quaberio.kjjl.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenterex.app.librarycore.activity.ActivityWeb;
import com.fenterex.app.librarycore.utils.AppManager;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.databinding.ActivitySplashBinding;
import com.quaberio.kjjl.http.ApiService;
import com.quaberio.kjjl.utils.SpHelper;

public class ActivitySplash extends BaseActivity<ActivitySplashBinding, ApiService> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding created here is kept in mBinding and later cast to reach ivSplash for the
        // animation.
        mBinding = DataBindingUtil.setContentView(mActivity, getLayoutId());

        // Opacity goes from 0.8 to 1.0 over 800 ms, and fillAfter keeps the image fully opaque
        // once the fade ends.
        AlphaAnimation animation= new AlphaAnimation(0.8f,1.0f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setFillBefore(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag defaults to 0 and becomes 1 only when the agree button is tapped, so a
                // user who agreed once goes straight to the permission request on later launches.
                if ((Integer) SpHelper.get(mActivity, "sp_key_use_granted", 0) == 1) {
                    requestAppPermissions();
                } else {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String str = getString(R.string.normal_intro);
                    ssb.append(str);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_data", getString(R.string.url_agreement));
                            openActivity(ActivityWeb.class, bundle);
                        }
                    };
                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_data", getString(R.string.url_privacy));
                            openActivity(ActivityWeb.class, bundle);
                        }
                    };
                    // Each span starts where the bracketed title is found and covers 6 characters,
                    // the four title characters plus the two brackets, so both the click span and
                    // the red colour span cover exactly that title.
                    int index1 = str.indexOf("《用户协议》");
                    int index2 = str.indexOf("《隐私政策》");
                    ssb.setSpan(clickableSpan1, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(clickableSpan2, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //设置字体颜色
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.RED);
                    ssb.setSpan(colorSpan1, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(colorSpan2, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    View mView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dailog_update, null);

                    TextView tv_title = mView.findViewById(R.id.tv_title);
                    tv_title.setText("用户协议及隐私政策");
                    TextView tv_des = mView.findViewById(R.id.tv_content);
                    tv_des.setText(ssb);
                    // Without LinkMovementMethod, taps on the TextView would not reach the
                    // ClickableSpans, and the links would not open the web screen.
                    tv_des.setMovementMethod(LinkMovementMethod.getInstance());
                    Button btn_cancel = mView.findViewById(R.id.btn_cancel);
                    btn_cancel.setText("暂不使用");
                    // Declining stores nothing, so the consent dialog appears again on the next
                    // launch.
                    btn_cancel.setOnClickListener(v -> {
                        agreementDialog.dismiss();
                        AppManager.getInstance().exitApp();
                    });
                    Button btn_sure = mView.findViewById(R.id.btn_sure);
                    btn_sure.setText("同意");
                    btn_sure.setOnClickListener(v -> {
                        agreementDialog.dismiss();
                        // Storing 1 here is what lets later launches skip the dialog through the
                        // check at the end of the fade.
                        SpHelper.put(mActivity, "sp_key_use_granted", 1);
                        requestAppPermissions();
                    });
                    // Both kinds of cancelling are turned off, so the dialog can close only
                    // through one of its two buttons, and every path ends in either exiting or
                    // requesting permissions.
                    builder.setCancelable(false);
                    builder.setView(mView);
                    agreementDialog = builder.create();
                    agreementDialog.setCanceledOnTouchOutside(false);
                    agreementDialog.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((ActivitySplashBinding) mBinding).ivSplash.startAnimation(animation);
    }

    /**
     * The button listeners are created before builder.create(), so they reach the dialog through
     * this field, which is assigned before the dialog is shown and so is set by the time a button
     * can be tapped.
     */
    AlertDialog agreementDialog;

    private void requestAppPermissions() {
        // All three permissions go through one request, and the result callback gets a single
        // allGranted flag for the whole set.
        PermissionBuilder builder = PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // The beforeRequest flag is ignored, so the same reason dialog is shown for the denied
        // permissions whenever PermissionX asks for an explanation.
        builder.onExplainRequestReason((ExplainReasonCallbackWithBeforeParam) (explainScope, deniedList, beforeRequest) -> {
            explainScope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白");
        });
        // PermissionX calls this for permissions it can no longer request in-app, and the dialog
        // points the user to the system settings.
        builder.onForwardToSettings((forwardScope, deniedList) -> {
            forwardScope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白");
        });
        builder.request((RequestCallback) (allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // The main screen opens only when the stored version is exactly "2.3.3" and
                // show_hanner is 1; for example, a stored "2.3.2" with the flag at 1, or "2.3.3"
                // with the flag at 0, leads to the guide.
                String spLastVersion = SpHelper.get(mActivity, "key_last_version", "").toString();
                int show_hanner = (Integer) SpHelper.get(mActivity, "show_hanner", 0);
                if ("2.3.3".equals(spLastVersion) && show_hanner == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    openActivity(ActivityGuide.class);
                }
                // Finishing after either launch removes the splash from the back stack, so Back
                // from the next screen does not return here.
                finish();
            } else {
                SweetAlertDialog alertDialog = DialogUtils.createDialog(mActivity, SweetAlertDialog.ERROR_TYPE, false);
                alertDialog.setContentText("您拒绝了程序需要使用的权限.");
                alertDialog.setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    // This opens the settings page for this app's own package, and request code
                    // 2457 is the one onActivityResult checks.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 2457);
                });
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回后重新申请权限
        if (requestCode == 2457) {
            // The result code is ignored, so the permissions are checked again whatever the user
            // did in settings, and a further denial shows the error dialog once more.
            requestAppPermissions();
        }
    }
}
