package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** What the tests and the start runner do as a user would: open screens, wait, read the text. */
public final class AppScreens {

    /** The screens open and follow built for the running test, oldest first. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppScreens() {
    }

    public static void startServer() {
        StubServer.trustBySetting();
        StubServer.start();
    }

    /** Opens the screen, kept for closeScreens. */
    public static <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /**
     * Lets the screen's timers run, then opens the screen it started, which must be the expected one;
     * kept for closeScreens.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /**
     * As follow, for a test that drives the screen's life itself (pause, resume): returns the kept controller.
     * A singleTask screen that is open already gets the Intent (onNewIntent) instead of a second copy, as on Android;
     * get() then gives the screen as it stands after the main thread ran (a recreated screen is a new instance).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        if (next.resolveActivityInfo(from.getPackageManager(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<?> open : OPENED) {
                if (open.get().getClass() == expected && !open.get().isFinishing()) {
                    ActivityController<T> brought = ((ActivityController<T>) open).newIntent(next);
                    ShadowLooper.idleMainLooper();
                    return brought;
                }
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        OPENED.add(controller);
        return controller.setup();
    }

    /** Keeps a screen that the test takes through its life itself, for closeScreens. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Destroys one kept screen now, as when the user leaves it. */
    public static void close(Activity screen) {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (OPENED.get(i).get() == screen) {
                OPENED.remove(i).pause().stop().destroy();
            }
        }
    }

    /** Destroys the kept screens that are finishing, newest first, as the system does, so they leave the EventBus. */
    public static void closeFinishedScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (OPENED.get(i).get().isFinishing()) {
                OPENED.remove(i).pause().stop().destroy();
            }
        }
    }

    /**
     * After a test: waits for the requests under way, then destroys the kept screens, newest first,
     * so that none of them hears the next test's events.
     */
    public static void closeScreens() throws Exception {
        waitFor(AppScreens::requestsDone);
        ShadowLooper.idleMainLooper();
        List<ActivityController<?>> screens = new ArrayList<>(OPENED);
        OPENED.clear();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /** True when no request of the app is under way. */
    public static boolean requestsDone() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** Taps the shown view below root that has the text. */
    public static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                tap(view);
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** A user's tap: the click, then the main thread runs what it posted. */
    public static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main thread until the condition holds (replies come from the server), at most 10 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return true;
    }

    /** The text of every shown TextView below the view, in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of every shown TextView of the screen, in screen order. */
    public static List<String> texts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    /** The texts of a list row as its adapter makes it (not yet on screen). */
    public static List<String> rowTexts(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        collectRow(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    private static void collectRow(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRow(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The position of the list's first row that shows the text. */
    public static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowTexts(list, i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + list.getAdapter().getCount() + " rows");
    }
}
