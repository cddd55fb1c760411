/*
 * Static helpers that pass user actions to Android intents and to third-party services: composing
 * SMS, sharing text or rich content through OnekeyShare, placing calls, toasts, Umeng crash logs
 * and Umeng profile sign-in tracking. shareJson reads share arguments from a JSON string and
 * passes them to share, and shows any failure in a dialog built by DialogUtils.
 */
package com.fenterex.app.librarycore.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenterex.app.librarycore.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CommonUtils {


    /**
     * 发送短信
     */
    public static void sendSms(Context context, String sendTo, String content) {
        Uri smsToUri = Uri.parse("smsto:" + sendTo);
        Intent sendIntent = new Intent(
                Intent.ACTION_SENDTO, smsToUri);
        // The sms_body extra is added only for non-empty content, so null or empty content leaves
        // it out entirely.
        if (!TextUtils.isEmpty(content)) {
            sendIntent.putExtra("sms_body", content);
        }
        context.startActivity(sendIntent);
    }

    /**
     * 记录错误日志
     */
    public static void reportCrash(Context context, String name) {
        // Only the name is sent, as a custom log under a fixed type label.
        UMCrash.generateCustomLog(name, "UmengException");
    }


    public static void shareText(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND); // 动作，发送
        sendIntent.setType("text/plain"); // 发送文本
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system ask each time which app receives the
        // text.
        context.startActivity(Intent.createChooser(sendIntent, "分享到"));
    }

    /**
     * 显示吐司
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 拨打电话
     */
    public static void dial(Context context, String phoneNum) {
        Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + phoneNum));
        // 检测是否有拨打电话的权限，没有则提示并返回
        int checkSelfPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE);
        // ACTION_CALL places the call directly and needs CALL_PHONE, so without that permission
        // the method shows a toast and returns instead of starting the activity.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            showToast(context, "未获得权限,呼叫失败");
            return;
        }
        context.startActivity(callintent);
    }


    /**
     * 分享的顶层调用方法
     */
    public static void share(Context context, String title, String titleUrl, String msg, String imagePath,
                             String imgUrl, String url, String site, String siteUrl, cn.sharesdk.framework.PlatformActionListener callback) {
        cn.sharesdk.onekeyshare.OnekeyShare oks = new cn.sharesdk.onekeyshare.OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl); // 标题的超链接
        oks.setText(msg);

        // A local image path takes precedence; the image URL is used only when the path is null or
        // empty.
        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imgUrl);
        }

        oks.setUrl(url);
        // The site argument becomes the share comment, while the site label always comes from the
        // app_name string.
        oks.setComment(site);
        oks.setCallback(callback);
        oks.setSite(context.getString(R.string.app_name));
        // app_down_page is the default site URL, replaced only when a non-empty siteUrl is given.
        oks.setSiteUrl(context.getString(R.string.app_down_page));
        if (!TextUtils.isEmpty(siteUrl)) {
            oks.setSiteUrl(siteUrl);
        }
        oks.show(context);
    }

    /**
     * 根据JSON字符串中的参数进行分享
     */
    public static void shareJson(Context context, String jsonStr) {
        try {
            JSONObject param = JSON.parseObject(jsonStr);
            String title = param.getString("title");
            // The url key feeds both the title link and the share link.
            String link = param.getString("url");
            String msg = param.getString("msg");
            String imgUrl = param.getString("imgUrl");
            String url = param.getString("url");
            String site = "";
            String siteUrl = context.getString(R.string.app_down_page);
            // A null image path makes share fall back to imgUrl, and no result callback is
            // registered.
            CommonUtils.share(context, title, link, msg, null, imgUrl, url, site, siteUrl, null);

        } catch (Exception e) {
            // Any exception, such as unparsable JSON, lands here, and its message is shown in a
            // confirm dialog of prompt type 1.
            e.printStackTrace();
            SweetAlertDialog dialog = DialogUtils.createConfirmDialog(context, 1);
            dialog.setContentText(e.getMessage());
            dialog.show();
        }

    }

    /**
     * 记录登录用户
     */
    public static void recordUserSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    /**
     * 记录用户退出
     */
    public static void recordUserSignOff() {
        MobclickAgent.onProfileSignOff();
    }

}
