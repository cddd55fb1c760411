package com.fenterex.app.librarycore.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenterex.app.librarycore.BaseApplication;

/**
 * Ends the signed-in session when the server says it is no longer valid (the caller has cleared
 * the login flag): shows the server's message and opens the app's login screen. The login screen
 * is named by class name so this library does not depend on the app's classes.
 */
public class SessionManager {
    private static final String LOGIN_ACTIVITY = "com.quaberio.kjjl.view.activity.LoginActivity";

    private static SessionManager instance;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * @param reason  the server's result code (3: session expired)
     * @param message the server's message, shown to the user when not empty
     */
    public void logout(int reason, String message) {
        // The application context is used, so this works without any activity on screen.
        Context context = BaseApplication.getInstance();
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent();
        // The class is resolved only at run time, so a renamed login activity fails only when it
        // is started.
        intent.setClassName(context, LOGIN_ACTIVITY);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
