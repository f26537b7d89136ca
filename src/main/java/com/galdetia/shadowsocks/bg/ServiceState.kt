package com.galdetia.shadowsocks.bg

typealias ServiceState = TQ1hkY
