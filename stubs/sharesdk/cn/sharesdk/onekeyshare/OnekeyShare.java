// Stand-in for ShareSDK OnekeyShare: cn.sharesdk.onekeyshare.OnekeyShare.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * One-click share: collects what to share and shows the system share chooser (ACTION_SEND with
 * the title as subject and the text and link as text).
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;

    /** There is no platform sign-in here. */
    public void disableSSOWhenAuthorize() {
    }

    /** The chooser shares text only. */
    public void setImagePath(String imagePath) {
    }

    /** The chooser shares text only. */
    public void setImageUrl(String imageUrl) {
    }

    /** Only the QQ zone platform shows it. */
    public void setSite(String site) {
    }

    /** Only the QQ zone platform shows it. */
    public void setSiteUrl(String siteUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** No platform of the chooser takes a comment. */
    public void setComment(String comment) {
    }

    /** The system chooser reports no result. */
    public void setCallback(PlatformActionListener callback) {
    }

    /** Opens the system share chooser. */
    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, link == null ? text : text + " " + link);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
