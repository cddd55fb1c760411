// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.Conversation (its ConversationType only).
package io.rong.imlib.model;

/**
 * Conversation types; the name is the path segment of a conversation screen's uri.
 */
public class Conversation {

    /** The kinds of conversation the app uses. */
    public enum ConversationType {
        /**
         * Only two of the SDK's types; GROUP, DISCUSSION and SYSTEM do not exist here.
         */
        PRIVATE("private"),
        CHATROOM("chatroom");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
