package com.quaberio.kjjl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the stand-in server and the app from its manifest's
 * launcher, lets its own navigation run (splash, guide, main with its five tabs), taps as a user
 * would, and prints each screen's visible text and writes a PNG of it under target/screens/.
 * Not part of the test run (its sandbox draws for real, so it runs alone): -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user allows the permissions the splash screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first screen comes from the manifest's launcher Intent, so the run follows whatever
        // screen the app declares and not a fixed class.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        int n = 0;
        while (screen != null) {
            // One second of main-thread time lets delayed posts such as splash timers run before
            // the screen is shown and its next start is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The running number prefix keeps the PNG files sorted in the order the screens were
            // visited.
            show(screen, ++n + "-" + screen.getClass().getSimpleName());
            Banner guidePages = screen.findViewById(R.id.banner);
            if (guidePages != null) {
                // On the guide the user swipes to the last page and taps its enter text.
                guidePages.setCurrentItem(guidePages.getRealCount());
                ShadowLooper.idleMainLooper();
                show(screen, ++n + "-" + screen.getClass().getSimpleName() + "-last");
                screen.findViewById(R.id.title).performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that started nothing ends the walk, and that screen must be the main one:
            // the tab loop below looks up its radio buttons and fails on any other.
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        int[] tabs = {R.id.home_rb, R.id.learn_rb, R.id.question_rb, R.id.exercise_rb, R.id.mine_rb};
        for (int tab : tabs) {
            RadioButton button = screen.findViewById(tab);
            button.performClick();
            // Two seconds of wall-clock time, not one idle call, because tab data arrives from the
            // server on other threads and only reaches the main thread later.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            show(screen, ++n + "-tab-" + button.getText());
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        for (String text : AppScreens.visibleTexts(root)) {
            System.out.println("  " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // At least 1x1, because a zero width or height is not accepted for a bitmap, and a screen
        // that was never laid out reports zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
