/*
 * Shows one web page inside an activity: it reads a starting link from the launching intent, puts
 * a new CorWebView into the web_content frame, and wires the bottom toolbar, a popup menu, a
 * find-in-page bar and a URL/title field around it. initViews runs these steps in a fixed order.
 * parseIntentLink must set link before initWebView loads it, and the web view must exist before
 * the input, toolbar and find-bar listeners that use it are attached. The web view reports
 * progress, favicon and forward state back through the BrowserController methods, and app-wide
 * messages arrive through onMessageEvent. Every view lookup goes through getViewCached, which
 * keeps each view found by findViewById in viewCache.
 */
package com.app.browser.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu

import anon.browser.protecc.app.R

import com.app.browser.ui.view.CorWebView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import dalnerex.base.BaseActivity
import dalnerex.base.app.AppHolder

import app.browser.vpn.dialogs.BrowserController
import app.browser.vpn.dialogs.ColorIds
import app.browser.vpn.dialogs.LayoutIds
import app.browser.vpn.dialogs.LinkOpener
import app.browser.vpn.dialogs.MessageEvent
import app.browser.vpn.dialogs.SpStore
import app.browser.vpn.dialogs.TaskSign
import app.browser.vpn.dialogs.UrlCookiePolicy
import app.browser.vpn.dialogs.ViewIds

/**
 * Implements BrowserController so the web view created in initWebView can call back into this
 * activity; several of the controller hooks have empty bodies.
 */
open class WebContentUI : BaseActivity<AppHolder>(), BrowserController {

    /**
     * Maps a view id to the view found by getViewCached; entries are only ever added, never
     * removed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Set by parseIntentLink; it must be assigned before initWebView reads it, or the lateinit
     * access throws.
     */
    lateinit var link: String
    lateinit var webView: CorWebView
    /**
     * Holds the input field's original key listener, so initUrlInput can turn editing off by
     * setting a null listener and turn it back on when the field gains focus.
     */
    lateinit var listener: KeyListener

    companion object {}

    override fun getLayoutResId(): Int {
        return LayoutIds.web_content_ui
    }

    override fun getStatusBarColor(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag is assigned, not combined, so any other system UI flags on the decor view
            // are cleared; on API 23 and newer it gives dark status bar icons to match the white
            // colour returned.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        return ColorIds.white
    }

