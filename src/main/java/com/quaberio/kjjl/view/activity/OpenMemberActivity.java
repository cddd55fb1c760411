/*
 * Shows the membership packages fetched from the server and lets the user pick one, optionally
 * apply a coupon, and choose WeChat or Alipay. It then submits an order and hands the returned
 * payment data to the chosen SDK. initData requests the package list, and onSuccess tells the two
 * responses apart by request command: one fills the grid and levelList, the other starts payment.
 * Clicks and EventBus subscribers set memberId, selectedLevelPosition, discountCouponId,
 * couponPrice, ticketArea and payType, which submitOrder then reads. Payment outcomes arrive
 * through payHandler for Alipay or BuyResultEvent otherwise. On success the stored level becomes
 * "3" and "开通成功" is posted.
 */
package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.MemberPriceAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.BuyCourseInfoHttpParam;
import com.quaberio.kjjl.bean.param.GetMemberInfoHttpParam;
import com.quaberio.kjjl.bean.resp.AllMyTicketData;
import com.quaberio.kjjl.bean.resp.BuyOrderInfoData;
import com.quaberio.kjjl.bean.resp.MemberInfoData;
import com.quaberio.kjjl.bean.resp.PayResult;
import com.quaberio.kjjl.event.BuyResultEvent;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@描述 开通会员页面
 */
public class OpenMemberActivity extends BaseActivity{

    //返回
    @BindView(R.id.back)
    ImageView back;
    //头像
    @BindView(R.id.avatar)
    CircleImageView avatar;
    //姓名
    @BindView(R.id.name)
    TextView name;
    //当前等级
    @BindView(R.id.level)
    TextView level;
    //查看会员权益
    @BindView(R.id.see_info)
    TextView see_info;
    //会员级别gv
    @BindView(R.id.level_gv)
    MyGridView level_gv;
    //选择优惠券区域
    @BindView(R.id.ticket)
    LinearLayout ticket;
    //是否有优惠券
    @BindView(R.id.is_have_ticket)
    ImageView isHaveTicket;
    //优惠券信息
    @BindView(R.id.ticket_info)
    TextView ticket_info;
    //支付宝区域
    @BindView(R.id.open_member_zfb)
    LinearLayout open_member_zfb;
    //微信区域
    @BindView(R.id.open_member_wxzf)
    LinearLayout open_member_wxzf;
    //支付宝选项
    @BindView(R.id.zfb_choice)
    ImageView zfb_choice;
    //微信选项
    @BindView(R.id.wx_choice)
    ImageView wx_choice;
    //价格
    @BindView(R.id.price)
    TextView price;
    //我要购买
    @BindView(R.id.go_to_buy)
    TextView go_to_buy;

    //会员权益数据
    private List<Map<String, String>> levelList = new ArrayList<>();
    //会员数据
    private MemberInfoData memberInfo;

    //会员价格适配器
    private MemberPriceAdapter memberPriceAdapter;
    //会员列表网络请求
    private GetMemberInfoHttpParam memberParam;
    //提交订单网络请求
    private BuyCourseInfoHttpParam buyParam;
    //购买的会员ID
    private int memberId = 0;
    //支付类型 1微信 2支付宝
    private int payType = 1;
    //优惠券ID
    private String discountCouponId = "0";
    //当前选择的套餐
    private int selectedLevelPosition = -1;
    //优惠券区间
    private int ticketArea = 0;
    //优惠券减免的价格
    private int couponPrice;
    //微信支付相关
    private IWXAPI wxApi;
    //设置点击
    @OnClick({R.id.back,R.id.see_info,R.id.ticket,R.id.open_member_zfb,R.id.open_member_wxzf,R.id.go_to_buy})
    public void setView(View view){
        switch (view.getId()){
            //返回
            case R.id.back:
                finish();
                break;
            //查看会员权益
            case R.id.see_info:
                // Posted sticky so MemberShipActivity can still receive the list after it starts
                // and registers; levelList stays empty until the package request succeeds.
                EventBus.getDefault().postSticky(levelList);
                startActivity(new Intent(this,MemberShipActivity.class));
                break;
            //优惠券
            case R.id.ticket:
                // memberId stays 0 until a grid item is clicked, so passing this check also means
                // selectedLevelPosition is no longer -1 when used as an index below.
                if (memberId == 0){
                    showToast("请先选择套餐");
                }else {
                    // The chosen package is posted sticky for CouponActivity; the coupon picked
                    // there comes back through getCouponEvent or getCouponNoneEvent.
                    EventBus.getDefault().postSticky(memberInfo.getData().get(selectedLevelPosition));
                    startActivity(new Intent(this,CouponActivity.class));
                }

                break;
            //支付宝
            case R.id.open_member_zfb:
                zfb_choice.setImageResource(R.mipmap.pay_on);
                wx_choice.setImageResource(R.mipmap.pay_un);
                // payType is sent with the order in submitOrder and read again when the order
                // response arrives to pick the SDK; 2 selects Alipay, 1 WeChat.
                payType = 2;
                break;
            //微信支付
            case R.id.open_member_wxzf:
                zfb_choice.setImageResource(R.mipmap.pay_un);
                wx_choice.setImageResource(R.mipmap.pay_on);
                payType = 1;
                break;
            //我要购买
            case R.id.go_to_buy:
                // Without a chosen package the button does nothing and shows no message.
                if (memberId != 0){
                    submitOrder();
                }
                break;
        }
    }

