package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.ConsultActivity;
import com.quaberio.kjjl.view.activity.FAQActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MyPlanActivity;
import com.quaberio.kjjl.view.activity.MyPlanMakeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The service jobs: customer service with FAQ and feedback, the install report, the study plan. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Screens opened by the test; closed after it, so that none of them hears the next test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() throws Exception {
        AppScreens.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        opened.add(controller);
        return controller.setup().get();
    }

    /** As AppScreens.follow, with the screen kept for closing. */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void customerServiceShowsContactsFaqAndTakesFeedback() throws Exception {
        SpUtils.put(app, "app_old_version", "2.3.1");
        ConsultActivity consult = openConsult();
        TabLayout tabs = consult.findViewById(R.id.tab);
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() > 0));
        assertEquals("课程问题", tabs.getTabAt(0).getText().toString());
        ShadowLooper.idleMainLooper();

        tap(consult.findViewById(R.id.phone));
        Intent dial = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        ListView faq = consult.findViewById(R.id.faq_lv);
        assertTrue(AppScreens.visibleTexts(faq).contains("购买的课程在哪里看？"));
        faq.performItemClick(faq.getChildAt(0), 0, 0);
        FAQActivity answer = follow(consult, FAQActivity.class);
        assertEquals("http://files.example/html/faq1.html",
                shadowOf((WebView) answer.findViewById(R.id.faq_wv)).getLastLoadedUrl());

        ((EditText) consult.findViewById(R.id.feedback_et)).setText("希望增加夜间模式");
        tap(consult.findViewById(R.id.submit));
        assertTrue(AppScreens.waitFor(consult::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartOfALoggedInUserReportsTheInstall() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_pwd)).setText("123456");
        tap(login.findViewById(R.id.login));
        assertTrue(AppScreens.waitFor(login::isFinishing));
        assertEquals("", SpUtils.get(app, "app_old_version"));

        open(MainActivity.class);
        assertTrue(AppScreens.waitFor(() -> "2.3.1".equals(SpUtils.get(app, "app_old_version"))));
    }

    @Test
    public void studyPlanIsMadeAndShown() {
        MyPlanActivity plan = open(MyPlanActivity.class);
        tap(plan.findViewById(R.id.paln_start));
        MyPlanMakeActivity make = follow(plan, MyPlanMakeActivity.class);
        TextView info = make.findViewById(R.id.plan_info_tv);
        assertEquals("暂无学习计划", info.getText().toString());

        tap(make.findViewById(R.id.plan_info_make));
        ShadowLooper.idleMainLooper();
        tap(make.findViewById(R.id.job_rb2));
        String job = ((RadioButton) make.findViewById(R.id.job_rb2)).getText().toString();
        tap(make.findViewById(R.id.trade_rb1));
        tap(make.findViewById(R.id.interest_rb1));
        ((EditText) make.findViewById(R.id.make_et)).setText("三个月通过初级会计");
        tap(make.findViewById(R.id.plan_submit));
        ShadowLooper.idleMainLooper();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String shown = ((TextView) make.findViewById(R.id.plan_info_tv)).getText().toString();
        assertTrue(shown, shown.startsWith("职业：" + job));
        assertTrue(shown, shown.endsWith("目标：三个月通过初级会计"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptyFeedbackAndMissingQqAreRefused() throws Exception {
        ConsultActivity consult = openConsult();
        tap(consult.findViewById(R.id.submit));
        assertEquals("未输入任何内容", ShadowToast.getTextOfLatestToast());
        assertFalse(consult.isFinishing());

        assertTrue(AppScreens.waitFor(() -> SpUtils.getString(app, "consultQQ") != null));
        tap(consult.findViewById(R.id.service));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planNeedsEveryChoice() {
        MyPlanMakeActivity make = open(MyPlanMakeActivity.class);
        tap(make.findViewById(R.id.plan_info_make));
        ShadowLooper.idleMainLooper();
        tap(make.findViewById(R.id.job_rb1));
        tap(make.findViewById(R.id.plan_submit));
        assertEquals("请选择职业、行业和兴趣", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.get(app, "myPlan"));
    }

    private ConsultActivity openConsult() {
        MainActivity main = open(MainActivity.class);
        tap(main.findViewById(R.id.mine_rb));
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.mine_consult));
        return follow(main, ConsultActivity.class);
    }

    /** A user's tap: the click, then the main thread runs what it posted. */
    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
