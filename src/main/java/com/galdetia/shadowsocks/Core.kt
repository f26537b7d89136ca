/*
 * Process-wide holder of the Application and the VPN tunnel; init must run before startService or
 * stopService.
 */
package com.galdetia.shadowsocks

import android.app.Application
import com.galdetia.shadowsocks.bg.ServiceState
import com.galdetia.shadowsocks.bg.VpnTunnel
import com.galdetia.shadowsocks.database.PrivateDatabase
import java.util.function.Consumer

object Core {
    lateinit var app: Application
    private lateinit var tunnel: VpnTunnel

    fun init(app: Application, listener: Consumer<ServiceState>) {
        this.app = app
        tunnel = VpnTunnel(listener)
        // Opens the profile database now; it reads Core.app, so app has to be assigned before this
        // line.
        PrivateDatabase.getProfileDao()
    }

    @JvmStatic
    fun startService() = tunnel.start()

    @JvmStatic
    fun stopService() = tunnel.stop()
}
