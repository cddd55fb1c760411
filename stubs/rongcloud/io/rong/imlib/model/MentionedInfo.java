// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.MentionedInfo.
package io.rong.imlib.model;

import java.util.List;

/**
 * The "@ mention" part of a message; only its mention text is kept.
 */
public class MentionedInfo {

    /** Whom a message mentions. */
    public enum MentionedType {
        NONE
    }

    private String mentionedContent;

    /**
     * Type and user ids are dropped; the SDK keeps both.
     */
    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.mentionedContent = mentionedContent;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
