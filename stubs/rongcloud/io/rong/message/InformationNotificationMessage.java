// Stand-in for RongCloud IMLib 2.x: io.rong.message.InformationNotificationMessage.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A grey notice line in a conversation (for example "someone joined"). Nothing here makes one
 * (no IM server sends notices), so it has no text.
 */
public class InformationNotificationMessage extends MessageContent {

    /**
     * Always null here; the SDK returns the notice text.
     */
    public String getMessage() {
        return null;
    }
}
