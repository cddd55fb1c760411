/*
 * Drives the service screens under Robolectric: customer service with its FAQ, dial and feedback,
 * the install report sent on a first start after login, and the study plan form. The local server
 * starts once for the class, permissions are granted before each test, and every screen is closed
 * after it. Screens are reached by tapping through MainActivity or opened directly by AppScreens;
 * preference values set through SpUtils are read back to check what the screens stored.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The service jobs: customer service with FAQ and feedback, the install report, the study plan. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Application used both for SpUtils preferences and for the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    @Before
    public void grant() {
        // Granted before each test, as Robolectric gives each test a fresh application.
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() throws Exception {
        AppScreens.closeScreens();
    }

    @Test
    public void customerServiceShowsContactsFaqAndTakesFeedback() throws Exception {
        // A version is stored first, so this start is not a first start like the one the
        // install-report test needs.
        SpUtils.put(app, "app_old_version", "2.3.1");
        ConsultActivity consult = openConsult().get();
        TabLayout tabs = consult.findViewById(R.id.tab);
        // The FAQ tabs come from the server, so the test waits for at least one.
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() > 0));
        assertEquals("课程问题", tabs.getTabAt(0).getText().toString());
        ShadowLooper.idleMainLooper();

        AppScreens.tap(consult.findViewById(R.id.phone));
        // The phone button starts a dial intent with the service number instead of placing a call.
        Intent dial = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        ListView faq = consult.findViewById(R.id.faq_lv);
        assertTrue(AppScreens.visibleTexts(faq).contains("购买的课程在哪里看？"));
        // Clicking the first FAQ row opens FAQActivity, whose WebView loads that question's page.
        faq.performItemClick(faq.getChildAt(0), 0, 0);
        FAQActivity answer = AppScreens.follow(consult, FAQActivity.class);
        assertEquals("http://files.example/html/faq1.html",
                shadowOf((WebView) answer.findViewById(R.id.faq_wv)).getLastLoadedUrl());

        ((EditText) consult.findViewById(R.id.feedback_et)).setText("希望增加夜间模式");
        AppScreens.tap(consult.findViewById(R.id.submit));
        // Accepted feedback finishes the consult screen and shows the success toast.
        assertTrue(AppScreens.waitFor(consult::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartOfALoggedInUserReportsTheInstall() throws Exception {
        LoginActivity login = AppScreens.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_pwd)).setText("123456");
        AppScreens.tap(login.findViewById(R.id.login));
        assertTrue(AppScreens.waitFor(login::isFinishing));
        // Login alone stores no version, so the stored value is still empty.
        assertEquals("", SpUtils.get(app, "app_old_version"));

        AppScreens.open(MainActivity.class);
        // Only opening MainActivity, signed in and on a first start, stores the version once the
        // install report is done.
        assertTrue(AppScreens.waitFor(() -> "2.3.1".equals(SpUtils.get(app, "app_old_version"))));
    }

    @Test
    public void studyPlanIsMadeAndShown() {
        MyPlanActivity plan = AppScreens.open(MyPlanActivity.class);
        AppScreens.tap(plan.findViewById(R.id.paln_start));
        MyPlanMakeActivity make = AppScreens.follow(plan, MyPlanMakeActivity.class);
        TextView info = make.findViewById(R.id.plan_info_tv);
        assertEquals("暂无学习计划", info.getText().toString());

        AppScreens.tap(make.findViewById(R.id.plan_info_make));
        AppScreens.tap(make.findViewById(R.id.job_rb2));
        // The label is read from the radio button itself, so the check does not rest on its
        // wording.
        String job = ((RadioButton) make.findViewById(R.id.job_rb2)).getText().toString();
        AppScreens.tap(make.findViewById(R.id.trade_rb1));
        AppScreens.tap(make.findViewById(R.id.interest_rb1));
        ((EditText) make.findViewById(R.id.make_et)).setText("三个月通过初级会计");
        AppScreens.tap(make.findViewById(R.id.plan_submit));

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String shown = ((TextView) make.findViewById(R.id.plan_info_tv)).getText().toString();
        assertTrue(shown, shown.startsWith("职业：" + job));
        assertTrue(shown, shown.endsWith("目标：三个月通过初级会计"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptyFeedbackAndMissingQqAreRefused() throws Exception {
        ActivityController<ConsultActivity> screen = openConsult();
        ConsultActivity consult = screen.get();
        // Empty feedback is refused with a toast and the screen stays open.
        AppScreens.tap(consult.findViewById(R.id.submit));
        assertEquals("未输入任何内容", ShadowToast.getTextOfLatestToast());
        assertFalse(consult.isFinishing());

        // Waits until the QQ contact from the server is stored; with no QQ installed under
        // Robolectric, the service tap must refuse.
        assertTrue(AppScreens.waitFor(() -> SpUtils.getString(app, "consultQQ") != null));
        AppScreens.tap(consult.findViewById(R.id.service));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        // Turned, the screen is built again with its questions.
        ConsultActivity turned = screen.recreate().get();
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(turned.findViewById(R.id.faq_lv)).contains("购买的课程在哪里看？")));
    }

    @Test
    public void planNeedsEveryChoice() {
        MyPlanMakeActivity make = AppScreens.open(MyPlanMakeActivity.class);
        AppScreens.tap(make.findViewById(R.id.plan_info_make));
        // Only a job is chosen; with trade and interest missing, submit is refused and no plan is
        // stored.
        AppScreens.tap(make.findViewById(R.id.job_rb1));
        AppScreens.tap(make.findViewById(R.id.plan_submit));
        assertEquals("请选择职业、行业和兴趣", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.get(app, "myPlan"));
    }

    /**
     * Reached the way a user does: the mine tab, then its consult entry.
     */
    private ActivityController<ConsultActivity> openConsult() {
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.mine_consult));
        return AppScreens.followController(main, ConsultActivity.class);
    }
}
