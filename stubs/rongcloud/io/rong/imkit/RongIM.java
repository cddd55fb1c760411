// Stand-in for RongCloud IMKit 2.x: io.rong.imkit.RongIM, in-process (no IM server).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The IM kit: opens conversation screens through their {@code rong://} uri and passes the rest to
 * {@link RongIMClient}.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** Nothing to set up: the client lives in this process. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the private conversation with {@code targetId}: an ACTION_VIEW of
     * {@code rong://<package>/conversation/private?targetId=..&title=..}.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Whether sent messages carry the sender's user info. Nothing to switch here: the kit keeps no
     * current user, the caller sets the user info on each message it sends.
     */
    public void setMessageAttachedUserInfo(boolean state) {
    }
}
