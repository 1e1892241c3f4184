package unnamed

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * A Boolean setting kept in the MMKV store [mmkvId] under [key]; [defaultValue] is read while
 * nothing is stored. Used as a property delegate.
 */
class BooleanPref(
    @JvmField val mmkvId: String,
    @JvmField val key: String,
    @JvmField val defaultValue: Boolean,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        MMKV.mmkvWithID(mmkvId).decodeBool(key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        MMKV.mmkvWithID(mmkvId).encode(key, value)
    }
}
