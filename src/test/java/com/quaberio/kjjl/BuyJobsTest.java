/*
 * Drives the app's purchase screens end to end under Robolectric against the server that
 * AppScreens starts. Each test registers and signs in a fresh user, opens a screen and taps
 * through it. It then checks toasts, dialogs, shown texts, stored preferences and the orders
 * recorded on the server. Payment outcomes are steered through static fields on the payment
 * classes (WXPayStandIn.nextPayResult, PayTask.nextResultStatus), set just before the tap that
 * should see them. The helpers below find lists, rows and labelled views by their shown text, and
 * post signed JSON commands straight to the server to set up users and orders.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.CouponActivity;
import com.quaberio.kjjl.view.activity.GoodsActivity;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MemberShipActivity;
import com.quaberio.kjjl.view.activity.MyOrderActivity;
import com.quaberio.kjjl.view.activity.MyOrderDetailActivity;
import com.quaberio.kjjl.view.activity.MyTicketActivity;
import com.quaberio.kjjl.view.activity.OpenMemberActivity;
import com.quaberio.kjjl.view.activity.PurchaseActivity;
import com.quaberio.kjjl.view.activity.WelfareActivity;
import com.quaberio.kjjl.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXPayStandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The buying jobs as a user does them: courses, packages, membership, coupons, orders, welfare. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {

    /**
     * Counter added to the clock in signIn, so two users created within the same clock tick still
     * get different phone numbers. It is static, so it keeps counting across every test of the
     * class even though JUnit builds a new instance per test.
     */
    private static long phones;

    /**
     * Runs once before any test of the class; tests reach this server both through the app and
     * through post.
     */
    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        AppScreens.closeScreens();
    }

    /**
     * Buys the same course twice from one purchase screen. The first attempt is left unpaid. The
     * second must create a new order, whose id differs from the unpaid one, and reach the WeChat
     * result screen showing 支付成功.
     */
    @Test
    public void courseIsBoughtFromItsPageWithEitherPayType() throws Exception {
        int user = signIn();
        MainActivity main = AppScreens.open(MainActivity.class);
        AdapterView<?> hot = main.findViewById(R.id.new_course);
        // The row is looked up again after the wait because the lambda cannot hand its position
        // out; position only searches rows already laid out.
        assertTrue(AppScreens.waitFor(() -> position(hot, "经济法基础通关班") >= 0));
        int at = position(hot, "经济法基础通关班");
        hot.performItemClick(hot.getChildAt(at), at, at);
        LearnActivity learn = AppScreens.follow(main, LearnActivity.class);
        TextView price = learn.findViewById(R.id.learn_price_now);
        // The page's price arrives after the screen opens, so it is waited for before tapping buy.
        assertTrue(AppScreens.waitFor(() -> "299".equals(price.getText().toString())));
        AppScreens.tap(learn.findViewById(R.id.learn_buy));
        PurchaseActivity purchase = AppScreens.follow(learn, PurchaseActivity.class);
        assertTrue(AppScreens.texts(purchase).containsAll(java.util.Arrays.asList("经济法基础通关班", "¥ 299")));

        // Alipay: the stand-in answers cancelled, the order stays unpaid.
        AppScreens.tap(purchase.findViewById(R.id.purchase_buy));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppScreens.tap(sheet.findViewById(R.id.view_payment_alipay));
        AppScreens.tap(sheet.findViewById(R.id.view_payment_confirm));
        toast("支付失败");
        // The failed payment still leaves an order on the server, read back by user id.
        String unpaid = StubServer.lastOrderId(user);
        assertNotNull(unpaid);

        // WeChat, which the test's own switch makes answer paid.
        AppScreens.tap(purchase.findViewById(R.id.purchase_buy));
        sheet = ShadowDialog.getLatestDialog();
        AppScreens.tap(sheet.findViewById(R.id.view_payment_wechat));
        // Set after the WeChat row is chosen but before confirm, so this payment is the one that
        // sees the paid result.
        WXPayStandIn.nextPayResult = 0;
        AppScreens.tap(sheet.findViewById(R.id.view_payment_confirm));
        // A paid result starts another activity; peeking leaves it queued so follow can pick it up
        // next.
        assertTrue(AppScreens.waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null));
        assertFalse(unpaid.equals(StubServer.lastOrderId(user)));
        AppScreens.follow(purchase, WXPayEntryActivity.class);
        assertEquals("支付成功", message(ShadowDialog.getLatestDialog()));
    }

    /**
     * Chooses the second spec of the package in its popup, cancels one Alipay payment, then pays
     * on the next try. The stored level must not become 3 after the cancel, and the goods screen
     * must be finishing after success.
     */
    @Test
    public void packageIsBoughtAfterChoosingItsSpec() throws Exception {
        signIn();
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.learn_rb));
        assertTrue(AppScreens.waitFor(() -> main.findViewById(R.id.learn_video_bar) != null
                && main.findViewById(R.id.learn_video_bar).getVisibility() == View.VISIBLE));
        main.findViewById(R.id.learn_video_bar).performClick();
        // Runs the work posted by the click before the next screen is looked for.
        ShadowLooper.idleMainLooper();
        GoodsActivity goods = AppScreens.follow(main, GoodsActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(goods).contains("初级会计全科套餐")));

        AppScreens.tap(goods.findViewById(R.id.goods_go_to_buy));
        // The spec chooser is a popup window, not a dialog, so it is read from the application's
        // shadow.
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> specs = spec.getContentView().findViewById(R.id.mygridview);
        // Child 1 is the second spec; the label asserted next confirms which one was picked.
        specs.performItemClick(specs.getChildAt(1), 1, 1);
        assertTrue(AppScreens.texts(goods).contains("已选择“初级全科 两年有效”"));
        AppScreens.tap(spec.getContentView().findViewById(R.id.choose_item_close));
        payWithAlipay();
        toast("支付取消");
        assertFalse("3".equals(SpUtils.getString(goods, "level")));

        // Only the second attempt gets this status. The first ran with PayTask's default answer,
        // which the test expects to show 支付取消.
        PayTask.nextResultStatus = "9000";
        AppScreens.tap(goods.findViewById(R.id.goods_go_to_buy));
        payWithAlipay();
        toast("支付成功");
        assertTrue(goods.isFinishing());
    }

    /**
     * Claims the new-user coupons from the start dialog and checks that the benefit pages survive
     * recreation. It then shows how the chosen level decides which coupons apply, and pays by
     * WeChat. The stored level must read 3 once the result dialog's positive button is tapped.
     */
    @Test
    public void membershipIsBoughtWithANewUserCoupon() throws Exception {
        signIn();
        MainActivity main = AppScreens.open(MainActivity.class);
        assertTrue(AppScreens.waitFor(() -> dialogWith("领取") != null));
        AppScreens.tap(button(dialogWith("领取"), "领取"));
        toast("领取成功");

        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.upgrade_member));
        OpenMemberActivity member = AppScreens.follow(main, OpenMemberActivity.class);
        AdapterView<?> levels = member.findViewById(R.id.level_gv);
        // Three levels are expected, matching the three benefit pages checked next.
        assertTrue(AppScreens.waitFor(() -> levels.getCount() == 3));
        AppScreens.tap(member.findViewById(R.id.see_info));
        ActivityController<MemberShipActivity> benefits = AppScreens.followController(member, MemberShipActivity.class);
        assertEquals(3, ((ViewPager) benefits.get().findViewById(R.id.member_ship_vp)).getAdapter().getCount());
        // Turned, the screen is built again with its pages.
        assertEquals(3, ((ViewPager) benefits.recreate().get().findViewById(R.id.member_ship_vp)).getAdapter().getCount());

        // The large coupon taken for the 249元 level is dropped when a level below its 满200 is chosen.
        TextView price = member.findViewById(R.id.price);
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        AppScreens.tap(member.findViewById(R.id.ticket));
        AdapterView<?> both = AppScreens.follow(member, CouponActivity.class).findViewById(R.id.available_lv);
        assertTrue(AppScreens.waitFor(() -> both.getCount() == 2));
        int large = position(both, "新人大额券");
        both.performItemClick(both.getChildAt(large), large, large);
        // 249 − 30 = 219: the large coupon takes 30 off the level in child 1.
        assertEquals("219元", price.getText().toString());
        // Level 0 costs 99, below the large coupon's 200 floor, so the price falls back to the
        // plain 99元 with no coupon applied.
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        assertEquals("99元", price.getText().toString());

        AppScreens.tap(member.findViewById(R.id.ticket));
        CouponActivity coupons = AppScreens.follow(member, CouponActivity.class);
        AdapterView<?> usable = coupons.findViewById(R.id.available_lv);
        // At 99 only one coupon is listed as usable; taking it gives 99 − 10 = 89, shown as -10元
        // and 89元.
        assertTrue(AppScreens.waitFor(() -> usable.getCount() == 1));
        usable.performItemClick(usable.getChildAt(0), 0, 0);
        assertTrue(AppScreens.texts(member).containsAll(java.util.Arrays.asList("-10元", "89元")));

        WXPayStandIn.nextPayResult = 0;
        AppScreens.tap(member.findViewById(R.id.go_to_buy));
        assertTrue(AppScreens.waitFor(() -> shadowOf(member).peekNextStartedActivity() != null));
        AppScreens.follow(member, WXPayEntryActivity.class);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功", message(result));
        AppScreens.tap(result.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("3", SpUtils.getString(member, "level"));
    }

    /**
     * Tapping 关闭 on the coupon dialog, not 领取, is still expected to claim the coupons, as the 领取成功
     * toast shows. Both coupons then appear under 未使用 in the tickets screen.
     */
    @Test
    public void newUserCouponsAreClaimedAtStartAndListedAsUnused() throws Exception {
        signIn();
        MainActivity main = AppScreens.open(MainActivity.class);
        assertTrue(AppScreens.waitFor(() -> dialogWith("满50可用") != null));
        AppScreens.tap(button(dialogWith("满50可用"), "关闭"));
        toast("领取成功");

        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.mine_card));
        MyTicketActivity tickets = AppScreens.follow(main, MyTicketActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(tickets).containsAll(java.util.Arrays.asList(
                "未使用", "新人立减券", "新人大额券"))));
    }

    /**
     * Pays an order created straight through the server, reached via the Mine tab, My orders, the
     * unpaid page and the order detail. A fresh user has exactly this one order, hence the count
     * of 1.
     */
    @Test
    public void unpaidOrderIsPaidFromItsDetail() throws Exception {
        int user = signIn();
        String orderId = order(user);
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.mine_order));
        MyOrderActivity orders = AppScreens.follow(main, MyOrderActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(orders).contains("待付款")));
        ViewPager pages = orders.findViewById(R.id.my_order_vp);
        // Page 1 is the unpaid page; the looper is idled so its list is built and shown before
        // shownList searches for it.
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        AdapterView<?> unpaid = shownList(orders);
        assertEquals(1, unpaid.getCount());
        unpaid.performItemClick(unpaid.getChildAt(0), 0, 0);
        MyOrderDetailActivity detail = AppScreens.follow(orders, MyOrderDetailActivity.class);
        assertTrue(AppScreens.texts(detail).containsAll(java.util.Arrays.asList(orderId, "未付款", "经济法基础通关班")));

        // The first tap runs with PayTask's default answer and fails; the second runs after the
        // status is set and succeeds.
        AppScreens.tap(detail.findViewById(R.id.go_to_buy));
        toast("支付失败");
        PayTask.nextResultStatus = "9000";
        AppScreens.tap(detail.findViewById(R.id.go_to_buy));
        toast("支付成功");
    }

    /**
     * Walks the activation-code form through three inputs: empty, unknown and valid. The
     * empty-code toast is read at once, without waiting. On success the pager is back on page 0
     * and lists the unlocked item.
     */
    @Test
    public void welfareIsActivatedByCode() throws Exception {
        signIn();
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.mine_welfare));
        WelfareActivity welfare = AppScreens.follow(main, WelfareActivity.class);
        ViewPager pages = welfare.findViewById(R.id.welfare_vp);
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        EditText code = welfare.findViewById(R.id.act_code_et);

        AppScreens.tap(welfare.findViewById(R.id.submit));
        assertEquals("激活码不能空！", ShadowToast.getTextOfLatestToast());
        code.setText("NOSUCHCODE");
        AppScreens.tap(welfare.findViewById(R.id.submit));
        toast("激活码无效");
        code.setText("KJJL2024");
        AppScreens.tap(welfare.findViewById(R.id.submit));
        toast("激活成功");
        assertEquals(0, pages.getCurrentItem());
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(welfare).contains("考前押题资料包")));
    }

    /**
     * With no level chosen, the coupon button only shows a toast and the buy button starts no
     * activity.
     */
    @Test
    public void buyingNeedsAChoiceFirst() throws Exception {
        signIn();
        OpenMemberActivity member = AppScreens.open(OpenMemberActivity.class);
        AppScreens.tap(member.findViewById(R.id.ticket));
        assertEquals("请先选择套餐", ShadowToast.getTextOfLatestToast());
        AppScreens.tap(member.findViewById(R.id.go_to_buy));
        // getNextStartedActivity returns null when no activity was started.
        assertEquals(null, shadowOf(member).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Waits for the toast the app shows, which must then be the expected one. */
    private static void toast(String expected) throws Exception {
        // The wait's result is ignored so that the assertion below reports the actual toast text
        // when it never matched.
        AppScreens.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The shown dialog that holds the text. */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count. The first whose view tree holds a view with exactly
        // this text is returned, or null if none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Picks the Alipay row by its label, checking both row ids rather than assuming which one
     * carries 支付宝支付. The last id that matches wins; then the sheet's confirm button is tapped.
     */
    private static void payWithAlipay() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        View alipayRow = null;
        for (int id : new int[] {R.id.weixin_tv, R.id.zfb_tv}) {
            if (AppScreens.visibleTexts(sheet.findViewById(id)).contains("支付宝支付")) {
                alipayRow = sheet.findViewById(id);
            }
        }
        AppScreens.tap(alipayRow);
        AppScreens.tap(sheet.findViewById(R.id.enter_but));
    }

    private static AdapterView<?> shownList(Activity screen) {
        return find(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order: returns the first AdapterView that is shown, or null. A view
     * that is not shown is skipped together with its whole subtree.
     */
    private static AdapterView<?> find(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdapterView<?> found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(AdapterView<?> list, String text) {
        // Only child views already laid out are searched, so the result is a child index. It
        // equals the adapter position when the list starts at its first item; -1 means no laid-out
        // row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppScreens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static View button(Dialog dialog, String label) {
        // Returns the first view in the dialog whose whole text equals the label; this is how the
        // 领取 and 关闭 buttons are found.
        return findText(dialog.getWindow().getDecorView(), label);
    }

    private static View findText(View view, String label) {
        // Matches the full text exactly, not a substring, and ignores visibility. Children are
        // searched depth-first and the first hit is returned.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the id AlertDialog gives its message text view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A new user, registered on the server and signed in as LoginActivity leaves it; returns its id. */
    private static int signIn() throws Exception {
        // The phone is 137 followed by eight digits: the sum is cut to its last eight digits and
        // zero-padded. For example, a sum of 123456789013 keeps 56789013, and a sum ending in
        // 00000042 gives 00000042.
        String phone = "137" + String.format("%08d", (System.currentTimeMillis() / 10 + ++phones) % 100000000L);
        JSONObject code = new JSONObject();
        code.put("command", "37");
        code.put("phoneNumber", phone);
        // The reply to this first request is not checked.
        post(code);
        JSONObject register = new JSONObject();
        register.put("command", "38");
        register.put("accountNumber", phone);
        register.put("phoneNumber", phone);
        register.put("password", "123456");
        // Registration must answer result 1 before the login below uses the same phone and
        // password.
        assertEquals(1, post(register).getIntValue("result"));
        JSONObject login = new JSONObject();
        login.put("command", "1");
        login.put("userName", phone);
        login.put("password", "123456");
        JSONObject user = post(login);
        // These keys go into the app's preferences so the screens opened next find a signed-in
        // user. The login reply's data field is stored as the user id and its level as the stored
        // level.
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "app_old_version", "2.3.1");
        SpUtils.putString(app, "userId", user.getString("data"));
        SpUtils.putString(app, "nickName", user.getString("nickName"));
        SpUtils.putString(app, "userName", phone);
        SpUtils.putString(app, "level", user.getString("level"));
        SpUtils.putString(app, "rongStatus", "success");
        SpUtils.putString(app, "user_name", phone);
        SpUtils.putString(app, "password", "123456");
        SpUtils.putObject(app, "sp_key_islogin", true);
        SpUtils.putObject(app, "sp_key_login_data", user.toJSONString());
        SpUtils.putObject(app, "sp_key_account", phone);
        SpUtils.putObject(app, "sp_key_password", "123456");
        // The same data field, read as an int, is what the tests pass to StubServer.lastOrderId
        // and order.
        return user.getIntValue("data");
    }

    /** An order for course 102 made as PurchaseActivity makes it (command 46); returns its id. */
    private static String order(int user) throws Exception {
        // The order exists on the server before any screen opens; the reply's orderId is returned
        // as text for comparison with the detail screen.
        JSONObject buy = new JSONObject();
        buy.put("command", "46");
        buy.put("userId", "" + user);
        buy.put("courseId", "102");
        buy.put("courseType", "1");
        buy.put("payType", "2");
        buy.put("discountCouponId", "0");
        return post(buy).getString("orderId");
    }

    private static JSONObject post(JSONObject body) throws Exception {
        // The body is serialised once, and that same string is both signed into the query and
        // sent, so the md5 matches the bytes the server receives.
        String json = body.toJSONString();
        Request request = new Request.Builder()
                .url("http://interface.service.example/appdata.ashx?md5=" + SignUtils.md5(json))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // A new client runs the call synchronously on the test thread; the reply body is parsed as
        // a single JSON object.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }
}
