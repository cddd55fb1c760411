/*
 * Runs the screen where a user pays for a course or live session, by WeChat pay or Alipay. Sticky
 * EventBus events, delivered once initEvent registers, fill in the price, cover and name views and
 * store the course id, course type and the data needed after payment. The buy button opens a sheet
 * for choosing how to pay, and confirming posts an order request through httpManager. onSuccess
 * matches the reply to that request and starts WeChat pay or an Alipay thread, depending on
 * payType. The WeChat outcome arrives as a BuyResultEvent and is shown in a dialog, while the
 * Alipay outcome comes back through payHandler on the main thread.
 */
package com.quaberio.kjjl.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.BuyCourseInfoHttpParam;
import com.quaberio.kjjl.bean.resp.BuyOrderInfoData;
import com.quaberio.kjjl.bean.resp.PayResult;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.event.BuyResultEvent;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.event.PurchaseEvent;
import com.quaberio.kjjl.util.LogUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.ActionSheetDialog;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PurchaseActivity extends BaseActivity {
    private ActionSheetDialog payDialog;
    /**
     * Holds 1 for WeChat pay and 2 for Alipay, as read in onSuccess. It starts at 1, so confirming
     * without tapping either row pays by WeChat, and it keeps the last choice when the sheet is
     * opened again.
     */
    private int payType = 1;
    /**
     * Overwritten by each PurchaseEvent; after a successful WeChat payment, 5 opens LearnActivity
     * and 6 opens LiveActivity.
     */
    private int courseType = 5;
    private IWXAPI wxApi;
    /**
     * Set only by a sticky CourseEvent and read after a successful WeChat payment when courseType
     * is 5.
     */
    private CourseEvent courseInfo;
    private SectionLiveData.DataBean liveInfo;
    private String courseId;
    /**
     * Kept after submitOrder so that onSuccess can tell the order reply apart from other responses
     * by its command.
     */
    private BuyCourseInfoHttpParam buyParam;

    @BindView(R.id.purchase_back)
    ImageView purchase_back;
    @BindView(R.id.purchase_cover)
    ImageView purchase_cover;
    @BindView(R.id.purchase_course_name)
    TextView purchase_course_name;
    @BindView(R.id.purchase_now_price)
    TextView purchase_now_price;
    @BindView(R.id.purchase_past_price)
    TextView purchase_past_price;
    @BindView(R.id.purchase_total_price)
    TextView purchase_total_price;
    @BindView(R.id.purchase_buy)
    TextView purchase_buy;
    @BindView(R.id.purchase_open_member)
    TextView purchase_open_member;
    @BindView(R.id.purchase_consult)
    TextView purchase_consult;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        purchase_past_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//划线
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // getPrice writes to bound views, and sticky subscribers receive the latest sticky events
        // as soon as they register, so this must run after the views are bound.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyEvent(BuyResultEvent event){
        // Any other code is ignored and shows no dialog.
        if (event.getCode() == 0 || event.getCode() == -1){
            showPayResultDialog(event.getCode());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCourseEvent(CourseEvent courseEvent){
        courseInfo = courseEvent;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLiveEvent(SectionLiveData.DataBean liveEvent){
        liveInfo = liveEvent;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPrice(PurchaseEvent event) {
        // If nowPrice is 99, this shows "¥ 99" as the current price and "¥99" as the total.
        courseType = event.getCourseType();
        purchase_now_price.setText("¥ " + event.getNowPrice());
        purchase_past_price.setText("¥ " + event.getPastPrice());
        purchase_total_price.setText("¥" + event.getNowPrice());
        Glide.with(this).load(event.getCoverUrl()).into(purchase_cover);
        purchase_course_name.setText(event.getCourseName());
        courseId = event.getCourseId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEvent; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFail(int what, String errorMsg) {
        super.onFail(what, errorMsg);
        LogUtils.error(errorMsg);
        // Clears the loading state opened by submitOrder, so a failed request does not leave it on
        // screen.
        hideLoading();
    }

    @Override
    public void onSuccess(int what, String json) {
        super.onSuccess(what, json);
        if (what == buyParam.getCommand()) {
            BuyOrderInfoData result = JSON.parseObject(json, BuyOrderInfoData.class);
            // A result of 1 means the order was created; otherwise the server's error message is
            // shown and no payment starts.
            if (result.getResult() == 1) {
                hideLoading();
                if (payType == 1) {
                    startWechatPay(result);
                } else {
                    startAlipay(result.getOrderString());
                }
            } else {
                hideLoading();
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.purchase_open_member, R.id.purchase_back, R.id.purchase_buy, R.id.purchase_consult})
    public void setPurchaseViewClick(View pView) {
        switch (pView.getId()) {
            case R.id.purchase_back:
                this.finish();
                break;
            case R.id.purchase_buy:
                showPaymentDialog();
                break;
            case R.id.purchase_open_member:
                if (!LoginUtil.isLoggedIn(activity)) {
                    navigateTo(LoginActivity.class);
                } else {
                    navigateTo(OpenMemberActivity.class);
                }
                break;
            case R.id.purchase_consult:
                // A null value does nothing, an empty value shows a toast, and any other value is
                // used as the chat id.
                if (SpUtils.getString(PurchaseActivity.this, "consultQQ") != null) {
                    if (SpUtils.getString(PurchaseActivity.this, "consultQQ").equals("")) {
                        showToast("暂无客服QQ哦");
                    } else {
                        // Checking first avoids firing a URI that no installed app could handle.
                        boolean flag = isAppInstalled(PurchaseActivity.this, "com.tencent.mobileqq");
                        if (flag) {
                            String qq = SpUtils.getString(PurchaseActivity.this, "consultQQ");
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//跳转到聊天界面
                        } else {
                            showToast("未安装QQ");
                        }
                    }
                }
                break;
        }
    }

    private void showPaymentDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_payment, null);
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(view);
        builder.setHeight(146);
        builder.setWidth(292);
        builder.setStyle(R.style.AlertActivityStyle);
        payDialog = builder.build();
        payDialog.show();
        LinearLayout aliView = view.findViewById(R.id.view_payment_alipay);
        LinearLayout wechatView = view.findViewById(R.id.view_payment_wechat);
        ImageView aliIcon = view.findViewById(R.id.view_alipay_icon);
        ImageView wechatIcon = view.findViewById(R.id.view_wechat_icon);
        TextView cancel = view.findViewById(R.id.view_payment_cancel);
        TextView confirm = view.findViewById(R.id.view_payment_confirm);
        aliView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the two row listeners sets payType and swaps both check icons, so the
                // icons and payType stay in step.
                payType = 2;
                aliIcon.setImageResource(R.drawable.img_checked);
                wechatIcon.setImageResource(R.drawable.img_uncheck);
            }
        });
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                aliIcon.setImageResource(R.drawable.img_uncheck);
                wechatIcon.setImageResource(R.drawable.img_checked);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before submitOrder shows its loading state.
                payDialog.dismiss();
                submitOrder();

            }
        });
    }

    /**
     * Builds a new request each time with the current courseId, courseType and payType, always
     * sending "0" as the coupon id. The reply arrives later in onSuccess or onFail.
     */
    private void submitOrder() {
        showLoading("正在提交订单");
        buyParam = new BuyCourseInfoHttpParam();
        buyParam.courseId = courseId;
        buyParam.courseType = courseType;
        buyParam.payType = payType;
        buyParam.discountCouponId = "0";
        httpManager.doPostHttp(buyParam);
    }

    public boolean isAppInstalled(Context context, String appPackageName) {
        // Returns false without asking the PackageManager.
        if (null == appPackageName || "".equals(appPackageName)) {
            return false;
        }
        try {
            // MATCH_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data,
            // so this can return true for them.
            context.getPackageManager().getApplicationInfo(appPackageName,
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startWechatPay(BuyOrderInfoData result) {
        // Every PayReq field is copied from the server's order reply. sendReq only hands the
        // request over, and the outcome is not returned here.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageValue();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        wxApi.sendReq(req);
    }

    private void startAlipay(final String orderString) {
        // payV2 blocks until payment ends, so it runs on a new thread and passes its result map to
        // payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PurchaseActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                // 377 is only a tag that handleMessage checks for.
                msg.what = 377;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Reached only with 0 (success) or -1 (failure) from getBuyEvent.
     */
    private void showPayResultDialog(final int code) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("支付结果");
        if (code == 0) {
            builder1.setMessage("支付成功");
        } else if (code == -1) {
            builder1.setMessage("支付失败");
        }
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                // On success, the button closes this screen and posts the stored data as a sticky
                // event so the next screen can pick it up. Other course types just finish.
                if (code == 0) {
                    PurchaseActivity.this.finish();
                    if (courseType == 5) {
                        // Marked as bought before posting, so the receiver sees the updated state.
                        courseInfo.setBought(true);
                        EventBus.getDefault().postSticky(courseInfo);
                        startActivity(new Intent(PurchaseActivity.this, LearnActivity.class));
                    } else if (courseType == 6) {
                        EventBus.getDefault().postSticky(liveInfo);
                        startActivity(new Intent(PurchaseActivity.this, LiveActivity.class));
                    }
                }
            }
        });
        builder1.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                //do nothing
            }
        });
        builder1.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 377) {
                // msg.obj is the map returned by payV2 in startAlipay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" is Alipay's success status
                if (TextUtils.equals(resultStatus, "9000")) {
                    PurchaseActivity.this.finish();
                    // Unlike the WeChat path, success here stores "level" as "3", posts a plain
                    // String event and shows a toast instead of a dialog.
                    SpUtils.putString(PurchaseActivity.this, "level", "3");
                    EventBus.getDefault().post("开通成功");
                    Toast.makeText(PurchaseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PurchaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    @Override
    public int getLayoutId() {
        // The layout that holds every view bound to this activity's fields.
        return R.layout.activity_purchase;
    }
}
