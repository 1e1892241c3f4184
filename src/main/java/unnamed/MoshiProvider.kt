package unnamed

import com.squareup.moshi.Moshi
import com.zenrevo.mhview.utils.moshi.adapters.BigDecimalAdapter

/**
 * The app's one Moshi instance. The beans marked @JsonClass(generateAdapter = true) are served by
 * their generated *JsonAdapter classes (found by name), BigDecimal by [BigDecimalAdapter].
 */
object MoshiProvider {
    @JvmStatic
    val moshi: Moshi by lazy { Moshi.Builder().add(BigDecimalAdapter()).build() }
}
