package app.browser.vpn.dialogs

import com.android.billingclient.api.BillingClient

/** What the store tells the app: the subscription check's answer and the client's state. */
interface BillingListener {
    fun onSubscriptionChecked(isVip: Boolean)
    fun onBillingReady(billingClient: BillingClient)
    fun onBillingError(responseCode: Int)
    fun onBillingDisconnected()
    fun onPurchaseCanceled()
    fun onPurchaseFailed()
}

/** Connects to the billing client and asks it whether the user owns a subscription. */
object BillingHelper {
    private val client = BillingClient()
    private var listener: BillingListener? = null

    fun setBillingListener(listener: BillingListener) {
        this.listener = listener
    }

    /** productType is "subs" for subscriptions; the listener hears isVip = true when one is owned. */
    fun queryPurchases(productType: String) {
        client.startConnection {
            listener?.onBillingReady(client)
            client.queryPurchasesAsync(productType) { purchases -> listener?.onSubscriptionChecked(purchases.isNotEmpty()) }
        }
    }
}