    //点击会员级别
    @OnItemClick(R.id.level_gv)
    public void setLevel_gv(int position){
        //标记当前位置
        selectedLevelPosition = position;
        // The adapter highlights the selected cell; notifyDataSetChanged redraws the grid so the
        // previous highlight is cleared.
        memberPriceAdapter.setSelectedPosition(position);
        memberPriceAdapter.notifyDataSetChanged();
        // "0" means no coupon applied, matching the field's default and what getCouponNoneEvent
        // restores.
        if (discountCouponId.equals("0")){
            price.setText(memberInfo.getData().get(position).getPrice()+"元");
        }else {
            //判断当前 区间
           if (ticketArea > memberInfo.getData().get(position).getPrice()){
               // A coupon whose threshold ticketArea exceeds the package price is dropped. For
               // example, area 100 on a 68 package shows the toast, clears the coupon and shows
               // 68元. A 198 package with couponPrice 20 instead shows 178元.
               Toast.makeText(this, "优惠券需大于"+ticketArea+"元才可以使用", Toast.LENGTH_SHORT).show();
               discountCouponId = "0";
               couponPrice = 0;
               price.setText(memberInfo.getData().get(position).getPrice()+"元");
           }else {
               price.setText(memberInfo.getData().get(position).getPrice()-couponPrice+"元");
           }
        }
        // memberId is set last and becomes the courseId sent by submitOrder.
        memberId = memberInfo.getData().get(position).getMemberID();
    }

