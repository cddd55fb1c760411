// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.Message.
package io.rong.imlib.model;

/**
 * A message in a conversation: its target (user or room id), type and body.
 */
public class Message {

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;

    /**
     * Unlike the SDK, keeps no sender, message id or sent time.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }
}
