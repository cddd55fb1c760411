/*
 * Shows a package product page, lets the user pick one of its specifications, and pays for it
 * through WeChat Pay or Alipay. A sticky GoodsIdEvent, delivered when the activity registers with
 * EventBus, sends the detail request. onSuccess matches each response to its request by command
 * number: the detail reply fills the header, the web introduction and goodsList, and the order
 * reply starts a payment. Selection state lives in goodsList's select flags and in selectedId,
 * which the spec popup writes and the buy button and submitOrder read. A successful payment,
 * reported either as a BuyResultEvent or through mHandler, finishes the page, stores level "3" and
 * posts a string event.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.quaberio.kjjl.adapter.SelectableGoodsAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.BuyCourseInfoHttpParam;
import com.quaberio.kjjl.bean.param.GoodsDetailHttpParam;
import com.quaberio.kjjl.bean.resp.AllGoodsData;
import com.quaberio.kjjl.bean.resp.BuyOrderInfoData;
import com.quaberio.kjjl.bean.resp.GoodsListInfo;
import com.quaberio.kjjl.bean.resp.PayResult;
import com.quaberio.kjjl.event.BuyResultEvent;
import com.quaberio.kjjl.event.GoodsIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.RoundCornerTransform;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.ToastUtil;
import com.quaberio.kjjl.net.BaseHttpParam;
import com.quaberio.kjjl.widget.CustomScrollView;
import com.quaberio.kjjl.widget.MyGridView;
import com.quaberio.kjjl.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsActivity extends BaseActivity {
  @BindView(R.id.activity_goods)
  LinearLayout activity_goods;
  @BindView(R.id.back)
  ImageView back;
  /**
   * Parsed detail response. showSpecPopup reads its price and cover, so the popup relies on the
   * detail request having already succeeded.
   */
  private AllGoodsData goodsData;
  @BindView(R.id.detail_title)
  LinearLayout detail_title;

  @BindView(R.id.goods_advisory)
  TextView goods_advisory;

  @BindView(R.id.goods_choose)
  TextView goods_choose;

  @BindView(R.id.goods_choose_item)
  LinearLayout goods_choose_item;

  @BindView(R.id.goods_go_to_buy)
  TextView goods_go_to_buy;
  @BindView(R.id.goods_info)
  WebView goods_info;
  @BindView(R.id.goods_introduce)
  ImageView goods_introduce;
  @BindView(R.id.goods_price)
  TextView goods_price;

  @BindView(R.id.goods_rb1)
  TextView goods_rb1;

  @BindView(R.id.goods_rb2)
  TextView goods_rb2;

  @BindView(R.id.goods_rg)
  LinearLayout goods_rg;
  @BindView(R.id.goods_scroll)
  CustomScrollView goods_scroll;
  @BindView(R.id.goods_title)
  TextView goods_title;
  private IWXAPI wxApi;
  /**
   * A value of 1 makes onSuccess call startWechatPay; any other value makes it call startAliPay.
   * showPayTypeDialog resets it to 1, and the two payment rows change it.
   */
  private int payType;
  /**
   * One entry per specification, each with its own select flag; after an item click at most one
   * flag is true.
   */
  List<GoodsListInfo> goodsList = new ArrayList();
  private GoodsDetailHttpParam detailParam;

  /**
   * Only codes 0 and -1 get a message, and getBuyEvent forwards no other code. On success there is
   * only the confirm button, which finishes the screen, stores level "3" and broadcasts the
   * success string. On failure a close button is added, and both buttons just dismiss.
   */
  private void showPayResult(int i) {
    AlertDialog.Builder aVar = new AlertDialog.Builder(this);
    aVar.setTitle("支付结果");
    if (i == 0) {
      aVar.setMessage("支付成功");
    } else if (i == -1) {
      aVar.setMessage("支付失败");
    }
    aVar.setPositiveButton(
        "确定",
        new DialogInterface.OnClickListener() {
          @Override // android.content.DialogInterface.OnClickListener
          public void onClick(DialogInterface dialogInterface, int i2) {
            if (i == 0) {
              GoodsActivity.this.finish();
              SpUtils.putString(GoodsActivity.this, "level", "3");
              EventBus.getDefault().post("开通成功");
            }
          }
        });
    if (i != 0) {
      aVar.setNegativeButton(
          "关闭",
          new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i2) {}
          });
    }
    aVar.show();
  }

  /**
   * The subscription is sticky, so an event posted before this activity registered in initEvent is
   * still delivered on registration. Each delivery replaces detailParam, whose command number
   * onSuccess uses to recognise the reply.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void getGoodsId(GoodsIdEvent goodsIdEvent) {
    showLoading("正在加载中...");
    GoodsDetailHttpParam goodsDetailHttpParam = new GoodsDetailHttpParam();
    this.detailParam = goodsDetailHttpParam;
    goodsDetailHttpParam.packageId = goodsIdEvent.getPackageId();
    this.httpManager.doPostHttp(this.detailParam);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getBuyEvent(BuyResultEvent buyResultEvent) {
    // Any other code is ignored and no dialog appears.
    if (buyResultEvent.getCode() == 0 || buyResultEvent.getCode() == -1) {
      showPayResult(buyResultEvent.getCode());
    }
  }

  /**
   * Returns false for a null or empty package name without querying. Otherwise the package counts
   * as present unless the package manager throws NameNotFoundException.
   */
  public boolean isAppInstalled(Context context, String str) {
    if (str == null || "".equals(str)) {
      return false;
    }
    try {
      context.getPackageManager().getApplicationInfo(str, 8192);
      return true;
    } catch (PackageManager.NameNotFoundException unused) {
      return false;
    }
  }

  @Override // com.quaberio.kjjl.base.BaseActivity
  public int getLayoutId() {
    return R.layout.activity_goods;
  }

  @Override // com.quaberio.kjjl.base.BaseActivity
  protected void initEvent() {
    super.initEvent();
    // Registering here triggers delivery of any pending sticky GoodsIdEvent; onDestroy unregisters
    // to match.
    EventBus.getDefault().register(this);
  }

  @Override // com.quaberio.kjjl.base.BaseActivity
  protected void initView(Bundle bundle) {
    super.initView(bundle);
    // Highlight the tab matching the section currently scrolled into view
    this.goods_scroll.setOnScrollChangedListener(
        (i, i2) -> {
          // Example: with detail_title's top at 1200, a first callback value of 1200 or more gives
          // tab 2 the theme colour and tab 1 the title2 colour; a value of 1199 does the reverse.
          if (i >= GoodsActivity.this.detail_title.getTop()) {
            GoodsActivity.this.goods_rb2.setTextColor(
                GoodsActivity.this.getResources().getColor(R.color.theme_textcolor));
            GoodsActivity.this.goods_rb1.setTextColor(
                GoodsActivity.this.getResources().getColor(R.color.title2));
          } else {
            GoodsActivity.this.goods_rb1.setTextColor(
                GoodsActivity.this.getResources().getColor(R.color.theme_textcolor));
            GoodsActivity.this.goods_rb2.setTextColor(
                GoodsActivity.this.getResources().getColor(R.color.title2));
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onSuccess(int i, String str) {
    super.onSuccess(i, str);
    // One callback serves both requests, so the command number picks the branch. The detail check
    // runs first, and the order branch runs only when it does not match.
    BaseHttpParam baseHttpParam = this.detailParam;
    if (baseHttpParam != null && i == baseHttpParam.getCommand()) {
      hideLoading();
      AllGoodsData allGoodsData = (AllGoodsData) JSON.parseObject(str, AllGoodsData.class);
      this.goodsData = allGoodsData;
      // Only result 1 fills the page; any other result leaves the loading indicator hidden and the
      // views untouched.
      if (allGoodsData.getResult() == 1) {
        Glide.with(this)
            .load(this.goodsData.getPackageCover())
            .into(this.goods_introduce);
        this.goods_title.setText(this.goodsData.getPackageName());
        this.goods_price.setText("¥ " + this.goodsData.getPackagePrice());
        this.goods_choose.setText("请选择规格");
        // An empty introduction shows placeholder HTML. Otherwise the string is loaded as a URL
        // with JavaScript enabled and zoom disabled.
        if (this.goodsData.getPackageIntroduce().equals("")) {
          this.goods_info.loadData("暂无介绍", "text/html;charset=UTF-8", null);
        } else {
          WebSettings settings = this.goods_info.getSettings();
          settings.setJavaScriptEnabled(true);
          settings.setBuiltInZoomControls(false);
          settings.setSupportZoom(false);
          settings.setDisplayZoomControls(false);
          this.goods_info.loadUrl(this.goodsData.getPackageIntroduce());
          this.goods_info.setWebViewClient(
              new WebViewClient() {
                @Override // android.webkit.WebViewClient
                public boolean shouldOverrideUrlLoading(WebView webView, String str2) {
                  return true;
                }
              });
        }
        // Copies each specification with select set to false, so the popup starts with nothing
        // chosen. The list is appended to, not replaced.
        for (int i2 = 0; i2 < this.goodsData.getData().size(); i2++) {
          GoodsListInfo goodsListInfo = new GoodsListInfo();
          goodsListInfo.setCount(this.goodsData.getData().get(i2).getCount());
          goodsListInfo.setName(this.goodsData.getData().get(i2).getName());
          goodsListInfo.setId(this.goodsData.getData().get(i2).getId());
          goodsListInfo.setPrice(this.goodsData.getData().get(i2).getPrice());
          goodsListInfo.setSelect(false);
          this.goodsList.add(goodsListInfo);
        }
      }
    } else {
      BaseHttpParam baseHttpParam2 = this.buyParam;
      if (baseHttpParam2 != null && i == baseHttpParam2.getCommand()) {
        BuyOrderInfoData buyOrderInfoData = (BuyOrderInfoData) JSON.parseObject(
            str, BuyOrderInfoData.class);
        // hideLoading runs for both result values, so the order-submitting indicator is dismissed
        // whichever reply arrives.
        if (buyOrderInfoData.getResult() == 1) {
          hideLoading();
          // WeChat Pay needs the whole order object to build a PayReq; Alipay needs only the order
          // string.
          if (this.payType == 1) {
            startWechatPay(buyOrderInfoData);
          } else {
            startAliPay(buyOrderInfoData.getOrderString());
          }
        } else {
          hideLoading();
          showToast(buyOrderInfoData.getErrorMsg());
        }
      }
    }
  }

  @OnClick({R.id.back, R.id.goods_rb1, R.id.goods_rb2, R.id.goods_choose_item, R.id.goods_advisory,
      R.id.goods_go_to_buy})
  public void setView(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        return;
      case R.id.goods_advisory:
        // The QQ chat link needs a non-empty "consultQQ" value from SpUtils and an installed QQ
        // app. If either is missing, a toast says which one.
        if (SpUtils.getString(this, "consultQQ").equals("")) {
          showToast("暂无客服QQ哦");
          return;
        } else if (isAppInstalled(this, "com.tencent.mobileqq")) {
          String b = SpUtils.getString(this, "consultQQ");
          startActivity(new Intent("android.intent.action.VIEW",
              Uri.parse(
                  "mqqwpa://im/chat?chat_type=wpa&uin=" + b + "&version=1")));
          return;
        } else {
          showToast("未安装QQ");
          return;
        }
      case R.id.goods_choose_item:
        // actionType tells the popup's close button what to do: 2 means just close, and 1 means
        // close and then go to payment if a specification was chosen.
        this.actionType = 2;
        showSpecPopup();
        return;
      case R.id.goods_go_to_buy:
        // An empty selectedId means no specification is chosen, so buying first opens the popup in
        // mode 1. Once one is chosen, the payment dialog opens directly.
        if (this.selectedId.equals("")) {
          this.actionType = 1;
          showSpecPopup();
          return;
        } else {
          showPayTypeDialog();
          return;
        }
      case R.id.goods_rb1:
        this.goods_rb1.setTextColor(getResources().getColor(R.color.theme_textcolor));
        this.goods_rb2.setTextColor(getResources().getColor(R.color.title2));
        // A tab tap scrolls to that section's top and sets both tab colours itself, using the same
        // pairing as the scroll listener.
        this.goods_scroll.scrollTo(0, this.goods_introduce.getTop());
        return;
      case R.id.goods_rb2:
        this.goods_rb2.setTextColor(getResources().getColor(R.color.theme_textcolor));
        this.goods_rb1.setTextColor(getResources().getColor(R.color.title2));
        this.goods_scroll.scrollTo(0, this.detail_title.getTop());
        return;
      default:
        return;
    }
  }

  /**
   * Holds the payment dialog so its cancel and confirm listeners can dismiss it.
   */
  private ActionSheetDialog specDialog;
  private int actionType = -1;
  /**
   * Id of the chosen specification, as text; "" means none. submitOrder sends this value as
   * courseId.
   */
  private String selectedId = "";

  /**
   * A new popup is built on every opening, so nothing carries over from an earlier one except
   * goodsList's flags and selectedId.
   */
  private void showSpecPopup() {
    this.popupView =
        LayoutInflater.from(getApplicationContext())
            .inflate(R.layout.activity_goods_choose_item, (ViewGroup) null);
    // The popup is three quarters of the default display height; a 1920 px display gives a 1440 px
    // popup.
    int height =
        ((WindowManager) getSystemService("window"))
            .getDefaultDisplay()
            .getHeight();
    PopupWindow popupWindow =
        new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, (height * 3) / 4);
    this.popupWindow = popupWindow;
    Window window = getWindow();
    final WindowManager.LayoutParams attributes = window.getAttributes();
    // Dims the activity window while the popup is showing. The dismiss listener sets alpha back to
    // 1.0 on the same params object.
    attributes.alpha = 0.4f;
    window.setAttributes(attributes);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setAnimationStyle(R.style.AnimationPreview);
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    this.popupWindow.showAtLocation(this.activity_goods, 80, 0, 0);
    MyGridView myGridView = this.popupView.findViewById(R.id.mygridview);
    ImageView imageView = this.popupView.findViewById(R.id.choose_item_iv);
    final TextView textView = this.popupView.findViewById(R.id.choose_item_price);
    TextView textView2 = this.popupView.findViewById(R.id.choose_item_selected);
    TextView textView3 = this.popupView.findViewById(R.id.choose_item_close);
    textView.setText("¥ " + this.goodsData.getPackagePrice());
    Glide.with(this)
        .load(this.goodsData.getPackageCover())
        .transform(new RoundCornerTransform(this, 2))
        .into(imageView);
    final SelectableGoodsAdapter selectableGoodsAdapter = new SelectableGoodsAdapter(this,
        this.goodsList);
    myGridView.setAdapter(selectableGoodsAdapter);
    // Restores the popup and page labels from a selection made during an earlier opening.
    for (int i = 0; i < this.goodsList.size(); i++) {
      if (this.goodsList.get(i).isSelect()) {
        textView.setText("¥ " + this.goodsList.get(i).getPrice());
        textView2.setText("已选择“" + this.goodsList.get(i).getName() + "”");
        this.goods_choose.setText("已选择“" + this.goodsList.get(i).getName() + "”");
        this.goods_price.setText("¥ " + this.goodsList.get(i).getPrice());
      }
    }
    this.popupWindow.setOnDismissListener(
        new PopupWindow.OnDismissListener() {
          @Override // android.widget.PopupWindow.OnDismissListener
          public void onDismiss() {
            WindowManager.LayoutParams layoutParams2 = attributes;
            layoutParams2.alpha = 1.0f;
            GoodsActivity.this.getWindow().setAttributes(layoutParams2);
          }
        });
    myGridView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override // android.widget.AdapterView.OnItemClickListener
          public void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
            // Toggle the clicked item and clear every other selection
            for (int i3 = 0;
                 i3 < GoodsActivity.this.goodsList.size();
                 i3++) {
              // Only the clicked item can turn true, and only if it was unselected; every other
              // item is cleared. Tapping the selected item therefore leaves nothing selected.
              // Example: with B selected, tapping B sets all flags false, and the code below
              // resets selectedId to "" and shows the package price again.
              if (i2 == i3
                  && !GoodsActivity.this.goodsList.get(i3).isSelect()) {
                GoodsActivity.this.goodsList.get(i3).setSelect(true);
              } else {
                GoodsActivity.this.goodsList.get(i3).setSelect(false);
              }
            }
            selectableGoodsAdapter.notifyDataSetChanged();
            if (GoodsActivity.this.goodsList.get(i2).isSelect()) {
              GoodsActivity goodsActivity = GoodsActivity.this;
              goodsActivity.selectedId =
                  "" + goodsActivity.goodsList.get(i2).getId();
              textView.setText("¥ " + GoodsActivity.this.goodsList.get(i2).getPrice());
              textView2.setText("已选择“" + GoodsActivity.this.goodsList.get(i2).getName() + "”");
              GoodsActivity.this.goods_choose.setText("已选择“" + GoodsActivity.this.goodsList.get(i2).getName() + "”");
              GoodsActivity.this.goods_price.setText("¥ " + GoodsActivity.this.goodsList.get(i2).getPrice());
              return;
            }
            GoodsActivity.this.selectedId = "";
            textView.setText("¥ " + GoodsActivity.this.goodsData.getPackagePrice());
            textView2.setText("未选择");
            GoodsActivity.this.goods_choose.setText("请选择规格");
            GoodsActivity.this.goods_price.setText("¥ " + GoodsActivity.this.goodsData.getPackagePrice());
          }
        });
    textView3.setOnClickListener(
        new View.OnClickListener() {
          @Override
          // android.view.View.OnClickListener
          public void onClick(View view) {
            // Every branch dismisses the popup. Only mode 1 goes on to payment, and only when a
            // specification is set.
            if (GoodsActivity.this.actionType == 0) {
              GoodsActivity.this.popupWindow.dismiss();
            } else if (GoodsActivity.this.actionType == 1) {
              GoodsActivity.this.popupWindow.dismiss();
              if (GoodsActivity.this.selectedId.equals("")) {
                return;
              }
              GoodsActivity.this.showPayTypeDialog();
            } else if (GoodsActivity.this.actionType == 2) {
              GoodsActivity.this.popupWindow.dismiss();
            }
          }
        });
  }

  private void submitOrder() {
    showLoading("正在提交订单...");
    BuyCourseInfoHttpParam buyCourseInfoHttpParam = new BuyCourseInfoHttpParam();
    this.buyParam = buyCourseInfoHttpParam;
    // The order request carries the chosen specification id, the current payType, a fixed
    // courseType of 5 and a fixed coupon id of "0".
    buyCourseInfoHttpParam.courseId = this.selectedId;
    this.buyParam.payType = this.payType;
    this.buyParam.courseType = 5;
    this.buyParam.discountCouponId = "0";
    this.httpManager.doPostHttp(this.buyParam);
  }

  private PopupWindow popupWindow;
  private View popupView;
  private BuyCourseInfoHttpParam buyParam;

  private void showPayTypeDialog() {
    // Each opening starts from payType 1, whatever was chosen before, so confirming without
    // tapping a row leads to startWechatPay.
    this.payType = 1;
    View inflate =
        LayoutInflater.from(this)
            .inflate(R.layout.choose_paymethod_dialog, (ViewGroup) null);
    ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
    builder.setCancelTouchOutside(true);
    builder.setView(inflate);
    builder.setHeight(146);
    builder.setWidth(292);
    builder.setStyle(R.style.my_dialog);
    this.specDialog = builder.build();
    this.specDialog.show();
    LinearLayout linearLayout = inflate.findViewById(R.id.weixin_tv);
    LinearLayout linearLayout2 = inflate.findViewById(R.id.zfb_tv);
    final ImageView imageView = inflate.findViewById(R.id.iv_zfb);
    final ImageView imageView2 = inflate.findViewById(R.id.iv_weixin);
    TextView textView = inflate.findViewById(R.id.cancel_but);
    TextView textView2 = inflate.findViewById(R.id.enter_but);
    linearLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View view) {
            // Picking a payment row needs a logged-in user. Otherwise it shows a toast and
            // navigates to LoginActivity, leaving payType unchanged.
            if (!LoginUtil.isLoggedIn(GoodsActivity.this.mContext)) {
              ToastUtil.showToast(GoodsActivity.this, "请登录后购买");
              GoodsActivity.this.navigateTo(LoginActivity.class);
              return;
            }
            GoodsActivity.this.payType = 2;
            imageView.setImageResource(R.mipmap.pay_select);
            imageView2.setImageResource(R.mipmap.pay_no_select);
          }
        });
    linearLayout2.setOnClickListener(
        new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View view) {
            if (!LoginUtil.isLoggedIn(GoodsActivity.this.mContext)) {
              ToastUtil.showToast(GoodsActivity.this, "请登录后购买");
              GoodsActivity.this.navigateTo(LoginActivity.class);
              return;
            }
            GoodsActivity.this.payType = 1;
            imageView.setImageResource(R.mipmap.pay_no_select);
            imageView2.setImageResource(R.mipmap.pay_select);
          }
        });
    textView.setOnClickListener(
        new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View view) {
            GoodsActivity.this.specDialog.dismiss();
          }
        });
    textView2.setOnClickListener(
        new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View view) {
            // The dialog closes before the order request goes out. Payment itself starts in
            // onSuccess once the order reply arrives.
            GoodsActivity.this.specDialog.dismiss();
            GoodsActivity.this.submitOrder();
          }
        });
  }

  private Handler mHandler =
      new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
          // 377 is the tag startAliPay puts on its message; any other message is ignored. Status
          // 9000 counts as success and repeats the confirm action of showPayResult. Statuses 6001
          // and 4000 show cancel and failure toasts, and any other status shows nothing.
          if (message.what == 377) {
            PayResult payResult = new PayResult((Map) message.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
              GoodsActivity.this.finish();
              SpUtils.putString(GoodsActivity.this, "level", "3");
              EventBus.getDefault().post("开通成功");
              GoodsActivity.this.showToast("支付成功");
            } else if (TextUtils.equals(resultStatus, "6001")) {
              GoodsActivity.this.showToast("支付取消");
            } else if (TextUtils.equals(resultStatus, "4000")) {
              GoodsActivity.this.showToast("支付失败");
            }
          }
        }
      };

  /**
   * PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is
   * handed to mHandler, which processes it on the thread that created the handler, the activity's
   * main thread.
   */
  private void startAliPay(final String str) {
    Runnable runnable =
        new Runnable() {
          @Override
          // java.lang.Runnable
          public void run() {
            Map<String, String> payV2 = new PayTask(GoodsActivity.this).payV2(str, true);
            Message message = new Message();
            message.what = 377;
            message.obj = payV2;
            GoodsActivity.this.mHandler.sendMessage(message);
          }
        };
    new Thread(runnable).start();
  }

  private void startWechatPay(BuyOrderInfoData buyOrderInfoData) {
    // A new IWXAPI is created for each payment, and every PayReq field comes from the order reply.
    // sendReq only hands the request to WeChat; this method neither waits for nor reads a result.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    PayReq payReq = new PayReq();
    payReq.appId = buyOrderInfoData.getAppid();
    payReq.partnerId = buyOrderInfoData.getPartnerid();
    payReq.prepayId = buyOrderInfoData.getPrepayid();
    payReq.packageValue = buyOrderInfoData.getPackageValue();
    payReq.nonceStr = buyOrderInfoData.getNoncestr();
    payReq.timeStamp = buyOrderInfoData.getTimestamp();
    payReq.sign = buyOrderInfoData.getSign();
    this.wxApi.sendReq(payReq);
  }
}
