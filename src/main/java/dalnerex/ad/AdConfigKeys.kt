package dalnerex.ad

/** The ads config's JSON keys and ad types (src/test/resources/ads_config.json shows them all). */
object AdConfigKeys {
    val TIMEOUT = "timeout"
    val CONFIG = "config"
    val PLACEMENTS = "placements"
    val PLACE_ID = "place_id"
    val NAME = "name"
    val FLAGS = "flags"
    val RATE = "rate"
    val LABEL = "label"
    val ADS = "ads"
    val BATCHES = "batches"
    val AD_TYPE = "type"
    val NETWORK = "network"
    val UNIT_ID = "unit_id"
    val SIZE = "size"
    val URL = "url"
    val HOST = "host"
    val MULTI_WINDOW = "multi_window"
    val TITLE = "title"
    val DESCRIPTION = "description"
    val CALL_TO_ACTION = "call_to_action"
    val CUSTOM = "custom"
    val SOCIAL_CONTEXT = "social_context"
    val FB_ICON = "fb_icon"
    val TYPE_NATIVE = "native"
    val TYPE_BANNER = "banner"
    val TYPE_INTERSTITIAL = "interstitial"
    val TYPE_REWARD = "reward"
    val TYPE_OPEN = "open"
    val TYPE_GAME = "game"
    val TYPE_IN_REWARD = "in_reward"

    // Calling it initialises the object, so the keys are set before a parse.
    fun ensureLoaded() = Unit
}
