// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.IRongCallback (the send callback).
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Callbacks of the IM client.
 */
public interface IRongCallback {

    /** Progress of one sent message: stored, then delivered or failed. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
