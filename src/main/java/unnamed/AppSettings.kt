package unnamed

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * The app's own settings in the MMKV store "mh_ark_app" (moved there from the DataStore
 * "mh_ark_app" by AppPreferences.migrateToMmkv, under the same keys).
 */
object AppSettings {
    private const val STORE = "mh_ark_app"

    /** privacy_agree: the privacy policy was accepted. While false it adds one to the settings badge. */
    @JvmField
    val firstBadgeFlag = BooleanPref(STORE, "privacy_agree", false)

    /** is_show_about_dialog: the about page was seen. While false it adds one to the settings badge. */
    @JvmField
    val secondBadgeFlag = BooleanPref(STORE, "is_show_about_dialog", false)

    @JvmField
    val appVersionConfig = IntPref(-1, STORE, "app_version")

    /** The time of the last successful date check (SaveValueLambda, SuspendTask2 12). */
    @JvmField
    val appStartTimeConfig = MMKVKey(STORE, "app_start_time_key")

    @JvmField
    val delegatedProperties: Array<KProperty<*>> =
        arrayOf(AppSettings::privacyAgree, AppSettings::isAbout, AppSettings::appVersion)

    var privacyAgree: Boolean by firstBadgeFlag

    var isAbout: Boolean by secondBadgeFlag

    /** The version code that last ran, -1 before the first start. */
    var appVersion: Int by appVersionConfig

    /** The search history, a JSON list of strings (MHSearchHistoryView). */
    var uriString: String?
        get() = MMKV.mmkvWithID(STORE).decodeString("search_history_list")
        set(value) {
            MMKV.mmkvWithID(STORE).encode("search_history_list", value)
        }

    var selectItem: Long
        get() = MMKV.mmkvWithID(appStartTimeConfig.mmkvId).decodeLong(appStartTimeConfig.key, -1L)
        set(value) {
            MMKV.mmkvWithID(appStartTimeConfig.mmkvId).encode(appStartTimeConfig.key, value)
        }

    /**
     * The privacy answer for the main screen: true or false once given in this process, else true
     * when it was accepted before and null when it is still to be asked (the privacy dialog shows).
     */
    @JvmField
    val policyGrantedLiveData: Lazy<MutableLiveData<Boolean?>> =
        lazy { MutableLiveData<Boolean?>(if (privacyAgree) true else null) }

    /** Set when the theme changes; observers recreate their screen. */
    @JvmField
    val themeLive = MutableLiveData<Int>()

    /** Set when the font scale changes; observers recreate their screen. */
    @JvmField
    val fontSizeLive = MutableLiveData<Float>()
}
