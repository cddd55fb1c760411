/*
 * Shows the user's coupons split into usable and unusable lists, and lets one usable coupon be
 * selected or deselected. The goods price arrives as a sticky EventBus event. It must be set
 * before the coupon reply is filtered, since usability depends on it. Selection changes are posted
 * back over EventBus, either as the chosen ticket or as the string "0".
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CouponAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetMyCouponHttpParam;
import com.quaberio.kjjl.bean.request.CheckMyTicket;
import com.quaberio.kjjl.bean.resp.AllMyTicketData;
import com.quaberio.kjjl.bean.resp.MemberInfoData;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.coupon_loading)
    LoadingLayout coupon_loading;

    @BindView(R.id.available_frame)
    FrameLayout available_frame;
    @BindView(R.id.available_lv)
    MyListView available_lv;
    @BindView(R.id.available_title)
    TextView available_title;
    @BindView(R.id.unavailable_frame)
    FrameLayout unavailable_frame;
    @BindView(R.id.unavailable_title)
    TextView unavailable_title;
    @BindView(R.id.unavailable_lv)
    MyListView unavailable_lv;
    @BindView(R.id.coupon_back)
    ImageView coupon_back;


    private GetMyCouponHttpParam couponParam;
    private CouponAdapter availableAdapter;
    /**
     * Filled by onSuccess; the lists are never rebuilt, only appended to.
     */
    private List<AllMyTicketData.DataBean> availableTickets = new ArrayList<>();
    private List<AllMyTicketData.DataBean> unavailableTickets = new ArrayList<>();
    private AllMyTicketData ticketData;
    /**
     * Selection state: ticketSelected says whether a coupon is chosen, and selectedPosition
     * indexes availableTickets.
     */
    private boolean ticketSelected = false;
    private int selectedPosition = -1;
    /**
     * Stays 0 until the price event arrives, and at 0 any coupon with a positive area is filtered
     * out.
     */
    private int goodsPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }


    private void requestCoupons() {

        // The layout shows loading until onSuccess or onFail sets success, empty or error.
        coupon_loading.setStatus(LoadingLayout.Loading);

        CheckMyTicket checkMyTicket = new CheckMyTicket(63);
        checkMyTicket.setType(3);
        checkMyTicket.setPage(1);
        couponParam = new GetMyCouponHttpParam();
        // Only the first page of type 3 is requested.
        couponParam.type = 3;
        couponParam.page = 1;
        httpManager.doPostHttp(couponParam);
    }

    @Override
    public void initData() {
        super.initData();
        requestCoupons();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
    }


    /**
     * Because the subscription is sticky, the last posted price is delivered as soon as this
     * activity registers, and it is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getGoodsPrice(MemberInfoData.DataBean itemBean) {
        goodsPrice = itemBean.getPrice();
    }


    @Override
    public void onFail(int command, String message) {
        super.onFail(command, message);
        // Any failed command switches the layout to its error state.
        coupon_loading.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int command, String response) {
        super.onSuccess(command, response);
        // couponParam is set in requestCoupons before any reply can arrive.
        if (command == couponParam.getCommand()) {
            ticketData = JSON.parseObject(response, AllMyTicketData.class);
            if (ticketData.getResult() == 1) {
                if (ticketData.getData().size() > 0) {

                    // Success is set as soon as the data is non-empty, before filtering.
                    coupon_loading.setStatus(LoadingLayout.Success);

                    for (int i = 0; i < ticketData.getData().size(); i++) {
                        // For example, with goodsPrice 100: state 0 and area 50 is available;
                        // state 0 and area 150 goes in neither list; state 1 or 2 is unavailable
                        // whatever its area. Any other state is dropped.
                        if (ticketData.getData().get(i).getState() == 1 || ticketData.getData().get(i).getState() == 2) {
                            unavailableTickets.add(ticketData.getData().get(i));
                        } else if (ticketData.getData().get(i).getState() == 0 && ticketData.getData().get(i).getArea() <= goodsPrice) {
                            availableTickets.add(ticketData.getData().get(i));
                        }
                    }

                    if (availableTickets.size() > 0) {
                        available_title.setText("可使用优惠券(" + availableTickets.size() + ")张");
                        availableAdapter = new CouponAdapter(CouponActivity.this, availableTickets, true);
                        available_lv.setAdapter(availableAdapter);
                    } else {
                        // With no usable coupons the whole section is hidden and no adapter is
                        // set.
                        available_frame.setVisibility(View.GONE);
                    }

                    if (unavailableTickets.size() > 0) {
                        unavailable_title.setText("不可使用优惠券(" + unavailableTickets.size() + ")张");
                        CouponAdapter unavailableAdapter = new CouponAdapter(CouponActivity.this, unavailableTickets, false);
                        unavailable_lv.setAdapter(unavailableAdapter);
                    } else {
                        unavailable_frame.setVisibility(View.GONE);
                    }

                } else {
                    coupon_loading.setEmptyText("暂无优惠券");
                    coupon_loading.setStatus(LoadingLayout.Empty);
                }
            } else {
                coupon_loading.setErrorText(ticketData.getErrorMsg());
                coupon_loading.setStatus(LoadingLayout.Error);
            }
        }
    }

    @OnItemClick({R.id.available_lv})
    public void setAvailable_lv(int position) {
        // position indexes the filtered list shown by available_lv
        if (availableTickets.get(position).getArea() <= goodsPrice) {
            // Clicking when nothing is selected, or clicking a different row, selects that row and
            // posts its ticket; clicking the selected row again deselects it.
            if (!ticketSelected || position != selectedPosition) {
                EventBus.getDefault().post(availableTickets.get(position));
                availableAdapter.setSelectedIndex(position);
                selectedPosition = position;
                ticketSelected = true;
                availableAdapter.notifyDataSetChanged();
            } else {
                String s = "0";
                // Deselection is posted as the String "0" instead of a ticket.
                EventBus.getDefault().post(s);
                availableAdapter.setSelectedIndex(-1);
                // selectedPosition is left as it was; because ticketSelected is false, the next
                // click on that row selects it again.
                ticketSelected = false;
                availableAdapter.notifyDataSetChanged();
            }
        } else {
            // The toast reports goodsPrice, not the coupon's area.
            showToast("优惠券需满" + goodsPrice + "才能使用");
        }
    }

    @OnClick(R.id.coupon_back)
    public void setCoupon_back() {
       finish();
    }
}
