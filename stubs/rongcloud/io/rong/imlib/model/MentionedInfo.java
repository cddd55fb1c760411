// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.MentionedInfo.
package io.rong.imlib.model;

import java.util.List;

/**
 * The "@ mention" part of a message: whom it mentions and the mention text.
 */
public class MentionedInfo {

    /** Whom a message mentions. */
    public enum MentionedType {
        NONE, ALL, PART
    }

    private MentionedType type;
    private List<String> mentionedUserIdList;
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
