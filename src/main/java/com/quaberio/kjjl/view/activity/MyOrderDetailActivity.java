/*
 * Shows one order received as a sticky EventBus event. For an unpaid order, it requests payment
 * data from the server and launches WeChat Pay or Alipay depending on the reply. The order id from
 * the event is stored and reused when the buy button is pressed. Alipay runs on a worker thread
 * and hands its result to payHandler on the main thread. WeChat outcomes arrive separately as
 * BuyResultEvent on the bus and are shown in a dialog. Registration in initEvent delivers any
 * earlier sticky order, and onDestroy unregisters.
 */
package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.quaberio.kjjl.bean.MyOrderBean;
import com.quaberio.kjjl.bean.param.OrderDetailHttpParam;
import com.quaberio.kjjl.bean.resp.BuyOrderInfoData;
import com.quaberio.kjjl.bean.resp.MyOrderData;
import com.quaberio.kjjl.bean.resp.PayResult;
import com.quaberio.kjjl.event.BuyResultEvent;
import com.quaberio.kjjl.util.SpUtils;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单详情页
 */
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.my_order_detail_back)
    ImageView back;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_cover)
    ImageView order_cover;
    @BindView(R.id.order_level)
    TextView order_level;
    @BindView(R.id.order_remark)
    TextView order_remark;
    @BindView(R.id.go_to_buy)
    TextView go_to_buy;

    /**
     * Stays null until the sticky order event arrives; submitOrder sends whatever it holds.
     */
    private String orderId;
    /**
     * Created anew for each WeChat payment.
     */
    private IWXAPI wxApi;

    @OnClick({R.id.my_order_detail_back, R.id.go_to_buy})
    public void setView(View view) {
        switch (view.getId()) {
            case R.id.my_order_detail_back:
                finish();
                break;

            case R.id.go_to_buy:
                // Reachable only while go_to_buy is visible, i.e. for an order with status 0.
                submitOrder();
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering also delivers the latest sticky DataBean to getOrderData.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyEvent(BuyResultEvent buyResultEvent) {
        // Only codes 0 and -1 open the result dialog; any other code, e.g. -2, is ignored.
        if (buyResultEvent.getCode() == 0 || buyResultEvent.getCode() == -1) {
            showPayResult(buyResultEvent.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderData(MyOrderData.DataBean dataBean) {
        // Saved so submitOrder can send it later.
        orderId = dataBean.getOrderID();
        order_num.setText(dataBean.getOrderID());
        order_time.setText(dataBean.getOrderTime());
        // Any status other than 0 hides the buy button and shows the success text.
        if (dataBean.getOrderStatus() == 0) {
            order_state.setText("未付款");
        } else {
            go_to_buy.setVisibility(View.GONE);
            order_state.setText("交易成功");
        }
        Glide.with(this).load(dataBean.getCourseCover()).into(order_cover);

        order_level.setText(dataBean.getCourseName());
        // An empty remark is displayed as a placeholder rather than a blank field.
        if (dataBean.getRemark().equals("")) {
            order_remark.setText("无");
        } else {
            order_remark.setText(dataBean.getRemark());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEvent.
        EventBus.getDefault().unregister(this);
    }

    private OrderDetailHttpParam orderDetailParam;

    @Override
    public void onFail(int cmdId, String errorResult) {
        super.onFail(cmdId, errorResult);
        // Clears the loading dialog for every failed command, after the base handling.
        hideLoading();
    }

    @Override
    public void onSuccess(int cmdId, String result) {
        super.onSuccess(cmdId, result);
        // The null check covers replies to other commands that arrive before any order was
        // submitted.
        if (orderDetailParam != null && cmdId == orderDetailParam.getCommand()) {
            BuyOrderInfoData buyOrderInfoData = JSON.parseObject(result, BuyOrderInfoData.class);
            if (buyOrderInfoData.getResult() == 1) {
                hideLoading();
                // An empty orderString selects WeChat using the reply's app, partner and prepay
                // fields; a non-empty one goes to Alipay as-is.
                if (buyOrderInfoData.getOrderString().equals("")) {
                    //启动微信支付
                    startWechatPay(buyOrderInfoData);
                } else {
                    //启动支付宝支付
                    payByAlipay(buyOrderInfoData.getOrderString());
                }
            } else {
                // A result other than 1 ends the loading dialog and shows the server's error
                // message.
                hideLoading();
                Toast.makeText(this, buyOrderInfoData.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created on the main thread with the activity, so handleMessage runs there even when the
     * message comes from the Alipay thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0x179 is the same what-code set in payByAlipay.
            if (msg.what == 0x179) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" takes the success branch; every other value, including null,
                // shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the page closes, "level" is stored in SpUtils, and a plain string
                    // event is posted on the bus.
                    finish();
                    SpUtils.put(MyOrderDetailActivity.this,"level","3");
                    EventBus.getDefault().post("开通成功");
                    Toast.makeText(MyOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    // 提交订单
    private void submitOrder() {
        // The dialog shown here is hidden in onFail or in either result branch of onSuccess.
        showLoading("正在提交订单...");
        MyOrderBean orderBean = new MyOrderBean(56);
        orderBean.setOrderId(orderId);

        // A new param object per submit so onSuccess matches this request's command.
        orderDetailParam = new OrderDetailHttpParam();
        orderDetailParam.orderId = orderId;
        httpManager.doPostHttp(orderDetailParam);
    }

    private void startWechatPay(BuyOrderInfoData buyOrderInfoData) {
        // Each field of the request is copied straight from the server's reply.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = buyOrderInfoData.getAppid();
        payReq.partnerId = buyOrderInfoData.getPartnerid();
        payReq.prepayId = buyOrderInfoData.getPrepayid();
        payReq.packageValue = buyOrderInfoData.getPackageValue();
        payReq.nonceStr = buyOrderInfoData.getNoncestr();
        payReq.timeStamp = buyOrderInfoData.getTimestamp();
        payReq.sign = buyOrderInfoData.getSign();

        // The result is not returned here; this method only hands the request over.
        wxApi.sendReq(payReq);
    }

    //    支付宝支付
    private void payByAlipay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 必须异步调用
                PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Carries the result map to payHandler under the shared what-code.
                Message payMessage = new Message();
                payMessage.what = 0x179;
                payMessage.obj = result;

                payHandler.sendMessage(payMessage);

            }
        };

        // A new thread is started for each Alipay payment.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*支付结果*/
    private void showPayResult(final int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果");
        // getBuyEvent only passes 0 or -1, so the dialog always gets one of these two messages.
        if (status == 0) {
            builder.setMessage("支付成功");
        } else if (status == -1) {
            builder.setMessage("支付失败");
        }

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a successful payment closes the page when OK is pressed.
                if (status == 0) {
                    finish();
                }
            }
        });

        // The close button only dismisses the dialog.
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
