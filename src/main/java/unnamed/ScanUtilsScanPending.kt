/*
 * Looks up an image for an HTML page path, loads shared cached data on first use, opens a
 * directory comic's child when it is the only one, deletes comic and child records with their
 * files, and refreshes a comic's cover. Local deletes open a file handle first and remove database
 * rows only when that step reports success. Remote deletes parse the stored URI as an HTTP URL,
 * hand it to the WebDAV delete, and touch scan records and database rows only after that call
 * returns true. Several functions pass a Ref.ObjectRef into a task and read its element once the
 * task has returned.
 */
package unnamed

// ScanUtilsScanPending: members of ScanUtilsScan.kt (the EPUB HTML-page lookup resolveHtmlImage,
// the cached data, single-child open, delete helpers and updateCover) moved out verbatim so that
// the warehouse scan in ScanUtilsScan.kt can build (the archive listing and the EPUB readers are
// back). Left out of the build (build/excluded.txt): they name classes no file holds yet
// (EntryLookup (SuspendActionLambda 7), CachedData, CacheLoadTask, ComicRecord, ComicItem,
// OpenOptions, OpenChildTask, FileSupport.open's handle, WebDavActions, DeleteComicTask, ...).
// They go back into ScanUtilsScan.kt when those classes land.

import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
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
import android.content.Intent
import androidx.room.util.performSuspending
import com.zenrevo.mhview.utils.MHScanUtil
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

        /**
         * Shared between calls. Null means not loaded yet, and loadCachedData fills it on demand.
         */
        @JvmField
        var cachedData: CachedData? = null





    /**
     * Image paths come back unchanged. The case-insensitive suffix test means "ch1/page.xhtml"
     * goes on to the archive scan, while "ch1/page.htm" returns null.
     */
    suspend fun ScanUtils.resolveHtmlImage(context: Context, uri: Uri, path: String): Any? {
        if (FileNames.isImage(path)) {
            return path
        }
        if (!path.endsWith("HTML", true)) {
            return null
        }
        // ZipEntryReader writes its find into this holder. If nothing is set, the function returns
        // null.
        val result = Ref.ObjectRef<Any?>()
        MHZipFastHelper.forEachEntry(context, uri, null, ZipEntryReader(result, path, null, 7))
        return result.element
    }

    /**
     * The IO task runs only while the field is null, so later calls reuse the loaded value. The
     * result can still be null if the task leaves the field unset.
     */
    suspend fun ScanUtils.loadCachedData(): CachedData? {
        if (cachedData == null) {
            withContext(Dispatchers.IO, CacheLoadTask(2, 4, null))
        }
        return cachedData
    }


    /**
     * Returns without doing anything unless the record is a directory with exactly one child row.
     */
    suspend fun ScanUtils.openSingleChild(context: Context, comic: ComicRecord, options: OpenOptions) {
        if (!comic.isDirectory) {
            return
        }
        val children = MhDataRepository.queryChildren(comic.id, false)
        if (children.size != 1) {
            return
        }
        val child = children.getOrNull(0) ?: return
        withContext(Dispatchers.IO, OpenChildTask(child, context, options, null))
    }

    /**
     * The file is deleted only when the handle's two ids match. Otherwise it counts as deletable
     * without touching the file. Any exception leaves deletable false, so the database row is
     * kept.
     */
    suspend fun ScanUtils.deleteChildRecord(context: Context, child: ChildInfo): Boolean {
        val uri = child.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MHDatabase.getInstance().mhChildDao().delete(child)
        return true
    }

    suspend fun ScanUtils.deleteChildFile(warehouse: WarehouseEntity, child: ChildInfo, callback: ValueCallback): Boolean {
        val path = child.uri.toString()
        val url: HttpUrl? = try {
            val builder = path.toHttpUrl().newBuilder()
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        // The scan records are marked before the child row is removed. Neither step runs when the
        // remote delete returns false.
        ScanRecords.markChildDeleted(warehouse.id, child)
        MHDatabase.getInstance().mhChildDao().delete(child)
        return deleted
    }

    /**
     * Shows a confirmation dialog only when the record's warehouse exists. The delete task is
     * handed to ConfirmAction rather than run here.
     */
    suspend fun ScanUtils.confirmDeleteComic(activity: ComicActivity, owner: ActionOwner, item: ComicItem) {
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId)
        if (warehouse != null) {
            val task = DeleteComicTask(activity, null, item, warehouse, null, 0)
            WebDavActions.showConfirm(
                activity,
                activity.resources.getString(R.string.is_delete),
                activity.resources.getString(R.string.delete_comic_message),
                activity.resources.getString(R.string.delete),
                ConfirmAction(owner, 2, task),
            )
        }
    }

    /**
     * Follows the same handle rule as deleteChildRecord, but removes the root records for the
     * comic instead of a single child row.
     */
    suspend fun ScanUtils.deleteComicRecord(context: Context, comic: ComicRecord): Boolean {
        val uri = comic.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MhDataRepository.deleteRootRecords(comic)
        return true
    }

    suspend fun ScanUtils.deleteComicFile(warehouse: WarehouseEntity, comic: ComicRecord, callback: ValueCallback): Boolean {
        val path = comic.uri.toString()
        val url: HttpUrl? = try {
            val builder = path.toHttpUrl().newBuilder()
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        // Marks the comic deleted in the scan records, then drops its root records, and only after
        // the remote delete succeeded.
        ScanRecords.markDeleted(warehouse.id, comic.id, true)
        MhDataRepository.deleteRootRecords(comic)
        return deleted
    }

    suspend fun ScanUtils.loadChildInfo(context: Context, comic: ComicRecord): Any? {
        // ChildInfoTask fills this holder on the IO dispatcher. The element is read after
        // withContext returns.
        val result = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO, ChildInfoTask(comic, context, result, null))
        return result.element
    }

    /**
     * Returns false when the warehouse is missing or no cover is found. Otherwise it returns
     * whatever applyRootUpdate reports.
     */
    suspend fun ScanUtils.updateCover(
        context: Context,
        item: ComicItem,
        childLoader: (suspend () -> ChildInfo?)?,
    ): Boolean {
        var updated = false
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId) ?: return updated
        val isDirectory = item.record.isDirectory
        // A null result skips the update. A non-null value of another type would fail the
        // CoverFile cast.
        val cover = KIND_18.findCover(
            context,
            warehouse,
            isDirectory,
            false,
            CoverFileSupplier(item, warehouse, context, 3),
            childLoader,
        ) as CoverFile?
        if (cover != null) {
            updated = MhDataRepository.applyRootUpdate(item.record, cover)
        }
        return updated
    }



