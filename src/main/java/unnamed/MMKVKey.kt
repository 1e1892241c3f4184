package unnamed

/**
 * Names one Long value in MMKV: the store [mmkvId] and the [key]. Callers read and write it
 * themselves (MMKV.mmkvWithID(mmkvId).decodeLong(key) / encode(key, value)).
 */
class MMKVKey(@JvmField val mmkvId: String, @JvmField val key: String)
