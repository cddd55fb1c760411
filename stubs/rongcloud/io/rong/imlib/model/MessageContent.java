// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.MessageContent.
package io.rong.imlib.model;

/**
 * Base of every message body; carries the sender's attached user info and the mention info.
 */
public abstract class MessageContent {

    /**
     * No encode or Parcel support, unlike the SDK's MessageContent.
     */
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
