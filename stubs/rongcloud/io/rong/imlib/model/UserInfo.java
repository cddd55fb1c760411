// Stand-in for RongCloud IMLib 2.x: io.rong.imlib.model.UserInfo.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, display name and avatar address; only the name is kept.
 */
public class UserInfo {

    private String name;

    /**
     * Id and portrait are dropped; the SDK keeps them.
     */
    public UserInfo(String id, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
