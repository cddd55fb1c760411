package app.common.session;

import android.content.Context;

/**
 * Session start-up hook: keeps the application context for the session.
 */
public class AppSession {
    private static Context appContext;

    /**
     * The application context is stored, so an activity passed in is not held statically.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
