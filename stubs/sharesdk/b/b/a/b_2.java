// Stand-in for ShareSDK OnekeyShare: cn.sharesdk.onekeyshare.OnekeyShare, named as the minified callers name it.
package b.b.a;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.c_2;

/**
 * One-click share: collects what to share and shows the system share chooser (ACTION_SEND with
 * the title as subject and the text and link as text). Member letters are the minified names:
 * a() disableSSOWhenAuthorize, b setImagePath, c setImageUrl, d setSite, e setSiteUrl, f setText,
 * g setTitle, h setTitleUrl, i setUrl, a(String) setComment, a(c_2) setCallback, a(Context) show.
 */
public class b_2 {

    private String title;
    private String titleUrl;
    private String text;
    private String url;

    /** disableSSOWhenAuthorize: there is no platform sign-in here. */
    public void a() {
    }

    /** setImagePath: the chooser shares text only. */
    public void b(String imagePath) {
    }

    /** setImageUrl: the chooser shares text only. */
    public void c(String imageUrl) {
    }

    /** setSite: only the QQ zone platform shows it. */
    public void d(String site) {
    }

    /** setSiteUrl: only the QQ zone platform shows it. */
    public void e(String siteUrl) {
    }

    /** setText */
    public void f(String text) {
        this.text = text;
    }

    /** setTitle */
    public void g(String title) {
        this.title = title;
    }

    /** setTitleUrl */
    public void h(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /** setUrl */
    public void i(String url) {
        this.url = url;
    }

    /** setComment: no platform of the chooser takes a comment. */
    public void a(String comment) {
    }

    /** setCallback: the system chooser reports no result. */
    public void a(c_2 callback) {
    }

    /** show: opens the system share chooser. */
    public void a(Context context) {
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
