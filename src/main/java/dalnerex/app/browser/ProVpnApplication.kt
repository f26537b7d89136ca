/*
 * Application singleton that sets up the VPN, ads and billing at startup and keeps the stored
 * connection time budget in step with VPN state. Messages from the AppHolder base arrive in
 * onAppMessage and onAdEvent. A Connected state starts a countdown of the server's connect
 * minutes, and a reward ad extends it. An expire message stops the service, and an Idle state
 * clears the budget. Every budget read or write goes through getPrefManager, which throws until
 * createBeanManager has set mAppBeanManager. The config URL and VPN domain are rebuilt from
 * encoded text using getKeyOffset.
 */
package dalnerex.app.browser

import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import anon.browser.protecc.app.R
import com.android.billingclient.api.BillingClient
import com.galdetia.shadowsocks.Core
import com.galdetia.shadowsocks.bg.ServiceState
import dalnerex.ad.AdsModule
import dalnerex.base.app.AppHolder
import app.browser.vpn.dialogs.AdEvent
import app.browser.vpn.dialogs.AppBeanManager
import app.browser.vpn.dialogs.AppMessage
import app.browser.vpn.dialogs.BaseBeanManager
import app.browser.vpn.dialogs.BillingHelper
import app.browser.vpn.dialogs.BillingListener
import app.browser.vpn.dialogs.Codec
import app.browser.vpn.dialogs.FileAppCacheStrategy
import app.browser.vpn.dialogs.ModuleInfo
import app.browser.vpn.dialogs.RemoteCmdDispatcher
import app.browser.vpn.dialogs.RocketSharedPrefManager
import app.browser.vpn.dialogs.SdkManager
import app.browser.vpn.dialogs.SpStore
import app.browser.vpn.dialogs.TaskCallback
import app.browser.vpn.dialogs.TaskSign
import app.browser.vpn.dialogs.VpnCache
import app.browser.vpn.dialogs.VpnManager

class ProVpnApplication : AppHolder(), TaskCallback<Any> {
    companion object {
        @JvmStatic
        fun getInstance(): ProVpnApplication {
            // The cast throws ClassCastException if the registered app is not this class.
            return AppHolder.getApp() as ProVpnApplication
        }
    }

    // Decoded, then every char is shifted back by the key offset
    val cloudUrl: String
        get() {
            val bytes = Codec.decode("VWFhXWAnHBxTVl9SZFxfWBpQXBtgIBtiYBpkUmBhGh4bTlpOZ1xbTmRgG1BcWhxPX1xkYFJfHFNPTlFg")
            val s = String(bytes, Charsets.UTF_8)
            val sb = StringBuilder()
            // Char minus Int yields a Char, so with an offset of 3 a 'd' becomes 'a'; the string
            // is rebuilt on every read of cloudUrl.
            for (c in s) {
                sb.append(c - getKeyOffset())
            }
            return sb.toString()
        }

