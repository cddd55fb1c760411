// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.RongIMClient, in-process (no IM server).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM client, kept in this process: connecting with a non-empty token succeeds (the token names
 * the user), chat rooms and their message history live in memory. As with the real SDK, the
 * sender learns of its own message through the send callback only, not through the receive
 * listener; a member that joins later receives it with the room's history. Every callback runs on
 * the main thread.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    /** Messages of each room, oldest first. */
    private static final Map<String, List<Message>> ROOMS = new HashMap<>();

    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener onReceiveMessageListener;

    private String userId;
    private String joinedRoomId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects the user that the token names; an empty token is refused. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    callback.onTokenIncorrect();
                    return;
                }
                // The token itself becomes the user id, whereas the SDK gets the user id from its
                // server for the token.
                INSTANCE.userId = token;
                notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(token);
            }
        });
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /** Leaves the joined room and drops the connection. */
    public void disconnect() {
        post(new Runnable() {
            @Override
            public void run() {
                userId = null;
                joinedRoomId = null;
                notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    /**
     * Joins a room (leaving the one joined before) and receives its last messages: none for -1,
     * 10 for 0, otherwise up to the given count, at most 50.
     */
    public void joinChatRoom(final String roomId, final int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                joinedRoomId = roomId;
                List<Message> history = ROOMS.get(roomId);
                if (history == null) {
                    history = new ArrayList<>();
                    ROOMS.put(roomId, history);
                }
                callback.onSuccess();
                int count = defMessageCount == 0 ? 10 : Math.min(defMessageCount, 50);
                List<Message> last = new ArrayList<>(history.subList(Math.max(0, history.size() - Math.max(count, 0)), history.size()));
                for (int i = 0; i < last.size(); i++) {
                    deliver(last.get(i), last.size() - 1 - i);
                }
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (roomId == null || !roomId.equals(joinedRoomId)) {
                    callback.onError(ErrorCode.NOT_IN_CHATROOM);
                    return;
                }
                joinedRoomId = null;
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends a message to the chat room it targets: it is stored in the room and reported to the
     * send callback. The sender must be connected and in that room.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; in the SDK they set the offline push notice.
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(message, ErrorCode.IPC_DISCONNECT);
                    return;
                }
                if (joinedRoomId == null || !joinedRoomId.equals(message.getTargetId())) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                    return;
                }
                callback.onAttached(message);
                ROOMS.get(joinedRoomId).add(message);
                callback.onSuccess(message);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void deliver(Message message, int left) {
        if (onReceiveMessageListener != null) {
            onReceiveMessageListener.onReceived(message, left);
        }
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /** Result of {@link #connect}. */
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Result of an operation that returns nothing. */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** Receives the messages of the joined room. */
    public interface OnReceiveMessageListener {
        /** {@code left} is how many more messages of the same batch follow. */
        boolean onReceived(Message message, int left);
    }

    /** Told of every change of the connection. */
    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /** States of the connection. */
        enum ConnectionStatus {
            /**
             * Only three states; the SDK also reports others, such as CONNECTING and
             * NETWORK_UNAVAILABLE, which never come here.
             */
            CONNECTED(0, "Connect Success."),
            DISCONNECTED(2, "Disconnected"),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /** Why an operation failed. */
    public enum ErrorCode {
        IPC_DISCONNECT(-2),
        NOT_IN_CHATROOM(23406);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
