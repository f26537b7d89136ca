package dalnerex.ad

import anon.browser.protecc.app.R
import app.browser.vpn.dialogs.AdPlacement
import dalnerex.base.app.AppHolder
import java.net.URL
import kotlin.concurrent.thread

/**
 * The ads module: reads the ads config from its URL off the main thread, gives each placement the
 * config placement of its key, then reports msg_ad_sdk_init_finish and, with auto load, loads the
 * placements (all but those that show as soon as they load). A fetch that fails leaves every
 * placement without ads.
 */
class AdsModule(private val app: AppHolder, private val key: String) {
    class Config {
        internal var tag = ""
        internal var url = ""
        internal var auto = false
        internal var offset = 0
        internal var test = false
        internal var mediation = ""
        internal var admob = ""

        fun setAppTag(appTag: String) = apply { tag = appTag }
        fun setConfigUrl(configUrl: String) = apply { url = configUrl }
        fun setAutoLoad(autoLoad: Boolean) = apply { auto = autoLoad }
        fun setKeyOffset(keyOffset: Int) = apply { offset = keyOffset }
        fun setDebug(debug: Boolean) = apply { test = debug }
        fun setMediationAppId(id: String) = apply { mediation = id }
        fun setAdmobAppId(id: String) = apply { admob = id }
    }

    private var initialized = false
    private var generation = 0

    fun isInitialized() = initialized

    fun configure(config: Config) {
        // Only the latest configure's result is taken.
        val current = ++generation
        initialized = false
        AdPlacement.values().forEach { it.ad.bind(null) }
        thread(isDaemon = true) {
            val data = try {
                URL(config.url).openConnection().run {
                    connectTimeout = 10000
                    readTimeout = 10000
                    getInputStream().use { it.readBytes() }
                }
            } catch (e: Exception) {
                null
            }
            val parser = AdConfigParser()
            parser.setKey(config.admob)
            if (data != null) parser.loadConfig(data, config.test)
            app.handler.post {
                if (current != generation) return@post
                AdPlacement.values().forEach { p -> p.ad.bind(parser.getAdUnits().firstOrNull { it.name == p.key }) }
                initialized = true
                app.sendAdEvent(R.id.msg_ad_sdk_init_finish, key)
                if (config.auto) AdPlacement.values().forEach { if (!it.ad.autoShow) it.ad.load(false) }
            }
        }
    }
}
