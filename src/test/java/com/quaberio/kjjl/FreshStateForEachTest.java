package com.quaberio.kjjl;

import android.os.Looper;
import android.view.animation.AnimationUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Robolectric calls this before each test, in the test's sandbox. It clears what lives for the
 * whole process and Robolectric does not reset: requests of the earlier test still under way (their
 * replies would reach its screens on this test's main thread), EventBus's default bus, which still
 * holds the earlier tests' screens, ButterKnife's click guard, left closed when a test ended
 * before the message that opens it again ran, and the main thread's animation clock. The new bus hands a subscriber its sticky events in the order
 * of its method names, as on Android; the JVM lists methods in an order that changes from run to
 * run, and some screens rely on one sticky event arriving before another.
 */
public class FreshStateForEachTest implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Cancelled before the queue reset below, so no reply of an earlier test is posted to the
        // fresh queue.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // Null before the first test, when there is neither a queue to reset nor a clock to read.
        if (Looper.getMainLooper() != null) {
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
            // Read unlocked, the animation clock takes this test's time instead of the last one read
            // in an earlier test; animations would wait for that time, each frame moving the clock on.
            AnimationUtils.currentAnimationTimeMillis();
        }
        // EventBus consults its static subscriber-method cache before any index. Clearing it makes
        // every class go through the name-ordered index below.
        EventBus.clearCaches();
        // getDefault hands out this static field, so setting it swaps the bus every screen gets.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance",
                EventBus.builder().addIndex(FreshStateForEachTest::subscribersByName).build());
        if (Looper.getMainLooper() != null) {
            // The guard needs the main looper; before the first test there is none, nor any tap.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
    }

    private static SubscriberInfo subscribersByName(Class<?> type) {
        Method[] methods = type.getDeclaredMethods();
        // toString includes the parameter types, so overloads sharing a name still get a fixed
        // order.
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));
        List<SubscriberMethodInfo> found = new ArrayList<>();
        for (Method m : methods) {
            Subscribe s = m.getAnnotation(Subscribe.class);
            if (s != null && Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 1) {
                found.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0],
                        s.threadMode(), s.priority(), s.sticky()));
            }
        }
        // true makes EventBus ask this index again for the superclass.
        return new SimpleSubscriberInfo(type, true, found.toArray(new SubscriberMethodInfo[0]));
    }
}
