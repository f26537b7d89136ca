/*
 * Shows the connecting layout as a centered dialog on a transparent background that cannot be
 * cancelled. Clicks and showing do nothing. Dismissing and hiding first call the matching callback
 * on the owning VpnActivity, then run the base behaviour.
 */
package app.browser.vpn.dialogs

import android.view.Gravity
import android.view.View
import anon.browser.protecc.app.R
import dalnerex.app.browser.ui.VpnActivity

class VpnConnectingDialog(vpnAct: VpnActivity) : VpnDialog(vpnAct.getHostActivity()), View.OnClickListener{
    override fun onDismiss() {
        (activity as VpnActivity).onConnectingDismissed()
        super.onDismiss()
    }

    override fun onClick(v: View) { }

    init {
        builder = DialogBuilder.create(vpnAct.getHostActivity())
                .layout(DialogLayout(R.layout.dialog_connecting))
                .gravity(Gravity.CENTER)
                .backgroundColor(R.color.trans)
                .cancelable(false)
    }

    override fun onShow() { }

    override fun onHide() {
        (activity as VpnActivity).onDialogHidden()
        super.onHide()
    }
}
