/*
 * Asks the user to confirm a VPN disconnect in a centered dialog that cannot be cancelled. Showing
 * the dialog wires its close and open buttons and fills in the remaining connection time. Both
 * buttons dismiss the dialog, and the open button then posts a disconnect request message to the
 * application. Hiding notifies the VpnActivity.
 */
package app.browser.vpn.dialogs

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anon.browser.protecc.app.R
import dalnerex.app.browser.ProVpnApplication
import dalnerex.app.browser.ui.VpnActivity

class VpnDisconnectDialog(vpnAct: VpnActivity) : VpnDialog(vpnAct.getHostActivity()), View.OnClickListener {
    override fun onDismiss() {
        (activity as VpnActivity).onConnectingDismissed()
        super.onDismiss()
    }

    init {
        builder = DialogBuilder.create(vpnAct.getHostActivity())
                .layout(DialogLayout(R.layout.disconnect_dialog))
                .gravity(Gravity.CENTER)
                .backgroundColor(R.color.trans)
                .cancelable(false)
    }

    override fun onShow() {
        view.findViewById<ImageView>(R.id.guide_close).setOnClickListener(this)
        view.findViewById<TextView>(R.id.open_button).setOnClickListener(this)

        updateTimeLeft()
    }

    override fun onHide() {
        // If the DISCONNECTED ad has not loaded by the time the dialog hides, that ad is disabled.
        if (!AdPlacement.DISCONNECTED.isLoaded())
            AdPlacement.DISCONNECTED.getAd().enable(false)

        (activity as VpnActivity).onDialogHidden()
        super.onHide()
    }

    fun updateTimeLeft()
    {
        val session = ProVpnApplication.getInstance().getPrefManager()
        // This is the remaining time in milliseconds. An expiry 5,000 ms in the past gives -5000,
        // which hides the label, while exactly zero still shows it.
        val timeLeft = session.getConnectExpireTime() - System.currentTimeMillis()
        if (timeLeft < 0L) {
            view.findViewById<TextView>(R.id.tv_time_left).visibility = View.INVISIBLE
        }
        else{
            view.findViewById<TextView>(R.id.tv_time_left).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_time_left).text = "incognito will be finish in ${TimeFormatter.formatRemaining(timeLeft)} min"
        }
    }

    override fun onClick(v: View) = when (v.id)
    {
        R.id.guide_close -> {
            // onDismiss also calls onConnectingDismissed on the activity before running the base
            // dismissal.
            onDismiss()
        }
        R.id.open_button -> {
            onDismiss()
            // The disconnect request is sent only after the dialog has been dismissed.
            ProVpnApplication.getInstance().sendMessage(R.id.msg_app_vpn_disconnect_request)
        }
        else -> {
        }
    }
}
