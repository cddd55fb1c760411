package com.fenterex.app.librarycore.utils;

import android.app.Activity;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Quits the app: finishes every activity that {@link ActivityStack} holds (ActivityBase pushes
 * each one there) and ends the process.
 */
public class AppManager {
    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void exitApp() {
        for (Activity activity : stackedActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * ActivityStack keeps its stack private and offers no accessor, so it is read here by
     * reflection; an empty stack (nothing pushed yet) yields an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List<Activity> stackedActivities() {
        try {
            Field field = ActivityStack.class.getDeclaredField("activityStack");
            field.setAccessible(true);
            List<Activity> stack = (List<Activity>) field.get(null);
            return stack == null ? Collections.<Activity>emptyList() : stack;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
