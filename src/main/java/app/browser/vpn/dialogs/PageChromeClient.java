package app.browser.vpn.dialogs;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * With multiple windows on (multiWindow or a host), a window the ad page opens is the user's
 * click: its address opens outside and the Callback is told.
 */
public class PageChromeClient extends WebChromeClient {
    private final Callback callback;
    private boolean multiWindow;
    private String host;

    public PageChromeClient(Callback callback) {
        this.callback = callback;
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (!multiWindow && TextUtils.isEmpty(host)) return false;
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView w, String url, Bitmap favicon) {
                w.stopLoading();
                PageWebClient.open(url);
                callback.onCallback();
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
