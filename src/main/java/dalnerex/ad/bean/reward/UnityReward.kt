package dalnerex.ad.bean.reward

import app.browser.vpn.dialogs.AdReward

// Unity Ads' rewarded ad, served by the stand-in network.
class UnityReward(unitId: String) : AdReward(unitId)
