// Stand-in for RongCloud IMLib 2.x: io.rong.message.TextMessage.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A plain text message with an optional extra string.
 */
public class TextMessage extends MessageContent {

    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
