/*
 * Walks the app's start screens under Robolectric as a user would: each test opens SplashActivity
 * through AppScreens, follows the activity it starts next, and checks the screen it reaches. The
 * three paths are a first start through the guide into five tabs, permissions denied and then
 * granted in the app's settings, and a returning user sent straight to a filled home page.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.ActivityGuide;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.SplashActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The start path as a user takes it: launcher, guide pages, the five main tabs and the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Runs once for the whole class, so every test shares the one server AppScreens starts.
     */
    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    /**
     * Runs after each test, so activities left open by one test do not carry into the next.
     */
    @After
    public void closeScreens() throws Exception {
        AppScreens.closeScreens();
    }

    @Test
    public void launcherLeadsThroughGuideToTheFiveTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = AppScreens.open(SplashActivity.class);
        ActivityGuide guide = AppScreens.follow(splash, ActivityGuide.class);

        // The banner is moved to the index equal to its page count, and the main looper is idled
        // so the page change and its posted work finish before the enter view is checked.
        Banner banner = guide.findViewById(R.id.banner);
        banner.setCurrentItem(banner.getRealCount());
        ShadowLooper.idleMainLooper();
        TextView enter = guide.findViewById(R.id.title);
        // The click below only means something if the enter view is actually shown on this guide
        // page.
        assertTrue(enter.isShown());
        enter.performClick();
        MainActivity main = AppScreens.follow(guide, MainActivity.class);

        ViewPager pages = main.findViewById(R.id.home_page);
        // The tabs are clicked out of order, so each check proves that radio button's own page
        // index rather than one step on from the previous tab.
        assertEquals(5, pages.getAdapter().getCount());
        ((RadioButton) main.findViewById(R.id.mine_rb)).performClick();
        assertEquals(4, pages.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.question_rb)).performClick();
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void permissionsDeniedForGoodAreGrantedInTheSettingsAndTheStartGoesOn() {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SplashActivity splash = AppScreens.open(SplashActivity.class);
        // Calling the callback directly with both results denied plays the part of the user
        // refusing the system prompt; the confirm button of the dialog that follows opens the
        // settings.
        splash.onRequestPermissionsResult(0, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppScreens.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // The settings screen must be started for a result, since receiveResult below reaches the
        // splash only through that request.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The splash waits for the settings screen's result: a finished one would never get it.
        assertFalse(splash.isFinishing());

        // The permissions are granted before the result arrives, and the result is sent as
        // cancelled, so moving on to the guide cannot depend on RESULT_OK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppScreens.follow(splash, ActivityGuide.class);
    }

    @Test
    public void returningUserGoesStraightToHomeFilledFromTheServer() throws Exception {
        // These saved values make the splash skip the guide and open MainActivity directly, as the
        // follow below requires.
        SpUtils.put(RuntimeEnvironment.getApplication(), "app_old_version", "2.3.1");
        SpUtils.put(RuntimeEnvironment.getApplication(), "show_hanner", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = AppScreens.open(SplashActivity.class);
        MainActivity main = AppScreens.follow(splash, MainActivity.class);

        Banner banner = main.findViewById(R.id.home_banner);
        View home = main.findViewById(R.id.home_scroll).getRootView();
        // The home content arrives asynchronously, so the condition is polled until the banner has
        // three pages and all three texts are visible, rather than asserted once.
        assertTrue(AppScreens.waitFor(() -> banner.getRealCount() == 3
                && AppScreens.visibleTexts(home).containsAll(Arrays.asList(
                "初级会计考前直播", "初级会计实务精讲", "借贷记账法的记账规则是什么？"))));
    }
}
