package com.quaberio.kjjl.livechat;

import android.content.Context;
import android.os.Handler;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrapper over the RongCloud chat room of the live screen. It keeps the current user and
 * room, and hands every event to the registered Handlers as an android.os.Message:
 * {@link #MESSAGE_ARRIVED} and {@link #MESSAGE_SENT} carry the MessageContent in obj,
 * {@link #MESSAGE_SEND_ERROR} carries the RongCloud error code in arg1 (23408 muted, 23409
 * kicked) and the content in obj. The connection itself is opened with the user's token by the
 * chat room screen (RongIMClient.connect).
 */
public class ChatManager {

    /**
     * Values of android.os.Message.what. They are private, so handlers outside this class match
     * the raw numbers 0, 1 and -1.
     */
    private static final int MESSAGE_ARRIVED = 0;
    private static final int MESSAGE_SENT = 1;
    private static final int MESSAGE_SEND_ERROR = -1;

    /**
     * Handlers are notified in registration order; a Handler added twice gets every event twice,
     * and one remove drops only one copy.
     */
    private static final List<Handler> eventHandlers = new ArrayList<>();
    private static UserInfo currentUser;
    private static String currentRoomId;

    /**
     * Listens for incoming messages; those of the joined room reach the Handlers.
     */
    public static void init(Context context) {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Messages of other conversations are dropped. After quitChatRoom the room id is
                // null, so no message matches.
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                        && message.getTargetId().equals(currentRoomId)) {
                    handleEvent(MESSAGE_ARRIVED, 0, message.getContent());
                }
                return false;
            }
        });
    }

    /**
     * Sets the user whose name and avatar go with the messages sent from now on.
     */
    public static void connect(UserInfo userInfo) {
        // Opens no connection; it only records the user.
        setUserInfo(userInfo);
    }

    /**
     * Sets the user whose name and avatar go with the messages sent from now on.
     */
    public static void setUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public static void addEventHandler(Handler handler) {
        eventHandlers.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    /**
     * Joins a chat room, receiving its last defMessageCount messages as MESSAGE_ARRIVED events.
     */
    public static void joinChatRoom(String roomId, int defMessageCount,
                                    RongIMClient.OperationCallback callback) {
        // Set before joining so that the history messages delivered during the join already pass
        // the room filter in init.
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    /**
     * Leaves the joined chat room; later messages of it are no longer handed on.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        // Cleared before the SDK call, so nothing from the room is handed on while leaving; the
        // saved id still tells the SDK which room to quit.
        String roomId = currentRoomId;
        currentRoomId = null;
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /**
     * Sends content to the joined chat room with the current user attached. The send time (epoch
     * milliseconds) travels as the mention text, which is where the message rows read it.
     */
    public static void sendMessage(final MessageContent content) {
        // Changes the caller's content object itself; currentUser stays null until connect or
        // setUserInfo has run.
        content.setUserInfo(currentUser);
        // NONE mentions nobody; the mention text only carries the time, e.g. a send at
        // 1712345678901 ms carries "1712345678901".
        content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.NONE, null,
                String.valueOf(System.currentTimeMillis())));
        // The target is the room joined when the send starts.
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM,
                content);
        RongIMClient.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Handlers get the caller's content object, not the Message the SDK hands
                        // back.
                        handleEvent(MESSAGE_SENT, 0, content);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // arg1 carries the numeric code, e.g. 23409, and obj the content that
                        // failed.
                        handleEvent(MESSAGE_SEND_ERROR, errorCode.getValue(), content);
                    }
                });
    }

    private static void handleEvent(int what, int arg1, Object obj) {
        // Iterates over a copy so that adding or removing a Handler cannot disturb the loop.
        for (Handler handler : new ArrayList<>(eventHandlers)) {
            // Each Handler runs the event later on its own Looper thread, not inside this call;
            // arg2 is always 0.
            android.os.Message.obtain(handler, what, arg1, 0, obj).sendToTarget();
        }
    }
}
