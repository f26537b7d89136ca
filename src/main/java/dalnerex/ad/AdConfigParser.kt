/*
 * Turns a JSON ad configuration payload into a list of AdUnit placements, each holding either a
 * flat list of ad entries or a list of batches. loadConfig decodes the bytes, requires a top-level
 * code of 200 and hands off to parseConfig, which walks the placements. parsePlacement and
 * parseBatch call parseAd, which picks a format parser by ad type, and that parser then picks a
 * concrete class by network. Two pieces of state steer the format parsers. testMode, set by
 * loadConfig, swaps configured unit ids for test ids from resources, and key, set by setKey, gates
 * "am" units outside test mode through isAllowed, so setKey should run before loadConfig.
 */
package dalnerex.ad

import android.text.TextUtils
import dalnerex.ad.bean.interstitial.AmInterstitial
import dalnerex.ad.bean.interstitial.FbInterstitial
import dalnerex.ad.bean.interstitial.MpInterstitial
import dalnerex.ad.bean.interstitial.UnityInterstitial
import dalnerex.ad.bean.reward.UnityReward
import dalnerex.base.app.AppHolder
import app.browser.vpn.dialogs.AdAppOpen
import app.browser.vpn.dialogs.AdBanner
import app.browser.vpn.dialogs.AdBatch
import app.browser.vpn.dialogs.AdEntry
import app.browser.vpn.dialogs.AdInterstitial
import app.browser.vpn.dialogs.AdNative
import app.browser.vpn.dialogs.AdReward
import app.browser.vpn.dialogs.AdTestIds
import app.browser.vpn.dialogs.AdUnit
import app.browser.vpn.dialogs.AmBanner
import app.browser.vpn.dialogs.AmInReward
import app.browser.vpn.dialogs.AmNative
import app.browser.vpn.dialogs.AmOpen
import app.browser.vpn.dialogs.AmReward
import app.browser.vpn.dialogs.DirectInterstitial
import app.browser.vpn.dialogs.DirectNative
import app.browser.vpn.dialogs.FbBanner
import app.browser.vpn.dialogs.FbNative
import app.browser.vpn.dialogs.GameAd
import app.browser.vpn.dialogs.GameInterstitial
import app.browser.vpn.dialogs.MpBanner
import app.browser.vpn.dialogs.MpNative
import app.browser.vpn.dialogs.MpReward
import app.browser.vpn.dialogs.PangleBanner
import app.browser.vpn.dialogs.PangleInterstitial
import app.browser.vpn.dialogs.PangleNative
import app.browser.vpn.dialogs.PangleReward
import app.browser.vpn.dialogs.WebPage
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * 广告位解析器
 */
class AdConfigParser {

    /**
     * Runs before any AdConfigKeys constant is read by the parsers below.
     */
    init {
        AdConfigKeys.ensureLoaded()
    }

    /**
     * Set by loadConfig before parsing; when true the format parsers replace or prefix unit ids
     * with test ids and skip the isAllowed check for "am" units.
     */
    private var testMode: Boolean = false
    /**
     * Empty until setKey is called; while empty, isAllowed rejects every id, so non-test "am"
     * entries are dropped.
     */
    private var key: String = ""
    /**
     * Stays -1 until parseConfig runs, which stores the payload's timeout or 10000 when absent.
     */
    var timeout: Int = -1
        private set

    // An id is allowed only if it contains the first "~"-separated segment of the key (after its first 11 chars)
    fun isAllowed(id: String): Boolean {
        if (key.isEmpty()) return false

            // The first 11 characters are skipped, and a key shorter than that makes substring
            // throw. Example: key "ABCDEFGHIJKxyz~rest" leaves "xyz~rest", whose first segment is
            // "xyz", so "unit-xyz-01" passes and "unit-abc-01" does not.
            val signPrefix = key.substring(11)


            val segments = signPrefix.split("~")
            return id.contains(segments[0])


    }


    /**
     * Grows on each parseConfig and is never cleared here, so a second loadConfig appends to the
     * units from the first.
     */
    private val adUnits: MutableList<AdUnit>

    /**
     * Hands out the backing list itself, so later loads show up in a list obtained earlier.
     */
    fun getAdUnits(): List<AdUnit> {
        return adUnits
    }

    init {
        adUnits = ArrayList()
    }

    /**
     * Resolves string resources, used here for test unit ids, through the application context.
     */
    fun getResString(res: Int): String {
        return AppHolder.getApp().getString(res)
    }

