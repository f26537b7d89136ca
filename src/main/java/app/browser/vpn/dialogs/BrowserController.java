/*
 * Every method returns void, so the web view's side only notifies the screen. updateToolbarState
 * carries just whether the view can go forward. onFileChooser passes the callback that must
 * receive the chosen files.
 */
package app.browser.vpn.dialogs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The browser screen as its web view reports to it.
 */
public interface BrowserController {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onCloseWindow();

    void onFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onWebViewLowMemory();

    void updateToolbarState(boolean canGoForward);

    void openLink(String link);

    void setFavicon(Bitmap bitmap);

    void updateProgress(int progress);
}
