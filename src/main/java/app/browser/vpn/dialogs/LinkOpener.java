package app.browser.vpn.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import dalnerex.base.app.AppHolder;

/**
 * Opens a link: a web address in the browser (msg_open_link), any other scheme (tel:, mailto:,
 * market:...) in the app that handles it.
 */
public final class LinkOpener {
    private final Activity activity;
    private final String link;

    public LinkOpener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    public void open() {
        if (URLUtil.isNetworkUrl(link)) {
            AppHolder.getApp().sendMessage(ViewIds.msg_open_link, link);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
