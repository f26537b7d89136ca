/*
 * Shows a layout described by a Popups builder in an AppCompatDialog over an activity. The builder
 * must be assigned before the first show. That first show builds the dialog once from the
 * builder's layout, cancelable flag, background and gravity, and calls setClickListeners for
 * subclasses. Later calls reuse that dialog. DialogBuilder.create and Popups.with both just make a
 * new builder.
 */
package app.browser.vpn.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog

/**
 * A window over the activity showing the builder's layout.
 */
open class BasePopup(val activity: Activity) {
    lateinit var builder: Popups
    lateinit var contentView: View
    private var dialog: AppCompatDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    open fun show() {
        val window = dialog ?: AppCompatDialog(activity).also {
            // The FrameLayout parent lets the root's layout params be read without attaching it.
            // contentView is set only here, so reading it before the first show throws.
            contentView = LayoutInflater.from(activity).inflate(builder.layout.id, FrameLayout(activity), false)
            it.setContentView(contentView)
            it.setCancelable(builder.cancelable)
            it.window?.setBackgroundDrawableResource(builder.background)
            it.window?.setGravity(builder.gravity)
            setClickListeners()
            dialog = it
        }
        window.show()
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    open fun setClickListeners() {}
}

open class LayoutSpec(val id: Int)

class DialogLayout(id: Int) : LayoutSpec(id)

class Popups(val activity: Activity) {
    lateinit var layout: LayoutSpec
    var gravity = 0
    var background = 0
    var cancelable = true

    fun layout(layout: LayoutSpec) = apply { this.layout = layout }
    fun gravity(gravity: Int) = apply { this.gravity = gravity }
    fun background(colorRes: Int) = apply { background = colorRes }
    fun backgroundColor(colorRes: Int) = background(colorRes)
    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Popups(activity)
    }
}

object DialogBuilder {
    fun create(activity: Activity) = Popups(activity)
}
