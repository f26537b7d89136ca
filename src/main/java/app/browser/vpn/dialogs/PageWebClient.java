package app.browser.vpn.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dalnerex.base.app.AppHolder;

/**
 * Keeps the ad page's own navigation in it (redirects, links to its host, every link when clicks
 * come as new windows); any other link is the user's click on the ad: it opens outside the app's
 * ad and the Callback is told.
 */
public class PageWebClient extends WebViewClient {
    private final Callback callback;
    private boolean multiWindow;
    private String host;

    public PageWebClient(Callback callback) {
        this.callback = callback;
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String linkHost = request.getUrl().getHost();
        if (multiWindow || request.isRedirect() || !TextUtils.isEmpty(host) && linkHost != null && linkHost.endsWith(host)) {
            return false;
        }
        open(request.getUrl().toString());
        callback.onCallback();
        return true;
    }

    /** Opens an ad's link in the browser of the user's choice. */
    public static void open(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            AppHolder.getApp().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
