/*
 * Holds the VPN server list in memory, parsed at construction from the JSON array in a bundled raw
 * resource; setServers replaces it with any other list.
 */
package app.browser.vpn.dialogs

import anon.browser.protecc.app.R
import com.galdetia.bean.VpnServerBean
import dalnerex.base.app.AppHolder
import org.json.JSONArray

/**
 * The server list; starts with the list that ships with the app.
 */
class VpnCache {
    /**
     * Runs in the constructor, so the app context must already be available; use closes the
     * reader, and malformed JSON throws from here.
     */
    private var servers = parse(AppHolder.getApp().resources.openRawResource(R.raw.vpn_servers).reader().use { it.readText() })

    fun getServers(): List<VpnServerBean> = servers

    fun setServers(servers: List<VpnServerBean>) {
        this.servers = servers
    }

    companion object {
        @JvmStatic
        fun parse(json: String): List<VpnServerBean> {
            val array = JSONArray(json)
            // Each array element must be a JSON object or getJSONObject throws; an empty array
            // gives an empty list.
            return (0 until array.length()).map { VpnServerBean(array.getJSONObject(it)) }
        }
    }
}
