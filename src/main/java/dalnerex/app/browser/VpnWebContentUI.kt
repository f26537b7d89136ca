/*
 * Browser screen with a VPN toggle icon that drives the app-wide VpnManager. It shows the
 * connection state, a ring with the remaining connect time, and interstitial ads around connecting
 * and disconnecting. State changes arrive as msg_app_vpn_state_update and are drawn by
 * updateVpnState. On Connected, that method either waits up to 20 s for the CONNECTED interstitial
 * or opens LinkActivity at once. Tapping the icon shows a guide or disconnect dialog. A guide
 * request message runs the system VPN permission flow and then connects. While the screen is
 * resumed, a self-rescheduling 5 s message refreshes the ring and stops the service once the time
 * runs out.
 */
package dalnerex.app.browser

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import anon.browser.protecc.app.R
import com.app.browser.ui.WebContentUI
import com.dinuscxj.progressbar.CircleProgressBar
import com.galdetia.shadowsocks.Core
import com.galdetia.shadowsocks.bg.ServiceState
import dalnerex.app.browser.ui.VpnActivity
import dalnerex.base.app.AppHolder
import app.browser.vpn.dialogs.AdPlacement
import app.browser.vpn.dialogs.EventLogger
import app.browser.vpn.dialogs.GuidePopup
import app.browser.vpn.dialogs.MessageEvent
import app.browser.vpn.dialogs.ViewIds
import app.browser.vpn.dialogs.VpnConnectingDialog
import app.browser.vpn.dialogs.VpnDisconnectDialog

class VpnWebContentUI : WebContentUI(), VpnActivity {
    var disconnectDialog: VpnDisconnectDialog? = null
    var guideDialog: GuidePopup? = null

    override fun getLayoutResId(): Int {
        return R.layout.vpn_web_content_ui
    }

    override fun getViewCached(viewId: Int): View? {
        // Only non-null lookups are cached, so an id that is not found yet is searched again on
        // the next call.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun initViews() {
        super.initViews()
        // Both branches make the icon visible; only the drawable differs by connection state.
        if ((app as ProVpnApplication).isConnected()) {
            getViewCached(ViewIds.iv_vpn)!!.visibility = View.VISIBLE
            (getViewCached(ViewIds.iv_vpn) as AppCompatImageView).setImageResource(R.drawable.vpn_connected)
        } else {
            getViewCached(ViewIds.iv_vpn)!!.visibility = View.VISIBLE
            (getViewCached(ViewIds.iv_vpn) as AppCompatImageView).setImageResource(R.drawable.vpn_warning)
        }
        // Taps are logged, then passed to onToggleVpn.
        getViewCached(ViewIds.iv_vpn)!!.setOnClickListener { view: View ->
            onToggleClicked(view)
        }
    }

    fun onToggleClicked(view: View) {
        EventLogger.getInstance(ProVpnApplication.getInstance()).log("web_toggle_sign")
        onToggleVpn()
    }

    /**
     * Starts true and follows onStart/onStop, so guide requests are honoured only while the screen
     * is started.
     */
    var started = true
    public override fun onStart() {
        super.onStart()
        started = true
    }

    public override fun onStop() {
        super.onStop()
        started = false
    }

    override fun onStatusChanged(what: Int) {
        when (what) {
            R.id.msg_app_vpn_countdown -> {
                updateVpnProgress()
                // Reschedules itself every 5 s; onPause removes it and onResume restarts it.
                sendDelayedMessage(5_000L, R.id.msg_app_vpn_countdown)
            }
            R.id.msg_app_connected_wait_ad -> {
                // No loaded or failed event came within 20 s: handled as when all ads failed.
                if ((app as ProVpnApplication).isConnected()) {
                    onEvent(R.id.msg_ad_interstitial_all_failed, AdPlacement.CONNECTED.getKey())
                }
            }
        }
    }

