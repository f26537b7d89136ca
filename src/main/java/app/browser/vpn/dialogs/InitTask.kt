package app.browser.vpn.dialogs

import android.os.Handler
import android.os.Looper
import anon.browser.protecc.app.R
import dalnerex.app.browser.ProVpnApplication
import java.net.URL

/**
 * Fetches the server list ("loadvpn") from the configured URL, else the app's own one, into
 * VpnCache and the cache file; on failure the list already in VpnCache stays.
 */
class InitTask(private val listener: ResultListener<Any>?, private val config: AppConfig) {
    fun execute(params: Any?) {
        val app = ProVpnApplication.getInstance()
        val url = config.getVpnListUrl() ?: app.getVpnDomain()
        app.onTaskStart()
        Thread {
            val result = runCatching {
                val json = URL(url).readText()
                VpnCache.parse(json).also { FileAppCacheStrategy(app).save(json) }
            }
            Handler(Looper.getMainLooper()).post {
                result.onSuccess {
                    app.vpnCache.setServers(it)
                    app.onTaskResult(it)
                    listener?.onResult(it)
                }.onFailure {
                    app.onTaskError(it.toString())
                    listener?.onTextReceived(it.toString())
                }
                app.sendMessage(R.id.msg_app_fecth_vpn_list)
                app.sendTaskSign(TaskSign("loadvpn", true))
                app.onTaskFinish()
            }
        }.start()
    }
}
