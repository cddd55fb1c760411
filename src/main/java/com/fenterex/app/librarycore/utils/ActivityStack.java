/*
 * Keeps a process-wide record of pushed activities, reached through a lazily created singleton,
 * both in a stack and in a map keyed by a shortened local class name. Each push first purges
 * finishing or destroyed activities from both collections and then records the new one, so stale
 * entries are dropped only when another activity is pushed.
 */
package com.fenterex.app.librarycore.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;

    private static Stack<Activity> activityStack;

    private static HashMap<String, Activity> activityMap;


    public ActivityStack() {
        activityMap = new HashMap<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Drops the first ten characters of the local class name, so a 14-character name keys by its
     * last 4; every name of ten characters or fewer gives the empty key, and such activities
     * replace one another in the map.
     */
    private String getActivityKey(Activity activity) {
        String localClassName = activity.getLocalClassName();
        return localClassName.length() > 10 ? localClassName.substring(10) : "";
    }

    public void push(Activity activity) {
        if (activityStack == null) activityStack = new Stack<>();
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old.isFinishing() || old.isDestroyed()) {
                iterator.remove();
                // Removes one map entry whose value is this activity, keeping the map in step with
                // the stack.
                activityMap.values().remove(old);
            }
        }
        activityStack.add(activity);
        String key = getActivityKey(activity); //去掉类名的前10个字符
        activityMap.put(key, activity);

    }
}