    /**
     * Holds the state seen at the end of the last updateVpnState call. It is used to show the
     * connecting dialog only on entering Connecting, and to block toggles while a change is in
     * progress.
     */
    var vpnState: ServiceState = ServiceState.Idle
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.getWhat()) {
            R.id.msg_app_vpn_state_update -> {
                updateVpnState()
            }
            R.id.msg_app_vpn_guide_request -> {
                if (started) {
                    requestVpnPermission()
                }
            }
            R.id.msg_app_vpn_disconnect_request -> {
                if ((app as ProVpnApplication).isConnected()) {
                    // With the DISCONNECTED ad loaded, the VPN stays up until that ad's closed
                    // event calls disconnectVpn. Without it, LinkActivity opens and the VPN
                    // disconnects immediately.
                    if (AdPlacement.DISCONNECTED.isLoaded()) {
                        val intent = Intent(this, LinkActivity::class.java)
                        intent.putExtra("WITH_IN", true)
                        intent.putExtra("WITH_STATE", 1)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, LinkActivity::class.java)
                        intent.putExtra("WITH_IN", false)
                        intent.putExtra("WITH_STATE", 1)
                        startActivity(intent)
                        disconnectVpn()
                    }
                }
            }
        }
    }

    var connectingDialog: VpnConnectingDialog? = null
    /**
     * Set when LinkActivity has already been opened after an all-failed result, so that one later
     * CONNECTED loaded event is swallowed.
     */
    var skipNextConnectAd = false
    override fun onEvent(eventType: Int, sceneName: String) {
        when (eventType) {
            R.id.msg_ad_interstitial_loaded -> {
                if (sceneName == AdPlacement.CONNECTED.getKey()) {
                    // Set after the all-failed case or the 20 s wait has already opened
                    // LinkActivity. One late loaded event is swallowed so LinkActivity is not
                    // opened twice.
                    if (skipNextConnectAd) {
                        skipNextConnectAd = false
                    } else {
                        // Cancels the pending 20 s timeout, because the ad arrived in time.
                        removeMessage(R.id.msg_app_connected_wait_ad)
                        val intent = Intent(this, LinkActivity::class.java)
                        intent.putExtra("WITH_IN", true)
                        intent.putExtra("WITH_STATE", 0)
                        startActivity(intent)
                        connectingDialog?.dismiss()
                    }
                }
            }
            R.id.msg_ad_interstitial_all_failed -> {
                if (sceneName == AdPlacement.CONNECTED.getKey()) {
                    removeMessage(R.id.msg_app_connected_wait_ad)
                    // Replaces this activity's own intent with one for LinkActivity before
                    // launching it; WITH_STATE is not set on this path.
                    setIntent(Intent(this, LinkActivity::class.java))
                    getIntent().putExtra("WITH_IN", false)
                    startActivity(getIntent())
                    connectingDialog?.dismiss()
                    connectingDialog = null
                    skipNextConnectAd = true
                }
            }
            R.id.msg_ad_interstitial_closed -> {
                if (sceneName == AdPlacement.DISCONNECTED.getKey()) {
                    // Cancels the pending delayed-disconnect action so the disconnect runs only
                    // here.
                    removeMessage(R.id.action_delay_for_disconnected)
                    disconnectVpn()
                }
            }
        }
    }

    fun showConnectingDialog() {
        // Reuses the existing dialog. Idle, all-failed and no-ad paths set the field to null, so
        // the next connect builds a new one.
        if (connectingDialog == null) {
            connectingDialog = VpnConnectingDialog(this)
        }
        connectingDialog?.show()
    }

    override fun getHostActivity(): Activity {
        return this
    }

    override fun onHostShow() {

    }

    override fun onHostHide() {

    }

    fun updateVpnState() {
        when ((app as ProVpnApplication).vpnManager.getState()) {
            ServiceState.Idle -> {
                getViewCached(ViewIds.loadingView)!!.visibility = View.INVISIBLE
                getViewCached(ViewIds.iv_vpn)!!.visibility = View.VISIBLE
                (getViewCached(ViewIds.iv_vpn) as AppCompatImageView).setImageResource(R.drawable.vpn_warning)
                connectingDialog?.dismiss()
                connectingDialog = null
                updateVpnProgress()
            }
            ServiceState.Connecting -> {
                getViewCached(ViewIds.loadingView)!!.visibility = View.VISIBLE
                getViewCached(ViewIds.iv_vpn)!!.visibility = View.INVISIBLE
                // Repeated Connecting updates do not show the dialog again.
                if (vpnState != ServiceState.Connecting) {
                    showConnectingDialog()
                }
            }
            ServiceState.Connected -> {
                getViewCached(ViewIds.loadingView)!!.visibility = View.INVISIBLE
                getViewCached(ViewIds.iv_vpn)!!.visibility = View.VISIBLE
                (getViewCached(ViewIds.iv_vpn) as AppCompatImageView).setImageResource(R.drawable.vpn_connected)
                // When load(false) returns true, the screen waits up to 20 s for a loaded or
                // all-failed event. The skip flag is reset first so that the next loaded event is
                // honoured.
                if (AdPlacement.CONNECTED.load(false)) {
                    skipNextConnectAd = false
                    sendDelayedMessage(20000L, R.id.msg_app_connected_wait_ad)
                } else {
                    connectingDialog?.dismiss()
                    connectingDialog = null
                    // No CONNECTED ad is available, so LinkActivity opens at once.
                    setIntent(Intent(this, LinkActivity::class.java))
                    startActivity(getIntent())
                }
            }
            else -> {
            }
        }
        // Stores the state for the transition checks on the next update and in onToggleVpn.
        vpnState = (app as ProVpnApplication).vpnManager.getState()
    }

    companion object {
        fun launch(link: String) {
            val webContent = Intent(AppHolder.getApp(), VpnWebContentUI::class.java)
            // NEW_TASK is required because the start comes from the application context, not an
            // activity.
            webContent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            webContent.putExtra("EXTRA_LINK", link)
            AppHolder.getApp().startActivity(webContent)
        }
    }

    fun requestVpnPermission() {
        prepareVpnService()
    }

    fun prepareVpnService() {
        EventLogger.getInstance(ProVpnApplication.getInstance()).log("start_connect")
        // VpnService.prepare returns an intent when user consent is still needed. If it returns
        // null, consent exists, so the result handler is called directly with request code 1 and
        // RESULT_OK.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            startActivityForResult(intent, 1)
        } else {
            onActivityResult(1, Activity.RESULT_OK, null)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK connects; a denied consent does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onVpnPermissionGranted()
        }
    }

    fun onVpnPermissionGranted() {
        EventLogger.getInstance(ProVpnApplication.getInstance()).log("start_connect")
        (app as ProVpnApplication).vpnManager.connect()
    }

    fun disconnectVpn() {
        EventLogger.getInstance(ProVpnApplication.getInstance()).log("disconnect_down")
        (app as ProVpnApplication).vpnManager.disconnect()
    }

    public override fun onPause() {
        super.onPause()
        removeMessage(R.id.msg_app_vpn_countdown)
    }

    public override fun onResume() {
        super.onResume()
        updateVpnProgress()
        sendDelayedMessage(5_000L, R.id.msg_app_vpn_countdown)
    }

    fun updateVpnProgress() {
        if ((app as ProVpnApplication).isConnected()) {
            getViewCached(ViewIds.vpn_progress)!!.visibility = View.VISIBLE
            (getViewCached(ViewIds.vpn_progress) as CircleProgressBar).setProgressFormatter(null)

            // Remaining and total are both in ms: with 60 minutes stored (3,600,000 ms) and
            // 900,000 ms left, the ring shows 25.
            val remaining = (app as ProVpnApplication).getPrefManager().getConnectExpireTime() - System.currentTimeMillis()

            val total = (app as ProVpnApplication).getPrefManager().getConnectMinutes() * 60 * 1000L
            // Once the time is used up, the ring is set to 0 and the VPN service is stopped from
            // here, even without an expire message.
            if (remaining <= 0) {
                (getViewCached(ViewIds.vpn_progress) as CircleProgressBar).progress = 0
                Core.stopService()
            } else {
                // With no stored minute total, the ring keeps its last value instead of dividing
                // by zero.
                if (total == 0L) {
                    return
                }
                (getViewCached(ViewIds.vpn_progress) as CircleProgressBar).max = 100
                (getViewCached(ViewIds.vpn_progress) as CircleProgressBar).progress =
                    (100f * (remaining / total.toFloat())).toInt()
            }
            return
        } else {
            getViewCached(ViewIds.vpn_progress)!!.visibility = View.INVISIBLE
        }
    }

    fun onToggleVpn() {
        // Ignored while a connect or disconnect is in progress.
        if (vpnState != ServiceState.Connecting && vpnState != ServiceState.Stopping) {
            if ((app as ProVpnApplication).isConnected()) {
                showDisconnectDialog()
            } else {
                showGuideDialog()
            }
        }
    }

    fun showDisconnectDialog() {
        // Dismisses any open instance first, so only one disconnect dialog is shown.
        disconnectDialog?.dismiss()
        disconnectDialog = VpnDisconnectDialog(this)
        disconnectDialog?.show()
    }

    fun showGuideDialog() {
        // Same single-instance rule as the disconnect dialog.
        guideDialog?.dismiss()
        guideDialog = GuidePopup(this)
        guideDialog?.show()
    }

}