    @Throws(Exception::class)
    fun parseBatch(obj: JSONObject, placementId: String): AdBatch {
        // The RATE key is read here as an integer batch mode, while parsePlacement reads the same
        // key as a float rate.
        val mode = obj.optInt(AdConfigKeys.RATE, 0)
        val adArray = obj.getJSONArray(AdConfigKeys.ADS)
        val entries: MutableList<AdEntry> = ArrayList()
        val size = adArray.length()
        if (size > 0) {
            var i = 0
            do {
                val entryObj = adArray.getJSONObject(i)
                // Unlike the flat list in parsePlacement, a throwing entry here is not caught, so
                // one bad entry aborts the whole batch and, through parsePlacement, the whole
                // placement.
                val ad = parseAd(entryObj)
                // parseAd returns null for unknown types, unknown networks or disallowed "am" ids,
                // and such entries are dropped without logging.
                if (ad != null) {
                    ad.setPlacementId(placementId)
                    entries.add(ad)
                }
            } while (++i < size)
        }
        val batch = AdBatch()
        batch.setMode(mode)
        batch.setEntries(entries)
        return batch
    }

    @Throws(Exception::class)
    fun parseBanner(obj: JSONObject): AdBanner? {
        var type = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        val size = obj.optString(AdConfigKeys.SIZE)
        var banner: AdBanner? = null
        when (type) {
            "fb" -> {
                // The facebook test id is prefixed to the real id with "#", keeping both, whereas
                // the "am" and "mp" ids are fully replaced.
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = "${getResString(AdTestIds.fb_banner_test)}#$unitId"
                }
                banner = FbBanner(unitId, size)
            }
            "am" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.am_banner_test)
                }
                // Outside test mode an "am" banner is built only when isAllowed accepts the id;
                // otherwise banner stays null and the entry is dropped.
                if (!testMode){
                        if (isAllowed(unitId)){
                            banner =    AmBanner(unitId,size)
                        }
                } else{
                    banner =    AmBanner(unitId,size)
                }

            }
            "mp" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.mp_banner_test)
                }
                banner = MpBanner(unitId, size)
            }
            "direct" -> {
                // URL is required for a direct banner and getString throws if it is missing;
                // multi-window and host are optional.
                val hostname = obj.getString(AdConfigKeys.URL)
                val multiWindow = obj.optBoolean(AdConfigKeys.MULTI_WINDOW, false)
                val host = obj.optString(AdConfigKeys.HOST)
                val page = WebPage(unitId, hostname)

                page.host = host
                page.multiWindow = multiWindow
                banner = page
            }
            "pangle"->{
                banner = PangleBanner(unitId,size)
            }

        }
        // Null for any network not listed above.
        return banner
    }

    @Throws(Exception::class)
    fun parsePlacement(obj: JSONObject): AdUnit {
        // PLACE_ID must be a numeric string: toLong throws otherwise, and parseConfig then skips
        // the placement.
        val unitId = obj.getString(AdConfigKeys.PLACE_ID)
        val placement = AdUnit(unitId.toLong())
        // ADS wins over BATCHES when both are present; with neither, no ads or batches are set on
        // the placement here.
        if (obj.has(AdConfigKeys.ADS)) {
            val adEntries: MutableList<AdEntry> = ArrayList()
            val ads = obj.getJSONArray(AdConfigKeys.ADS)
            val size = ads.length()
            if (size > 0) {
                var i = 0
                do {
                    try {
                        val entryObj = ads.getJSONObject(i)
                        val ad = parseAd(entryObj)
                        if (ad != null) {
                            ad.setPlacementId(unitId)
                            adEntries.add(ad)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (++i < size)
            }
            placement.setAds(adEntries)
        } else if (obj.has(AdConfigKeys.BATCHES)) {
            val batches: MutableList<AdBatch> = ArrayList()
            val batchArray = obj.getJSONArray(AdConfigKeys.BATCHES)
            val size = batchArray.length()
            if (size > 0) {
                var i = 0
                do {
                    // Every batch entry is tagged with this placement's id, as the flat entries
                    // are.
                    val batch = parseBatch(batchArray.getJSONObject(i), unitId)
                    batches.add(batch)
                } while (++i < size)
            }
            placement.setBatches(batches)
        }
        placement.setName(obj.optString(AdConfigKeys.NAME))
        val flags = obj.optJSONObject(AdConfigKeys.FLAGS)
        if (flags != null) {
            val iterator = flags.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // getBoolean throws on a non-boolean flag value, which fails the whole placement.
                placement.putFlag(key, flags.getBoolean(key))
            }
        }
        // Rate and label are optional; when absent, setRate and setLabel are not called.
        if (obj.has(AdConfigKeys.RATE)) {
            placement.setRate(obj.getDouble(AdConfigKeys.RATE).toFloat())
        }
        if (obj.has(AdConfigKeys.LABEL)) {
            placement.setLabel(obj.getString(AdConfigKeys.LABEL))
        }
        return placement
    }


    @Throws(Exception::class)
    fun parseGame(obj: JSONObject): GameAd? {
        val type = obj.getString(AdConfigKeys.NETWORK)
        val unitId = obj.getString(AdConfigKeys.UNIT_ID)
        var game: GameAd? = null
        // Only the "game" network yields an entry; anything else returns null.
        if ("game" == type) {
            game = GameAd(unitId)
        }
        return game
    }



    @Throws(Exception::class)
    fun parseReward(obj: JSONObject): AmInReward? {
        val type = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        // Test substitution happens before the network check, but unitId is used only by the "am"
        // branch below.
        if (!TextUtils.isEmpty(unitId) && testMode) {
            unitId = getResString(AdTestIds.am_in_reward_test)
        }
        var reward: AmInReward? = null
        if ("am" == type) {

            if (testMode){
                    reward = AmInReward(unitId)
            }else{
                if (isAllowed(unitId)){
                    reward = AmInReward(unitId)
                }
            }

        }
        return reward
    }

    @Throws(Exception::class)
    fun parseInterstitial(obj: JSONObject): AdInterstitial? {
        val type = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        var interstitial: AdInterstitial? = null
        when (type) {
            "fb" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = "${getResString(AdTestIds.fb_in_test)}#$unitId"
                }
                interstitial = FbInterstitial(unitId)
            }
            "am" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.am_in_test)
                }
                if (testMode){
                    interstitial = AmInterstitial(unitId)
                }else{
                    if (isAllowed(unitId)){
                        interstitial = AmInterstitial(unitId)
                    }
                }

            }
            "mp" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.mp_in_test)
                }
                interstitial = MpInterstitial(unitId)
            }
            "direct" -> {
                val hostname = obj.getString(AdConfigKeys.URL)
                val multiWindow = obj.optBoolean(AdConfigKeys.MULTI_WINDOW, false)
                interstitial = DirectInterstitial(unitId, hostname)
                interstitial.setMultiWindow(multiWindow)
            }
            "game" -> {
                // A game interstitial also requires URL; getString throws if it is absent.
                val hostname = obj.getString(AdConfigKeys.URL)
                interstitial = GameInterstitial(unitId, hostname)
            }
            "pangle" ->{
                interstitial = PangleInterstitial(unitId)
            }
            "unity"->{
                interstitial = UnityInterstitial(unitId)
            }
        }
        return interstitial
    }

    @Throws(Exception::class)
    fun parseNative(obj: JSONObject): AdNative? {
        val network = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        val native: AdNative?
        when (network) {
            "fb" -> {
                // Unlike the other parsers, the native facebook and "am" branches substitute test
                // ids even when the configured id is empty.
                if (testMode) {
                    unitId = "${getResString(AdTestIds.fb_native_test)}#$unitId"
                }
                native = FbNative(unitId)
            }
            "am" -> {
                if (testMode) {
                    unitId = getResString(AdTestIds.am_native_adv_test)
                }

                // The "am" branch returns directly instead of assigning native, giving null when
                // the id is not allowed.
                if (testMode){
                    return AmNative(unitId)
                }else{
                    if (isAllowed(unitId)){
                        return AmNative(unitId)
                    }else{
                        return null
                    }
                }

            }
            "mp" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.mp_native_test)
                }
                native = MpNative(unitId)
            }
            "direct" -> {
                native = DirectNative(unitId)
                // Title and description are required for a direct native ad and throw if missing;
                // the other fields fall back to the empty string of optString or the false of
                // optBoolean.
                val titleElement = obj.getString(AdConfigKeys.TITLE)
                val descriptionElement = obj.getString(AdConfigKeys.DESCRIPTION)
                val callToActionElement = obj.optString(AdConfigKeys.CALL_TO_ACTION)
                val customElement = obj.optString(AdConfigKeys.CUSTOM)
                val socialContextElement = obj.optString(AdConfigKeys.SOCIAL_CONTEXT)
                val hideMediaView = obj.optBoolean(AdConfigKeys.MULTI_WINDOW)
                val iconElement = obj.optString(AdConfigKeys.URL)
                val fbIconElement = obj.optString(AdConfigKeys.FB_ICON)

                val hostElement = obj.optString(AdConfigKeys.HOST)

                native.setTitle(titleElement)
                native.setDescription(descriptionElement)
                native.setHost(hostElement)
                native.setSocialContext(socialContextElement)
                native.setCallToAction(callToActionElement)
                native.setIcon(iconElement)
                native.setFbIcon(fbIconElement)
                native.setCustom(customElement)
                native.setHideMediaView(hideMediaView)


            }
            "pangle"->{

                native = PangleNative(unitId)
            }
            else -> {
                // Unknown networks give null, which the callers of parseAd drop.
                native = null
            }
        }
        return native
    }


    @Throws(Exception::class)
    fun parseAppOpen(obj: JSONObject): AdAppOpen? {
        val type = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        var appOpen: AdAppOpen? = null
        if ("am" == type) {
            if (!TextUtils.isEmpty(unitId) && testMode) {
                unitId = getResString(AdTestIds.am_open_test)
            }

            if (testMode){
                appOpen = AmOpen(unitId)
            }else{
                if (isAllowed(unitId)){
                    appOpen = AmOpen(unitId)
                }
            }
        }
        return appOpen
    }

    @Throws(Exception::class)
    fun parseAd(obj: JSONObject): AdEntry? {
        // AD_TYPE picks the format parser, and each of those then reads NETWORK to choose the
        // concrete class.
        val type = obj.getString(AdConfigKeys.AD_TYPE)
        return when {
            type == AdConfigKeys.TYPE_NATIVE -> {
                parseNative(obj)
            }
            type == AdConfigKeys.TYPE_BANNER -> {
                parseBanner(obj)
            }
            type == AdConfigKeys.TYPE_INTERSTITIAL -> {
                parseInterstitial(obj)
            }
            type == AdConfigKeys.TYPE_REWARD -> {
                // TYPE_REWARD goes to parseRewarded, which builds an AdReward, while
                // TYPE_IN_REWARD goes to parseReward, which only builds AmInReward.
                parseRewarded(obj)
            }
            type == AdConfigKeys.TYPE_OPEN -> {
                parseAppOpen(obj)
            }
            AdConfigKeys.TYPE_GAME == type -> {
                parseGame(obj)
            }
            AdConfigKeys.TYPE_IN_REWARD == type -> {
                parseReward(obj)
            }
            else -> null
        }
    }

    @Throws(Exception::class)
    fun parseRewarded(obj: JSONObject): AdReward? {
        val type = obj.getString(AdConfigKeys.NETWORK)
        var unitId = obj.getString(AdConfigKeys.UNIT_ID)
        var reward: AdReward? = null
        when (type) {
            "mp" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.mp_reward_test)
                }
                reward = MpReward(unitId)
            }
            "am" -> {
                if (!TextUtils.isEmpty(unitId) && testMode) {
                    unitId = getResString(AdTestIds.am_reward_test)
                }
                if (testMode){
                    reward = AmReward(unitId)
                }else{
                    if (isAllowed(unitId)){
                        reward = AmReward(unitId)
                    }
                }


            }

            "pangle"->{
                // Pangle and unity reward ids are never swapped for test ids.
                reward = PangleReward(unitId)
            }
            "unity"->{
                reward = UnityReward(unitId)
            }
        }
        return reward
    }
    @Throws(Exception::class)
    fun parseConfig(obj: JSONObject) {
        // Read before the early returns, so timeout is set even when CONFIG or PLACEMENTS is
        // missing.
        timeout = obj.optInt(AdConfigKeys.TIMEOUT, 10000)

        // A missing CONFIG or PLACEMENTS leaves adUnits unchanged without error.
        val outer = obj.optJSONObject(AdConfigKeys.CONFIG) ?: return
        val array = outer.optJSONArray(AdConfigKeys.PLACEMENTS) ?: return
        val size = array.length()
        if (size > 0) {
            var i = 0
            do {
                // getJSONObject sits outside the try, so a non-object element throws out of
                // parseConfig and, through loadConfig, stops the remaining placements, while
                // placements that fail inside parsePlacement are only skipped.
                val placementObj = array.getJSONObject(i)
                try {
                    val unit = parsePlacement(placementObj)
                    adUnits.add(unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } while (++i < size)
        }
    }

    fun loadConfig(data: ByteArray?, isTestMode: Boolean) {
        try {
            // testMode is set first so that every parser called below sees it.
            testMode = isTestMode
            // A null data throws a NullPointerException here, which the catch below logs; only
            // testMode has changed by then.
            val content = String(data!!, StandardCharsets.UTF_8)
            val obj = JSONObject(content)
            // A missing or non-integer "code" throws, and any value other than 200 skips parsing,
            // leaving timeout and adUnits untouched.
            val code = obj.getInt("code")
            if (code == 200) {
                parseConfig(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before loadConfig for non-test "am" entries to be kept, since isAllowed is
     * evaluated during parsing.
     */
    fun setKey(key: String) {
        this.key = key
    }


}
