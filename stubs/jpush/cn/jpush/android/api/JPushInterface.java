// Stand-in for JPush: cn.jpush.android.api.JPushInterface (its broadcast names only).
package cn.jpush.android.api;

/**
 * Names of the broadcasts JPush sends to the app and of their extras.
 */
public class JPushInterface {

    /** A custom (pass-through) message arrived. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The custom message's text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
}
