package unnamed

import android.content.Context
import android.text.format.DateUtils

/** The read time of a comic card (MHComicCard): relative to now ("5 minutes ago", "Yesterday", a date). */
object TimeFormatter {
    @JvmStatic
    fun formatTime(context: Context, time: Long): CharSequence =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
