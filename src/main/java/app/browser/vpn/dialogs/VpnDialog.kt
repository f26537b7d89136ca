package app.browser.vpn.dialogs

import android.app.Activity
import android.view.View

/**
 * A popup with show/hide hooks; dismiss() goes through onDismiss(), which closes it.
 */
open class VpnDialog(activity: Activity) : BasePopup(activity) {
    val view: View
        get() = contentView

    override fun show() {
        super.show()
        onShow()
    }

    override fun dismiss() = onDismiss()

    open fun onDismiss() {
        if (isShowing) {
            super.dismiss()
            onHide()
        }
    }

    open fun onShow() {}

    open fun onHide() {}
}
