// Stand-in for RongCloud IMLib 2.x: io.rong.message.TextMessage.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A plain text message. Its extra string is never set here (no other client sends one).
 */
public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    /**
     * Always null here; the SDK returns the extra set with setExtra.
     */
    public String getExtra() {
        return null;
    }
}
