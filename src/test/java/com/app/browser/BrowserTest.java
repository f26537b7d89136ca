/*
 * Robolectric tests that drive VpnWebContentUI and SettingActivity through their views. open
 * starts the browser with an EXTRA_LINK intent, idles the main looper, keeps the web view and
 * commits the first address. commit adds the current address to the shadow's history, the list
 * back and forward walk here, so each new page must be committed before going back. The shadow
 * calls none of the WebViewClient or WebChromeClient callbacks, so the tests call them by hand to
 * reach the browser's reactions.
 */
package com.app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.browser.ui.view.CorWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.browser.vpn.dialogs.ViewIds;
import dalnerex.app.browser.SettingActivity;
import dalnerex.app.browser.VpnWebContentUI;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BrowserTest {
    private VpnWebContentUI browser;
    private CorWebView web;

    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VpnWebContentUI.class).putExtra("EXTRA_LINK", url);
        browser = Robolectric.buildActivity(VpnWebContentUI.class, intent).setup().get();
        // Idling runs anything the activity posted during setup before the web view is read.
        shadowOf(Looper.getMainLooper()).idle();
        web = browser.getWebView();
        commit();
    }

    private void commit() {
        shadowOf(web).pushEntryToHistory(web.getUrl());
    }

    private View view(int id) {
        return browser.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void menu(int item) {
        // menu opens the action menu, then clicks the item at that position in the latest popup's
        // ListView; here 0 is find in page and 1 copies the address.
        click(ViewIds.iv_action_menu);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    @Test
    public void browsesLikeAUser() {
        open("https://example.com");
        EditText input = (EditText) view(ViewIds.tv_input);
        assertEquals("https://example.com", input.getText().toString());
        // Calls the focus listener directly; once focused, the address field has a key listener
        // and so can be edited.
        input.getOnFocusChangeListener().onFocusChange(input, true);
        assertNotNull(input.getKeyListener());
        input.setText("https://example.org");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org", web.getUrl());
        // Commits the second page so history holds two entries for back and forward.
        commit();

        click(ViewIds.iv_action_back);
        assertEquals("https://example.com", web.getUrl());
        // The shadow does not report history changes, so the test calls doUpdateVisitedHistory to
        // make the browser refresh its buttons.
        client().doUpdateVisitedHistory(web, web.getUrl(), false);
        assertEquals(View.VISIBLE, view(ViewIds.iv_action_forward).getVisibility());
        // After going back, forward is shown and home is hidden.
        assertEquals(View.GONE, view(ViewIds.iv_action_home).getVisibility());
        click(ViewIds.iv_action_forward);
        client().doUpdateVisitedHistory(web, web.getUrl(), false);
        assertEquals("https://example.org", web.getUrl());
        // At the end of history forward is hidden again.
        assertEquals(View.GONE, view(ViewIds.iv_action_forward).getVisibility());

        click(ViewIds.iv_action_refresh);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Progress of 45 shows the bar; 100 hides it.
        chrome.onProgressChanged(web, 45);
        assertEquals(View.VISIBLE, view(ViewIds.web_progress_bar).getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, view(ViewIds.web_progress_bar).getVisibility());
        chrome.onReceivedIcon(web, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, view(ViewIds.iv_favicon).getVisibility());

        menu(0);
        assertEquals(View.VISIBLE, view(ViewIds.layout_find_box).getVisibility());
        assertEquals(View.GONE, view(ViewIds.layout_bottom_box).getVisibility());
        assertTrue(view(ViewIds.et_find_str).isFocused());
        ((EditText) view(ViewIds.et_find_str)).setText("a");
        // Reads the find listener the browser set on the web view, which the shadow keeps in its
        // mFindListener field.
        WebView.FindListener found = ReflectionHelpers.getField(web, "mFindListener");
        // Match index 0 of 3 shows as "1 of 3": the counter adds one to the index.
        found.onFindResultReceived(0, 3, true);
        TextView count = (TextView) view(ViewIds.tv_find_number);
        assertEquals("1 of 3", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        click(ViewIds.iv_find_up);
        click(ViewIds.iv_find_next);
        // Zero matches hide the counter.
        found.onFindResultReceived(0, 0, true);
        assertEquals(View.GONE, count.getVisibility());
        click(ViewIds.iv_find_clear);
        assertEquals("", ((EditText) view(ViewIds.et_find_str)).getText().toString());
        click(ViewIds.tv_find_done);
        assertEquals(View.GONE, view(ViewIds.layout_find_box).getVisibility());
        assertEquals(View.VISIBLE, view(ViewIds.layout_bottom_box).getVisibility());

        menu(1);
        ClipboardManager cm = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the address also shows a confirming toast.
        assertEquals("copy to clipboard successfully.", ShadowToast.getTextOfLatestToast());

        // The first back returns to the earlier page, so the screen stays; with no history left,
        // the second back finishes it.
        click(ViewIds.iv_action_back);
        assertFalse(browser.isFinishing());
        click(ViewIds.iv_action_back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void opensNoAddressWithoutALink() {
        browser = Robolectric.buildActivity(VpnWebContentUI.class).setup().get();
        assertEquals("", browser.getWebView().getUrl());
    }

    @Test
    public void cookiesOffInSettingsExceptForSignInPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat cookies = settings.findViewById(ViewIds.setting_cookies_toggle);
        // Cookies start on, and the click turns them off.
        assertTrue(cookies.isChecked());
        cookies.performClick();
        open("https://example.com");
        // With the setting off, a page opened afterwards does not accept cookies.
        assertFalse(CookieManager.getInstance().acceptCookie());
        browser.openLink("https://accounts.example.com/signin");
        // The browser reacts on progress, so this call is what turns cookies back on for the
        // sign-in address.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertEquals("https://accounts.example.com/signin", web.getUrl());
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    /**
     * A minimal request carrying only an address and the main-frame flag; it has no headers.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void linkClicksLoadWebPagesAndHandOtherSchemesOn() {
        open("https://example.com");
        // A sub-frame request returns false, leaving it to the web view, and the page address
        // stays the same.
        assertFalse(client().shouldOverrideUrlLoading(web, request("https://ads.example.net/frame", false)));
        assertEquals("https://example.com", web.getUrl());
        // A main-frame web link returns true, and the browser loads the address itself.
        assertTrue(client().shouldOverrideUrlLoading(web, request("https://example.com/next", true)));
        assertEquals("https://example.com/next", web.getUrl());
        // Any other scheme returns true and is handed to an ACTION_VIEW intent carrying the same
        // address.
        assertTrue(client().shouldOverrideUrlLoading(web, request("tel:123", true)));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:123", call.getDataString());
    }
}
