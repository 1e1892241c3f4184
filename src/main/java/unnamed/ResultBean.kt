package unnamed

import android.os.Parcelable
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.parcelize.Parcelize

/**
 * What ConfigActivity hands back as "result_bean": the edited default config and the config
 * selected for horizontal reading (null when there is none).
 */
@Parcelize
data class ResultBean(
    @JvmField val defaultConfig: MHConfigBean,
    @JvmField val selectedConfig: MHConfigBean?,
) : Parcelable
