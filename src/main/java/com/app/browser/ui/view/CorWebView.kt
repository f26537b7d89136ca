/*
 * Sets up a WebView with JavaScript and DOM storage and forwards its client and chrome callbacks
 * to a BrowserController supplied after construction. Main-frame link loads are cancelled here and
 * passed to the controller, and low-memory calls reach it only while the view is attached to a
 * window.
 */
package com.app.browser.ui.view

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.vpn.dialogs.BrowserController

/**
 * The browser's web view: reports page progress, icon, history, custom views, window close, file
 * choosing and low memory to its BrowserController, and hands main-frame link clicks to it.
 */
class CorWebView(context: Context) : WebView(context) {
    /**
     * Must be set through setBrowserController before any callback or low-memory call fires, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: BrowserController

    private val memoryCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() = controller.onWebViewLowMemory()
    }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Subframe navigations such as iframes load in place; returning true for a
                // main-frame one stops this view from loading it itself.
                if (!request.isForMainFrame) return false
                controller.openLink(request.url.toString())
                return true
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                // Runs on every history update, so the controller can refresh its forward state
                // each time.
                controller.updateToolbarState(canGoForward())
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = controller.updateProgress(newProgress)
            override fun onReceivedIcon(view: WebView, icon: Bitmap) = controller.setFavicon(icon)
            override fun onShowCustomView(view: View, callback: CustomViewCallback) = controller.onShowCustomView(view, callback)
            override fun onHideCustomView() = controller.onHideCustomView()
            override fun onCloseWindow(window: WebView) = controller.onCloseWindow()
            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams,
            ): Boolean {
                controller.onFileChooser(filePathCallback)
                // Returning true means the app takes the request; the controller must then answer
                // filePathCallback, passing null to cancel.
                return true
            }
        }
    }

    fun setBrowserController(controller: BrowserController) {
        this.controller = controller
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the context holds the callbacks only
        // while the view is on screen.
        context.registerComponentCallbacks(memoryCallbacks)
    }

    override fun onDetachedFromWindow() {
        context.unregisterComponentCallbacks(memoryCallbacks)
        super.onDetachedFromWindow()
    }
}
