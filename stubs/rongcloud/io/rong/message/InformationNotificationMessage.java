// Stand-in for RongCloud IMLib 2.x: io.rong.message.InformationNotificationMessage.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A grey notice line in a conversation (for example "someone joined").
 */
public class InformationNotificationMessage extends MessageContent {

    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notice = new InformationNotificationMessage();
        notice.message = message;
        return notice;
    }

    public String getMessage() {
        return message;
    }
}
