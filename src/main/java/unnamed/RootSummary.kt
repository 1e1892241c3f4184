package unnamed

import android.net.Uri

/**
 * The columns of a comic that a rescan compares against the files it finds (mhDao
 * queryRootSummaries: SELECT name, id, uri, cover FROM mh_root WHERE warehouse_id = ?).
 */
data class RootSummary(
    @JvmField val name: String,
    @JvmField val id: Long,
    @JvmField val uri: Uri,
    @JvmField val cover: MHBaseImageBean?,
)
