package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaberio.kjjl.view.activity.ActivityGuide;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.SplashActivity;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The start path as a user takes it: launcher, guide pages, then the five main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startServer() {
        StubServer.trustBySetting();
        StubServer.start();
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void launcherLeadsThroughGuideToTheFiveTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityGuide guide = follow(splash, ActivityGuide.class);

        Banner banner = guide.findViewById(R.id.banner);
        banner.setCurrentItem(banner.getRealCount());
        ShadowLooper.idleMainLooper();
        TextView enter = guide.findViewById(R.id.title);
        assertTrue(enter.isShown());
        enter.performClick();
        MainActivity main = follow(guide, MainActivity.class);

        ViewPager pages = main.findViewById(R.id.home_page);
        assertEquals(5, pages.getAdapter().getCount());
        ((RadioButton) main.findViewById(R.id.mine_rb)).performClick();
        assertEquals(4, pages.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.question_rb)).performClick();
        assertEquals(2, pages.getCurrentItem());
    }
}
