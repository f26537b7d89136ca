/*
 * Writes the raw server JSON to a file in the cache directory. load, when that file exists, parses
 * it into the app's VpnCache and passes the servers to the listener.
 */
package app.browser.vpn.dialogs

import android.content.Context
import dalnerex.app.browser.ProVpnApplication
import java.io.File

/**
 * Keeps the last fetched server list in a cache file.
 */
class FileAppCacheStrategy(context: Context) {
    private val file = File(context.cacheDir, "vpn_servers.json")

    fun save(json: String) = file.writeText(json)

    fun load(listener: ResultListener<Any>?) {
        if (!file.exists()) return
        val servers = VpnCache.parse(file.readText())
        ProVpnApplication.getInstance().vpnCache.setServers(servers)
        listener?.onResult(servers)
    }
}
