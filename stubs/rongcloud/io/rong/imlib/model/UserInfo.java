// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.UserInfo.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, display name and avatar address.
 */
public class UserInfo {

    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.userId = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