    override fun onEvent(code: Int, name: String) {
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {}
    override fun onHideCustomView() {}
    override fun onCloseWindow() {}
    override fun onFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {}
    override fun onWebViewLowMemory() {}

    override fun onMessageEvent(messageEvent: MessageEvent) {
        val code = messageEvent.getWhat()
        if (code == ViewIds.msg_behavior_hide) {
            // When the toolbar hides, the content keeps only a bottom inset equal to the toolbar
            // height; on show it gets a matching top inset too. For example, a 56 px toolbar gives
            // padding (0,0,0,56) on hide and (0,56,0,56) on show.
            getViewCached(ViewIds.web_content)!!.setPadding(
                0, 0, 0,
                getViewCached(ViewIds.toolbar_common)!!.getHeight()
            )
        } else if (code == ViewIds.msg_behavior_show) {
            getViewCached(ViewIds.web_content)!!.setPadding(
                0,
                getViewCached(ViewIds.toolbar_common)!!.height,
                0,
                getViewCached(ViewIds.toolbar_common)!!.height
            )
        } else if (code == ViewIds.msg_open_new_tab) {
            openUrlInTab(false, messageEvent.getData().toString())
        } else if (code == ViewIds.msg_open_new_background_tab) {
            openUrlInTab(true, messageEvent.getData().toString())
        } else if (code == ViewIds.msg_open_link) {
            webView.loadUrl(messageEvent.getData().toString())
        } else if (code == ViewIds.msg_copy_link) {
            // Copies the address the web view currently shows, not the message data; the popup
            // menu's copy_link item reaches this branch through app.sendMessage.
            val clipboard =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, webView.url)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(mContext, "copy to clipboard successfully.", Toast.LENGTH_LONG).show()
        } else if (code == ViewIds.msg_copy_link) {
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, webView.url)
            cm.setPrimaryClip(clip)
            Toast.makeText(mContext, "copy to clipboard successfully.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onTaskSign(corTaskSign: TaskSign) {}

    // Looks a view up by id once and keeps it for later calls
    open fun getViewCached(id: Int): View? {
        // Only views that are found get cached, so an absent id is looked up again on each call
        // and returns null; most callers apply !!, which turns a missing view into an exception.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initToolbarActions() {
        //底部回退
        getViewCached(ViewIds.iv_action_back)!!.setOnClickListener {
            // Back steps through the web view's history and closes the activity once no history is
            // left.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }

        //底部前进
        getViewCached(ViewIds.iv_action_forward)!!.setVisibility(View.GONE)
        // Forward starts hidden; updateToolbarState shows it when the page reports forward
        // history.
        getViewCached(ViewIds.iv_action_forward)!!.setOnClickListener {
            webView.goForward()
        }

        //底部主页面
        getViewCached(ViewIds.iv_action_home)!!.setOnClickListener{
            // Home and the page button both just finish the activity.
            finish()
        }

        getViewCached(ViewIds.iv_action_page)!!.setOnClickListener{
            closeActivity()
        }



        getViewCached(ViewIds.iv_action_refresh)!!.setOnClickListener {
            webView.reload();
        }

        getViewCached(ViewIds.iv_action_menu)!!.setOnClickListener {
            showMenu(it)
        }
    }

    fun showMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.web_menu, popup.menu)
        popup.show()
        // The listener is attached after show() but on the same call, before any tap can be
        // delivered. Returning true marks every item as handled, including ids not listed here.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.find_in_page -> {
                    // Find-in-page swaps the bottom toolbar for the find box and focuses its
                    // input; tv_find_done in initFindBar swaps them back.
                    getViewCached(ViewIds.layout_find_box)!!.setVisibility(View.VISIBLE)
                    getViewCached(ViewIds.layout_bottom_box)!!.setVisibility(View.GONE)
                    getViewCached(ViewIds.et_find_str)!!.requestFocus()
                }
                R.id.copy_link -> app.sendMessage(ViewIds.msg_copy_link)
            }
            true
        }
    }

    override fun updateToolbarState(canGoForward: Boolean) {
        // Forward and home share one slot, and exactly one of them is visible: forward when there
        // is forward history, home otherwise.
        if (canGoForward) {
            getViewCached(ViewIds.iv_action_forward)!!.setVisibility(View.VISIBLE)
            getViewCached(ViewIds.iv_action_home)!!.setVisibility(View.GONE)
        } else {
            getViewCached(ViewIds.iv_action_forward)!!.setVisibility(View.GONE)
            getViewCached(ViewIds.iv_action_home)!!.setVisibility(View.VISIBLE)
        }
    }

    override fun openLink(link: String) {
        LinkOpener(this, link).open()
    }

    fun initFindBar() {
        (getViewCached(ViewIds.et_find_str) as AppCompatEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                key: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val find: String = key.toString()
                // Each text change starts a new search over the whole page for the full current
                // text, not just the changed part.
                webView.findAllAsync(find)
                resetFindState()
            }

            override fun afterTextChanged(key: Editable) {}
        })

        getViewCached(ViewIds.tv_find_done)!!.setOnClickListener {
            getViewCached(ViewIds.layout_bottom_box)!!.setVisibility(View.VISIBLE)
            getViewCached(ViewIds.layout_find_box)!!.setVisibility(View.GONE)
        }

        getViewCached(ViewIds.iv_find_up)!!.setOnClickListener{
            // findNext(false) moves to the previous match, and findNext(true) to the next one.
            webView.findNext(false)
        }

        getViewCached(ViewIds.iv_find_next)!!.setOnClickListener{
            webView.findNext(true)
        }

        getViewCached(ViewIds.iv_find_clear)!!.setOnClickListener{
            (getViewCached(ViewIds.et_find_str) as AppCompatEditText).setText("")
        }

        // activeMatchOrdinal counts from zero, so one is added before display: ordinal 0 with 3
        // matches shows "1 of 3". The label updates on every report, whether or not counting is
        // done.
        webView.setFindListener { activeMatchOrdinal, numberOfMatches, isDoneCounting ->
            if (numberOfMatches > 0) {
                val status = (activeMatchOrdinal + 1).toString() + " of " + numberOfMatches
                (getViewCached(ViewIds.tv_find_number) as AppCompatTextView).setText(status)
                getViewCached(ViewIds.tv_find_number)!!.setVisibility(View.VISIBLE)
            } else {
                getViewCached(ViewIds.tv_find_number)!!.setVisibility(View.GONE)
            }
        }

    }

    fun resetFindState() {
    }

    fun openUrlInTab(background: Boolean, url: String?) {

    }

    override fun setFavicon(bitmap: Bitmap) {
        (getViewCached(ViewIds.iv_favicon)!! as AppCompatImageView).setImageBitmap(bitmap)
        getViewCached(ViewIds.iv_favicon)!!.setVisibility(View.VISIBLE)
    }

    public fun parseIntentLink() {
        // A missing extra becomes an empty link.
        link = intent.getStringExtra("EXTRA_LINK") ?: ""

        // Intent data is read only when the extra is non-empty. Data containing "set_default"
        // finishes the activity; other data replaces the extra as the link. finish only schedules
        // closing, so initViews still goes on to build the web view.
        if (!TextUtils.isEmpty(link)) {
            if (intent.getData() != null) {
                if (intent.getData().toString().contains("set_default")) {
                    finish()
                } else {
                    link = intent.getData().toString()
                }
            }
        }
    }

    public fun initUrlInput() {
        // The !! throws if the field has no key listener. Clearing it right after saving it makes
        // the field a display until it is focused.
        listener = (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).getKeyListener()!!

        (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setKeyListener(null)

        (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setEllipsize(TextUtils.TruncateAt.END)

        (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setOnEditorActionListener { v, actionId, event ->
            val url = v.getText().toString().trim { it <= ' ' }
            // The trimmed text is loaded as typed. Returning false lets the view's default
            // handling of the editor action still run.
            webView.loadUrl(url)
            false
        }
        (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // With no URL yet the field starts empty, as for a blank page.
                val url = webView.url ?: ""
                // On gaining focus, loading stops, editing is re-enabled, and the field shows the
                // current URL selected for replacement, or nothing for about:blank. On losing
                // focus, editing is disabled, and refreshUrlDisplay overwrites the title set just
                // before.
                webView.stopLoading()
                (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setKeyListener(listener)
                if (url.contains("about:blank")) {
                    (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setText("")
                } else {
                    (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setText(url)
                }
                (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).selectAll()
            } else {
                (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setKeyListener(null)
                (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setEllipsize(TextUtils.TruncateAt.END)

                (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setText(webView.getTitle())
                refreshUrlDisplay()
            }
        }

        // refreshUrlDisplay clears the field's focus, so every call, including those from
        // updateProgress, ends any editing in progress.
        refreshUrlDisplay()

        // initViews calls initToolbarActions after this method, and its listener on the same view
        // replaces this one; both reload the page.
        getViewCached(ViewIds.iv_action_refresh)!!.setOnClickListener {
            reloadPage()
        }
    }

    public fun initWebView() {

        (getViewCached(ViewIds.web_content)!! as FrameLayout).removeAllViews()

        // Any earlier web view is removed first, so the frame holds only this new instance.
        webView = CorWebView(mContext)

        (getViewCached(ViewIds.web_content)!! as FrameLayout).addView(webView, 0)

        webView.loadUrl(link)

        webView.setBrowserController(this)

    }

    public fun closeActivity() {
        finish()
    }

    public override fun updateProgress(i: Int) {
        // The stop-on-tap listener is set again on every progress report. The bar stays visible
        // below 100 and hides at 100, so 40 shows it and 100 hides it.
        getViewCached(ViewIds.web_progress_bar)!!.setOnClickListener {
            webView.stopLoading()
        }

        (getViewCached(ViewIds.web_progress_bar)!! as LinearProgressIndicator).setProgressCompat(i, true)

        refreshUrlDisplay()

        if (i < 100) {
            getViewCached(ViewIds.web_progress_bar)!!.setVisibility(View.VISIBLE)
        } else {
            getViewCached(ViewIds.web_progress_bar)!!.setVisibility(View.GONE)
        }
    }

    public fun reloadPage() {
        webView.reload()
    }

    override fun initViews() {
        // Order matters: link must be set before the web view loads it, and webView must exist
        // before the later steps attach listeners that use it.
        parseIntentLink()
        initWebView()
        initUrlInput()
        initToolbarActions()
        initFindBar()
    }

    public fun refreshUrlDisplay() {
        (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).clearFocus()
        val cookieManager = CookieManager.getInstance()
        // Nothing to show until the web view has a URL.
        val url = webView.url ?: return
        // URLs accepted by UrlCookiePolicy always have cookies enabled; for other URLs the
        // "sp_cookies" preference decides, defaulting to true. The cast throws if the stored value
        // is not a Boolean, and the getCookie results are not used.
        val isAuthPage = UrlCookiePolicy().isAllowed(url)
        if (!isAuthPage) {
            val result = SpStore.get("sp_cookies", true)
            if ((result as Boolean)) {
                cookieManager.setAcceptCookie(true)
                cookieManager.getCookie(url)
            } else {
                cookieManager.setAcceptCookie(false)
            }
        } else {
            cookieManager.setAcceptCookie(true)
            cookieManager.getCookie(url)
        }
        // The page title is preferred; a null or empty title falls back to the URL.
        val title = webView.getTitle()
        if (title != null && title.length > 0) {
            (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setText(title)
        } else {
            (getViewCached(ViewIds.tv_input) as MaterialAutoCompleteTextView).setText(url)
        }
    }

}
