/*
 * Listens for push broadcasts and acts only on custom messages: the message text is parsed as
 * JSON, and when its title is the offline notice it shows a notification for a logged-in user and
 * posts a logout event on EventBus.
 */
package com.quaberio.kjjl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.JpushMessage;
import com.quaberio.kjjl.util.NotificationHelper;
import com.quaberio.kjjl.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送
 */
public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Any other action falls through with no effect.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            handleOfflineMessage(context, bundle);
        }

    }

    /**
     * 退出当前账号
     */
    private void handleOfflineMessage(Context context, Bundle bundle) {
        // Throws if the bundle is null. A message that is not JSON, or that has no title, is ignored.
        JpushMessage jpushMessage;
        try {
            jpushMessage = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_MESSAGE), JpushMessage.class);
        } catch (JSONException e) {
            return;
        }

        if (jpushMessage != null && "离线通知".equals(jpushMessage.getTitle())) {
            // The notification shows only when the stored userId is not "0"; the logout event
            // below is posted in both cases.
            if (!PreferenceUtil.get(context, "userId").equals("0")) {
                NotificationHelper.show(context, jpushMessage.getTitle(), jpushMessage.getContents(), R.mipmap.icon, jpushMessage.getMsgId());
            }
            // Posted as a bare String, so subscribers must receive String events and compare this
            // exact text.
            EventBus.getDefault().post("退出登录");
        }
    }
}