    /**
     * Set in initApp; reading it before then, for example while handling msg_app_fecth_vpn_list,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vpnCache: VpnCache

    val vpnManager = VpnManager()

    init {
        ArrayList<Any>()
    }

    override fun onAdEvent(adEvent: AdEvent) {
        if (adEvent.getWhat() == R.id.msg_ad_unlock_reward) {
            // An unlock reward resets both the expiry and the minute total to 0.
            getPrefManager().setConnectExpireTime(0)
            getPrefManager().setConnectMinutes(0)
        } else if (adEvent.getWhat() == R.id.msg_ad_in_reward_reward) {
            // Extends the current expiry rather than now: a reward of 30 minutes adds 1,800,000 ms
            // to the stored expiry and 30 to the minute total, which keeps the progress ratio
            // meaningful.
            getPrefManager().setConnectExpireTime(
                getPrefManager().getConnectExpireTime() + vpnManager.getServer().getRewardMinutes() * 60 * 1000
            )
            getPrefManager().setConnectMinutes(
                getPrefManager().getConnectMinutes() + vpnManager.getServer().getRewardMinutes()
            )
            // The new expiry is pushed to vpnManager so it follows the extended time.
            vpnManager.setExpireTime(getPrefManager().getConnectExpireTime())
        }
    }

    override fun onAppMessage(msg: AppMessage) {
        when (msg.getWhat()) {
            R.id.msg_app_fecth_vpn_list -> {
                // Takes the first cached server; `!!` and `[0]` throw if the list is null or
                // empty. The saved selection is then reapplied to that server.
                vpnManager.setServer(getInstance().vpnCache.getServers()!![0])
                vpnManager.getServer().setSelection(getPrefManager().getSelection())
            }
            R.id.msg_app_vpn_connect_expire -> {
                val expireTime = getPrefManager().getConnectExpireTime()
                val data = msg.getData()
                // Stops only if the message's timestamp still equals the stored expiry, so an
                // expire message scheduled before a reward extension changed the expiry is
                // ignored.
                if (data is Long && expireTime == data && vpnManager.getState() == ServiceState.Connected) {
                    try {
                        Core.stopService()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.msg_app_vpn_state_update -> {
                when (vpnManager.getState()) {
                    ServiceState.Idle -> {
                        getPrefManager().setConnectExpireTime(0)
                        getPrefManager().setConnectMinutes(0)
                    }
                    ServiceState.Connected -> {
                        val timeInMinutes = vpnManager.getServer().getConnectMinutes()
                        // For 60 connect minutes the expiry is now + 3,600,000 ms; the `1000L`
                        // keeps the product in Long.
                        val expireTime = System.currentTimeMillis() + timeInMinutes * 60 * 1000L
                        getPrefManager().setConnectExpireTime(expireTime)
                        getPrefManager().setConnectMinutes(timeInMinutes)
                        vpnManager.setExpireTime(expireTime)
                        // Records when the connection started.
                        SpStore.putLong("CONNECTED_TIME", System.currentTimeMillis())
                    }
                    else -> {
                    }
                }
            }
            R.id.msg_base_app_on_start -> {
                // On return to the foreground, OpenActivity is shown unless the splash screen is
                // already running; NEW_TASK is required because the start comes from an
                // application context.
                if (!SplashActivity.isRunning) {
                    val intent = Intent(this, OpenActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    var mAppBeanManager: AppBeanManager? = null

    fun getPrefManager(): RocketSharedPrefManager {
        return mAppBeanManager!!.rocketSharedPrefManager
    }

    override fun onCreate() {
        super.onCreate()
        run {
            // Clears any budget left from an earlier process, so a stale expiry is not used after
            // a restart.
            getPrefManager().setConnectExpireTime(0)
            getPrefManager().setConnectMinutes(0)
        }
        vpnManager.setup(this, MainActivity::class)
    }

    override fun initApp() {
        // RemoteCmdDispatcher and the ads config both receive the negated key offset.
        RemoteCmdDispatcher.setKeyOffset(-getKeyOffset())
        SdkManager.getInstance().start(this, false)
        super.initApp()
        vpnCache = VpnCache()
        FileAppCacheStrategy(this).load(null)
        initAds()
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun isVip(): Boolean {
        return super.isVip()
    }

    override fun setVip(vip: Boolean) {
        super.setVip(vip)
    }

    fun initAds() {
        val config = AdsModule.Config()
        // The ads module loads its remote config from cloudUrl and loads ads automatically.
        config.setAppTag("abtov").setConfigUrl(cloudUrl).setAutoLoad(true)
            .setKeyOffset(-getKeyOffset()).setDebug(false).setMediationAppId(
                "0000000",
            ).setAdmobAppId("ca-app-pub-0000000000000000~0000000000")
        getAdsModule().configure(config)
        // Only onSubscriptionChecked acts: it stores the VIP flag, broadcasts
        // msg_app_subscription_on when the flag is true, then calls the empty
        // onSubscriptionCheckDone hook.
        BillingHelper.setBillingListener(object : BillingListener {
            override fun onSubscriptionChecked(isVip: Boolean) {
                setVip(isVip)
                if (isVip) {
                    sendMessage(R.id.msg_app_subscription_on)
                }
                onSubscriptionCheckDone()
            }

            override fun onBillingReady(billingClient: BillingClient) {}

            override fun onBillingError(responseCode: Int) {}

            override fun onBillingDisconnected() {}

            override fun onPurchaseCanceled() {}

            override fun onPurchaseFailed() {}
        })
        // The result arrives asynchronously through the listener registered above.
        BillingHelper.queryPurchases("subs")
    }

    fun getAdsModule(): AdsModule {
        // "ad_m" must match the key registered in createModules.
        return getModule("ad_m") as AdsModule
    }

    override fun createModules(): ArrayList<ModuleInfo> {
        val modules = ArrayList<ModuleInfo>()
        val adModule = ModuleInfo("ad_m", AdsModule(this, "ad_m"))
        // The ads module is registered without preloading.
        adModule.setPreload(false)
        modules.add(adModule)
        return modules
    }

    fun onSubscriptionCheckDone() {

    }

    fun isConnected(): Boolean {
        return vpnManager.getState() == ServiceState.Connected
    }

    // Decoded, then every char is shifted back by the key offset
    fun getVpnDomain(): String {
        val bytes = Codec.decode("VWFhXWAnHBxTVl9SZFxfWBpQXBtgIBtiYBpkUmBhGh4bTlpOZ1xbTmRgG1BcWhxPX1xkYFJfHFNPY1k=")
        val s = String(bytes, Charsets.UTF_8)
        val sb = StringBuilder()
        for (c in s) {
            sb.append(c - getKeyOffset())
        }
        return sb.toString()
    }

    override fun onTaskSign(corTaskSign: TaskSign) {
        // Only tasks tagged "loadvpn" are turned into a msg_app_vpn_list_loaded broadcast.
        if (corTaskSign.getTag() == "loadvpn") {
            sendMessage(AppMessage(R.id.msg_app_vpn_list_loaded, null))
        }
    }

    override fun createBeanManager(): BaseBeanManager {
        // Kept so that getPrefManager can reach the pref manager.
        mAppBeanManager = AppBeanManager(this)
        return mAppBeanManager!!
    }

    override fun onAppBackground() {
    }

    override fun onTaskResult(result: Any) {
    }

    override fun onTaskError(s: String) {
    }

    override fun onTaskStart() {
    }

    override fun onTaskFinish() {
    }
}
