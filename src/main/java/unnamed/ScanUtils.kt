/*
 * Loads tab and search display settings from the MMKV store named "app_config" and passes them to
 * caller callbacks, alongside a set of shared ScanUtils instances told apart by kind.
 * loadSearchShowType picks a path by its target's ordinal: one path reads the search list show
 * type itself, the other wraps its callbacks and delegates to loadTabConfig. loadTabConfig maps
 * four negative tab ids to fixed store keys and sends any other non-null id to the custom handler.
 * Each stored-setting path reads the parcelable, falls back to an AppConfig default, calls back,
 * then writes the bean back under the same key.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.zenrevo.mhview.databean.room.MHDatabase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import me.zhanghai.android.libarchive.Archive
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.text.Collator
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class serves several provider interfaces at once. Only parse() looks at kind; every other
 * member behaves the same for every instance.
 * The library provider interfaces and parse() stand in ScanUtilsUncalled.kt, the warehouse scan,
 * EPUB/archive readers and delete helpers in ScanUtilsScan.kt (both left out of the build for now).
 */
class ScanUtils(val kind: Int) {

    companion object {

        @JvmField
        var savedValue: Long = 0L

        /**
         * Each field holds one instance built when the companion initialises, so reading the same
         * field always yields the same object.
         */
        @JvmField val KIND_1 = ScanUtils(1)
        @JvmField val KIND_3 = ScanUtils(3)
        @JvmField val KIND_5 = ScanUtils(5)
        @JvmField val KIND_6 = ScanUtils(6)
        @JvmField val KIND_7 = ScanUtils(7)
        @JvmField val KIND_8 = ScanUtils(8)
        @JvmField val KIND_9 = ScanUtils(9)
        @JvmField val KIND_10 = ScanUtils(10)
        @JvmField val KIND_11 = ScanUtils(11)
        @JvmField val KIND_12 = ScanUtils(12)
        @JvmField val KIND_13 = ScanUtils(13)
        @JvmField val KIND_14 = ScanUtils(14)
        @JvmField val KIND_16 = ScanUtils(16)
        @JvmField val KIND_17 = ScanUtils(17)
        @JvmField val KIND_18 = ScanUtils(18)
        @JvmField val KIND_19 = ScanUtils(19)
        @JvmField val KIND_20 = ScanUtils(20)
        @JvmField val KIND_21 = ScanUtils(21)
        @JvmField val KIND_22 = ScanUtils(22)
        @JvmField val KIND_23 = ScanUtils(23)
        @JvmField val KIND_24 = ScanUtils(24)
        @JvmField val KIND_25 = ScanUtils(25)
        @JvmField val KIND_26 = ScanUtils(26)
        @JvmField val KIND_28 = ScanUtils(28)
        @JvmField val KIND_29 = ScanUtils(29)

        /** The EPUB readers' instance (ScanUtilsScan: OPF, spine, toc and page readers); NAV_READER and MARGIN_KIND are its names in EpubNavHandler and DeleteTask. */
        @JvmField val EPUB_SCANNER = ScanUtils(2)
        /**
         * Both aliases hold the EPUB_SCANNER object itself, so reference equality holds between
         * any two of the three names, and all have kind 2.
         */
        @JvmField val NAV_READER = EPUB_SCANNER
        @JvmField val MARGIN_KIND = EPUB_SCANNER

    }

    /**
     * Returns true on the search path, since handled is never cleared there; on the tab path it
     * returns whatever loadTabConfig reports, for example false when tabId is null.
     */
    suspend fun loadSearchShowType(
        target: ShowTypeTarget,
        tabId: Long?,
        callback: (Any?) -> Unit,
        custom: suspend (Long) -> Boolean,
    ): Boolean {
        var handled = true
        // Only ordinals 0 and 1 are handled; any other target ordinal throws
        // NoWhenBranchMatchedException, so a new ShowTypeTarget constant needs its own branch
        // here.
        val ordinal = target.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
            // When nothing is stored yet, the AppConfig default is used; the cast throws
            // ClassCastException if that default is not an MHTabShowTypeBean.
            val bean = (parcelable ?: AppConfig.searchComicListShowTypeConfig.defaultValue) as MHTabShowTypeBean
            callback(bean)
            // The write runs after callback returns, so the stored value is the bean as it stands
            // then; on a first run this also persists the default.
            MMKV.mmkvWithID("app_config").encode("search_comic_list_show_type", bean)
        } else {
            // The callback and custom handler are wrapped in TabConfigUpdater and
            // CustomTabHandler, which loadTabConfig receives as its callback and custom arguments.
            handled = loadTabConfig(tabId, TabConfigUpdater(0, callback), CustomTabHandler(custom, null, 0))
        }
        return handled
    }

    suspend fun loadTabConfig(
        tabId: Long?,
        callback: (MHTabConfigBean) -> Unit,
        custom: suspend (Long) -> Boolean,
    ): Boolean {
        var updated = false
        // Each reserved id owns one key: -1 tab_all_config, -2 tab_favorite_config, -3
        // tab_history_config, -4 tab_bookmarks_config. For tabId = -2, the stored favorite bean,
        // or AppConfig.favoriteTabConfig.defaultValue, goes to callback and is written back, and
        // true is returned.
        if (tabId != null && tabId == -1L) {
            // 总配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_all_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.updateTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_all_config", bean)
            updated = true
        } else if (tabId != null && tabId == -2L) {
            // 收藏配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_favorite_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.favoriteTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_favorite_config", bean)
            updated = true
        } else if (tabId != null && tabId == -3L) {
            // 历史配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_history_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.historyTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_history_config", bean)
            updated = true
        } else if (tabId != null && tabId == -4L) {
            // 书签配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_bookmarks_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.bookmarksTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_bookmarks_config", bean)
            updated = true
        } else if (tabId != null) {
            // Any other id, such as 7, is handled only by custom(7), whose Boolean becomes the
            // result; a null tabId matches no branch, never calls callback and returns false.
            updated = custom(tabId)
        }
        return updated
    }

}