    //订阅支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBuyEvent(BuyResultEvent event) {
        // Only codes 0 and -1 open the result dialog; any other code is ignored.
        if (event.getCode() == 0 || event.getCode() == -1) {
            showPayResult(event.getCode());
        }
    }

    //订阅选中的优惠券
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponEvent(AllMyTicketData.DataBean event) {
        discountCouponId = event.getCouponId();
        ticketArea = event.getArea();
        couponPrice = event.getCouponPrice();
        ticket_info.setText("-" + event.getCouponPrice() + "元");
        // Before any package is picked only the coupon label changes; the discounted price is
        // shown once a package is clicked.
        if (selectedLevelPosition != -1) {
            price.setText(memberInfo.getData().get(selectedLevelPosition).getPrice() - event.getCouponPrice() + "元");
        }

    }

    //没有优惠券被选中
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponNoneEvent(String event) {
        // Every String posted on the bus reaches this method, including the "开通成功" this activity
        // posts itself, so only "0" clears the coupon.
        if (event.equals("0")) {
            discountCouponId = "0";
            couponPrice = 0;
            if (selectedLevelPosition != -1) {
                price.setText(memberInfo.getData().get(selectedLevelPosition).getPrice() + "元");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so the subscribers above stay active for the
        // activity's whole life.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration must happen before the coupon and payment-result events can be delivered
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //获取昵称
        name.setText(SpUtils.getString(this,"nickName"));
        // A stored level of "3" counts as already a member; the same value is written after a
        // successful payment.
        if (SpUtils.getString(this,"level").equals("3")){
            level.setText("您已是会员");
        }else {
            level.setText("您还不是会员");
        }

    }

    @Override
    public void initData() {
        super.initData();
        // The package list is requested on load; its response is handled in onSuccess.
        requestMemberInfo();
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        super.onSuccess(requestCode, result);
        // Both requests share this callback, so a response is matched by the command of the param
        // object that issued it; the null checks skip a branch whose request was never sent.
        if (memberParam != null && requestCode == memberParam.getCommand()){
            memberInfo = JSON.parseObject(result,MemberInfoData.class);
            if (memberInfo.getResult() == 1){
                if (memberInfo.getData().size() > 2) {
                    memberInfo.getData().get(2).getMemberDeUrl();
                }

                // The same list backs the adapter and is indexed by grid position in setLevel_gv
                // and the coupon handlers.
                memberPriceAdapter = new MemberPriceAdapter(this,memberInfo.getData());
                level_gv.setAdapter(memberPriceAdapter);
                // Each package becomes a map with "level" and "info" keys; the list is later
                // posted to MemberShipActivity, and a second successful response would append to
                // it again.
                for (int i = 0;i < memberInfo.getData().size();i++){
                    Map<String,String> levelMap = new HashMap<>();
                    levelMap.put("level",memberInfo.getData().get(i).getMemberLevel());
                    levelMap.put("info",memberInfo.getData().get(i).getMemberDeUrl());
                    levelList.add(levelMap);
                }

            }else {
                // A result other than 1 means failure; the server's message is shown and the grid
                // stays empty.
                showToast(memberInfo.getErrorMsg());
            }
        }else if (buyParam != null && requestCode == buyParam.getCommand()){
            BuyOrderInfoData buyInfo = JSON.parseObject(result,BuyOrderInfoData.class);
            if (buyInfo.getResult() == 1){
                // The loading shown by submitOrder is hidden before handing off to the payment
                // SDK.
                hideLoading();
                if (payType == 1){
                    //微信支付
                    payWithWechat(buyInfo);
                }else {
                    //支付宝支付
                    payWithAlipay(buyInfo.getOrderString());
                }
            }else {
                hideLoading();
                Toast.makeText(this, buyInfo.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        super.onFail(requestCode, errorMsg);
        // A failure of either request clears the loading indicator; no other feedback is given
        // here.
        hideLoading();
    }

    private void requestMemberInfo(){
        memberParam = new GetMemberInfoHttpParam();
        // httpManager posts the param and reports back through onSuccess or onFail with the
        // param's command.
        httpManager.doPostHttp(memberParam);
    }
    //《====================================支付宝===========================================》
    private void payWithAlipay(String orderInfo) {
        final String orderString = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenMemberActivity.this);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result
                // map goes back to the main thread through payHandler, tagged 377 to match
                // handleMessage.
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = 377;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs there and can
     * show toasts and finish the activity.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 377: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish only schedules closing, so the following lines still run: the
                        // stored level becomes "3" and "开通成功" is broadcast to other subscribers.
                        OpenMemberActivity.this.finish();
                        SpUtils.putString(OpenMemberActivity.this,"level","3");
                        EventBus.getDefault().post("开通成功");
                        Toast.makeText(OpenMemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(OpenMemberActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals(resultStatus, "4000")){
                            Toast.makeText(OpenMemberActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    //《=======================================支付宝结束==========================================》
    //《===========================================微信===========================================》
    private void payWithWechat(BuyOrderInfoData orderInfo){
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        // Every field is copied from the server's order response; sendReq hands the request to
        // WeChat without waiting, and this class sees payment results only through getBuyEvent.
        PayReq payRequest = new PayReq();
        payRequest.appId = orderInfo.getAppid();
        payRequest.partnerId = orderInfo.getPartnerid();
        payRequest.prepayId = orderInfo.getPrepayid();
        payRequest.packageValue = orderInfo.getPackageValue();
        payRequest.nonceStr = orderInfo.getNoncestr();
        payRequest.timeStamp = orderInfo.getTimestamp();
        payRequest.sign = orderInfo.getSign();
        wxApi.sendReq(payRequest);
    }

    private void showPayResult(int code){
        // code is 0 or -1 here because getBuyEvent filters out other values.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("支付结果");
        if (code == 0){
            dialog.setMessage("支付成功");
        }else if (code == -1){
            dialog.setMessage("支付失败");
        }
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only success closes the page and marks the user as a member; on failure the
                // confirm button just dismisses the dialog.
                if (code == 0){
                    OpenMemberActivity.this.finish();
                    SpUtils.putString(OpenMemberActivity.this,"level","3");
                    EventBus.getDefault().post("开通成功");
                }
            }
        });
        // A close button is added only on failure.
        if (code != 0){
            dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
        }

        dialog.show();
    }

    /**
     * 提交订单信息到服务器
     */
    private void submitOrder(){
        // The loading indicator stays up until onSuccess or onFail hides it.
        showLoading("正在提交订单...");
        buyParam = new BuyCourseInfoHttpParam();
        //购买课程
        buyParam.courseId = memberId+"";
        //课程类型
        buyParam.courseType = 5;
        //支付类型 1微信 2支付宝
        buyParam.payType = payType;
        //优惠券ID
        buyParam.discountCouponId = discountCouponId;
        httpManager.doPostHttp(buyParam);
    }
}
