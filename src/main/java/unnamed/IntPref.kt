package unnamed

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * An Int setting kept in the MMKV store [mmkvId] under [key], [defaultValue] while nothing is
 * stored. Used as a property delegate. (The same as ImageViewHelper's MMKV kind 4.)
 */
class IntPref(
    @JvmField val defaultValue: Int,
    @JvmField val mmkvId: String,
    @JvmField val key: String,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        MMKV.mmkvWithID(mmkvId).decodeInt(key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        MMKV.mmkvWithID(mmkvId).encode(key, value)
    }
}
