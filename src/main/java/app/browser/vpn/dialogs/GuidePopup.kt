/*
 * Shows a centered guide popup over the VPN screen that cannot be cancelled, and tells the host
 * activity when it appears and disappears. Both buttons close it; the open button also posts a
 * guide request message, and autoConnect only adds an extra log entry.
 */
package app.browser.vpn.dialogs

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import anon.browser.protecc.app.R

import dalnerex.app.browser.ProVpnApplication
import dalnerex.app.browser.ui.VpnActivity

class GuidePopup(vpnAct: VpnActivity) : BasePopup(vpnAct.getHostActivity()), View.OnClickListener {

    /**
     * Read only by the open button's click handling, so set it before the user can tap.
     */
    var autoConnect = false

    init {
        // set layout, gravity, background and cancelability
        builder = Popups.with(vpnAct.getHostActivity()).layout(LayoutSpec(R.layout.guide_layout))
            .gravity(Gravity.CENTER).background(R.color.trans).cancelable(false)
    }

    /**
     * The cast requires the host activity to be a VpnActivity; it is notified before the base
     * class dismisses.
     */
    override fun dismiss() {
        (activity as VpnActivity).hideGuide()
        super.dismiss()
    }

    override fun setClickListeners() {
        contentView.findViewById<ImageView>(R.id.guide_close).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.open_button).setOnClickListener(this)
    }

    override fun show() {
        (activity as VpnActivity).showGuide()
        super.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Close logs its event after dismissing.
            R.id.guide_close -> {
                dismiss()
                EventLogger.getInstance(ProVpnApplication.getInstance()).log("close_guide")
            }
            R.id.open_button -> {
                dismiss()
                ProVpnApplication.getInstance().sendMessage(R.id.msg_app_vpn_guide_request)
                if (autoConnect) {
                    EventLogger.getInstance(ProVpnApplication.getInstance()).log("start_connect_auto")
                }
            }
        }
    }
}
