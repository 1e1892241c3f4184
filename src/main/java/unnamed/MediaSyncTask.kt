/*
 * Drains directory roots from the channel and records each readable one as a series with its pages
 * in the database, reusing a series whose pending-deletion summary has the same Uri. Each root is
 * scanned through ScanUtils.collectBookFiles with a PageMatcher that shares the matched counter
 * and the shadow series' old pages. The root then either keeps the shadow's id or gets a newly
 * inserted series with a cover and sort key, and all found pages are inserted under that id. If
 * the shadow matched any page, the series is taken off deadQueue, its leftover old pages are
 * deleted and its record is updated. After every root, readable or not, the shared counter hard
 * advances and progress is reported.
 */
package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import java.text.Collator
import java.util.concurrent.CopyOnWriteArrayList

internal class MediaSyncTask(
    private val channel: kotlinx.coroutines.channels.Channel<DocFile>,
    private val skippedRoots: CopyOnWriteArrayList<DocFile>,
    private val deadQueue: CopyOnWriteArrayList<SeriesSummary>?,
    private val context: Context,
    private val fill: Boolean,
    private val strict: Int,
    private val hard: kotlin.jvm.internal.Ref.IntRef,
    private val total: Int,
    private val progressCallback: ((Float) -> Unit)?,
    private val listener: ScanCallbacks?,
    private val entriesRef: kotlin.jvm.internal.Ref.ObjectRef<PageDao>,
    private val rootId: Long,
    private val comic: WarehouseEntity,
    private val treeRef: kotlin.jvm.internal.Ref.ObjectRef<SeriesDao>,
    private val collator: Collator,
) {
    suspend fun run() {
        // Iterating a Channel suspends until an element arrives and ends only once the channel is
        // closed and drained.
        for (root in channel) {
            // 1. 基础有效性检查，未通过的目录记入 skippedRoots
            if (!ScanUtils.KIND_18.isFileReadable(root)) {
                // Unreadable roots are not scanned or released, but still count toward progress
                // below.
                skippedRoots.add(root)
            } else {
                // 2. 影子漫画检测：在待删除列表中查找同一 Uri 的旧作品，并载入其页面
                val matched = kotlin.jvm.internal.Ref.IntRef()
                // Takes the first summary whose uri equals the root's, so a null deadQueue means
                // no shadow.
                val shadowMatch = deadQueue?.firstOrNull { it.uri == root.uri() }
                val shadow = if (shadowMatch != null) {
                    val children = MhDataRepository.queryChildren(shadowMatch.id, false)
                    // The old pages go into a copy-on-write list shared with PageMatcher; whatever
                    // it still holds in step 5 is deleted.
                    Pair(shadowMatch, CopyOnWriteArrayList(children))
                } else {
                    null
                }

                // 3. 扫描该目录下的图片
                val (images, compact) = ScanUtils.collectBookFiles(
                    context,
                    root,
                    fill,
                    strict,
                    PageMatcher(deadQueue, matched, shadow, fill, entriesRef, listener, rootId, null)
                )

                if (images.isNotEmpty()) {
                    // 4. 旧作品沿用其 id，否则生成封面并新建作品记录
                    val existing = shadow?.first
                    // A shadow series keeps its id, so no cover is generated and no ADD message is
                    // sent for it.
                    val seriesId = if (existing != null) {
                        existing.id
                    } else {
                        val cover = ScanUtils.KIND_18.findCover(
                            context,
                            comic,
                            compact,
                            true,
                            ScanStep(root, 3),
                            ScanRequest(images, null, 1)
                        ) as CoverFile?

                        val displayTitle = if (compact && root.shouldClean()) {
                            // The name is cleaned only when the scan reported a compact layout and
                            // the root asks for cleaning.
                            PathUtil.cleanName(root.name)
                        } else {
                            root.name
                        }
                        val seriesDao = treeRef.element as SeriesDaoImpl
                        val uri = root.uri()
                        // Sort key of the display title under the given collator, stored as a
                        // string beside the full title.
                        val shortTitle = SortComparator.sortKey(displayTitle, collator).toString()
                        val warehouseId = comic.toTabId
                        val now = System.currentTimeMillis()

                        // The id returned by the insert decides below whether pages are attached;
                        // a result of 0 leaves the pages unsaved even though an ADD message is
                        // still posted.
                        val newId: Long = performSuspending(
                            seriesDao.db,
                            false,
                            true,
                            SeriesDaoCall(
                                seriesDao,
                                8,
                                ComicCover(
                                    rootId,
                                    ScanType.SCAN_NEW,
                                    uri,
                                    displayTitle,
                                    shortTitle,
                                    compact,
                                    cover,
                                    now,
                                    warehouseId,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L
                                )
                            )
                        )
                        listener?.addMessage(ChangeType.ADD, displayTitle)
                        newId
                    }

                    // 把新扫描到的图片挂到该作品下
                    if (seriesId > 0L) {
                        for (page in images) {
                            // Each page gets the series id set just before its own insert.
                            page.seriesId = seriesId
                            val pageDao = entriesRef.element as PageDaoImpl
                            performSuspending(pageDao.db, false, true, PageDaoCall(pageDao, page, 1))
                        }
                    }
                }

                // 5. 旧作品仍有图片被匹配到：从待删除列表移除，清理其剩余的旧页面并刷新
                if (shadow != null && matched.element > 0) {
                    // Taking the series off deadQueue means it no longer counts as pending
                    // deletion.
                    deadQueue?.remove(shadow.first)

                    for (page in shadow.second) {
                        // Cached files are removed only in fill mode; the database rows are
                        // deleted either way.
                        if (fill) {
                            MhCacheManager.deleteCachedFile(shadow.first.id, page)
                        }
                        entriesRef.element.delete(page)
                    }

                    val seriesDao = treeRef.element as SeriesDaoImpl
                    performSuspending(
                        seriesDao.db,
                        false,
                        true,
                        SeriesCompactUpdate(shadow.first.id, 0, compact)
                    )

                    // Without new images only the compact flag and cover are refreshed, and no
                    // UPDATE message is posted.
                    if (images.isNotEmpty()) {
                        val updateDao = treeRef.element as SeriesDaoImpl
                        performSuspending(
                            updateDao.db,
                            false,
                            true,
                            SeriesTypeUpdate(updateDao, ScanType.SCAN_UPDATE, shadow.first.id, 0)
                        )
                        listener?.addMessage(ChangeType.UPDATE, shadow.first.name)
                    }

                    ScanUtils.refreshCover(context, shadow.first, comic, compact, root)
                }

                // Released only after all database work for this root has finished.
                root.release()
            }

            // 进度回调（扫描阶段占总进度的 90%）
            val done = hard.element
            // Uses the count from before the increment, scaled to 90%: with total 10 and done 4
            // this gives 0.36, and the last root (done 9) gives 0.81.
            val progress = done.toFloat() / total * 0.9f
            hard.element = done + 1
            progressCallback?.invoke(progress)
            listener?.setProgressPercent(progress)
        }
    }
}
