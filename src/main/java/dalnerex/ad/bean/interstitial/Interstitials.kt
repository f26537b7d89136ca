package dalnerex.ad.bean.interstitial

import app.browser.vpn.dialogs.AdInterstitial

// Outside networks' interstitials, served by the stand-in network.
class AmInterstitial(unitId: String) : AdInterstitial(unitId)
class FbInterstitial(unitId: String) : AdInterstitial(unitId)
class MpInterstitial(unitId: String) : AdInterstitial(unitId)
class UnityInterstitial(unitId: String) : AdInterstitial(unitId)
