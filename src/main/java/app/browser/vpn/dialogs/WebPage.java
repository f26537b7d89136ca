/*
 * Wraps a lazily created WebView as a page that loads a fixed URL and reports visibility and
 * in-page actions to an optional listener. Host and multi-window values are read by configure only
 * when the view is first built, so they must be set before the first getView call. release
 * destroys the view and drops the listener, and a later getView builds a fresh WebView and reloads
 * the URL.
 */
package app.browser.vpn.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import dalnerex.base.app.AppHolder;

public class WebPage extends BasePage {
    public String name;

    public WebView webView;
    public String url;
    public PageListener listener;
    public String host;
    public boolean multiWindow;

    /**
     * Host starts null and multi-window off, so multiple-window support stays unset unless a
     * setter runs before the view is built.
     */
    public WebPage(String name, String url) {
        this.name = name;
        this.url = url;
        this.multiWindow = false;
        this.host = null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public String getType() {
        return "direct";
    }

    @Override
    public void release() {
        // The null check keeps repeated release calls harmless, and clearing the field lets
        // getView build a new view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        listener = null;
    }

    @Override
    public View getView() {
        // The view is created only on the first call, using the application context, and later
        // calls return the same instance until release.
        if (webView == null) {
            webView = new WebView(AppHolder.getApp());
            configure(webView);
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (listener != null) {
            listener.onPageVisible(this);
        }
    }

    @Override
    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public final void configure(WebView webView) {
        // The callback reads the listener field at call time, so a listener set after the view
        // exists still gets actions, and none are sent after release.
        PageWebClient webClient = new PageWebClient(new Callback() {
            @Override
            public void onCallback() {
                if (listener != null) {
                    listener.onPageAction(WebPage.this);
                }
            }
        });

        webClient.setMultiWindow(multiWindow);
        webClient.setHost(host);
        webView.setWebViewClient(webClient);

        PageChromeClient chromeClient = new PageChromeClient(new Callback() {
            @Override
            public void onCallback() {
                if (listener != null) {
                    listener.onPageAction(WebPage.this);
                }
            }
        });

        chromeClient.setMultiWindow(multiWindow);
        chromeClient.setHost(host);
        webView.setWebChromeClient(chromeClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // File URLs may not read other file URLs or other origins, even though general file access
        // is turned on below.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The database uses the app's cache directory.
        String cachePath = AppHolder.getApp().getCacheDir().getAbsolutePath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabasePath(cachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);

        // For example, host null and multiWindow false leave the setting untouched, while any
        // non-empty host turns it on.
        if (!TextUtils.isEmpty(host) || multiWindow) {
            webSettings.setSupportMultipleWindows(true);
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }
}
