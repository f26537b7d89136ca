/*
 * Declares the ad formats as open subclasses of AdEntry and each outside network's ad as a
 * subclass of one format. No class here overrides a method, so all of them load and show through
 * AdEntry. The format matters only where code checks the type, as BaseAd does for AdReward.
 */
package app.browser.vpn.dialogs

// Ad formats. A rewarded one (AdReward) rewards when it is closed.
open class AdBanner(unitId: String, size: String) : AdEntry(unitId)
open class AdInterstitial(unitId: String) : AdEntry(unitId)
open class AdNative(unitId: String) : AdEntry(unitId)
open class AdReward(unitId: String) : AdEntry(unitId)
open class AdAppOpen(unitId: String) : AdEntry(unitId)
open class GameAd(unitId: String) : AdEntry(unitId)
/**
 * Being an AdReward, it also gets the reward event when it is closed.
 */
open class AmInReward(unitId: String) : AdReward(unitId)

// The outside networks' ads: all served by the stand-in network (see AdEntry).
class AmBanner(unitId: String, size: String) : AdBanner(unitId, size)
class FbBanner(unitId: String, size: String) : AdBanner(unitId, size)
class MpBanner(unitId: String, size: String) : AdBanner(unitId, size)
class PangleBanner(unitId: String, size: String) : AdBanner(unitId, size)
class GameInterstitial(unitId: String, url: String) : AdInterstitial(unitId)
class PangleInterstitial(unitId: String) : AdInterstitial(unitId)
class AmNative(unitId: String) : AdNative(unitId)
class FbNative(unitId: String) : AdNative(unitId)
class MpNative(unitId: String) : AdNative(unitId)
class PangleNative(unitId: String) : AdNative(unitId)
class AmOpen(unitId: String) : AdAppOpen(unitId)
class AmReward(unitId: String) : AdReward(unitId)
class MpReward(unitId: String) : AdReward(unitId)
class PangleReward(unitId: String) : AdReward(unitId)
