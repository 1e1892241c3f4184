/*
 * Keeps a running byte total of cache files stored as cacheDirectory/rootId/childId folders, with
 * sizes and use times held in DAO rows. recordCacheUsage stamps a row and passes a positive size
 * to trimToSize, and the delete methods remove folders, clear rows and pass negative sizes.
 * trimToSize updates the total under a mutex, reloads it from the database when unknown or
 * negative, and evicts the least recently accessed files until the total is under the limit.
 */
package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

object MhCacheManager {

    /**缓存文件最大的大小(单位 B)*/
    @JvmStatic
    fun getMaxCacheBytes(): Long {
        // The setting is in GiB; converting to Long first keeps the multiply from overflowing Int,
        // e.g. 2 gives 2147483648 bytes.
        return DiskCacheSettings.INSTANCE.diskCacheMaxSize.toLong() * 1024 * 1024 * 1024
    }

    /**用来记录当前的缓存文件大小，有利于高效地检查缓存文件大小，-1 表示尚未统计*/
    var cacheSizeBytes: Long = -1

    /**缓存文件的根目录*/
    val cacheDirectory: String by lazy { File(System.getProperty("java.io.tmpdir"), "mhcache").path }

    private fun dao() = MHDatabase.getInstance().mhCacheDao()

    /**刷新当前共用多少缓存文件*/
    suspend fun refreshCacheSize() {
        // Replaces the running total with the database sum, which is why a refresh needs no size
        // added.
        cacheSizeBytes = dao().getTotalCacheSize()
    }

    /** 请求保证对cacheSizeBytes的正确计算 */
    private val cacheMutex: Mutex by lazy { Mutex() }
    /**
     * @param size >0则是添加文件
     * @param rootId 需要保护的Root不被删除
     * */
    suspend fun trimToSize(size: Long, rootId: Long? = null) {
        // A zero size returns before locking, so it never triggers eviction even when the cache is
        // over the limit.
        if(size == 0L) return
        // Serialises the read-modify-write of cacheSizeBytes; refreshCacheSize takes no lock, so
        // calling it inside is fine.
        cacheMutex.withLock {
            // The database sum already includes a row recordCacheUsage stamped before calling
            // here.
            if(cacheSizeBytes == -1L) refreshCacheSize()
            else {
                cacheSizeBytes += size
                // A negative total means the count drifted: 100 plus -150 gives -50, so it is
                // reloaded.
                if(cacheSizeBytes < 0) refreshCacheSize()
            }

            if (cacheSizeBytes >= getMaxCacheBytes()) {
                getMaxCacheBytes()
                withContext(Dispatchers.IO) {
                    // 按访问时间升序（最久未访问的在前）
                    val files = dao().getRecentChildren(-1L)

                    // With no rows, nothing is evicted and the total stays over the limit.
                    if (files.isEmpty()) return@withContext
                    val evicted = ArrayList<Long>()
                    // 逐个删除文件直到缓存大小低于目标值
                    for (item in files) {
                        // Skips the protected root, so the work just recorded is not evicted.
                        if(item.child.rootId == rootId) continue
                        // The delete result is ignored; the row's size is subtracted even if no
                        // file was removed.
                        File(cacheDirectory, "${item.child.rootId}${File.separator}${item.child.id}").also { file ->
                            file.delete() // 删除文件
                        }
                        cacheSizeBytes -= item.child.cacheFileSize // 更新缓存大小
                        evicted.add(item.child.id)
                        // E.g. total 1.2 GiB, limit 1 GiB, files of 0.1 and 0.15 GiB: 1.1 after
                        // the first, 0.95 after the second, then stop.
                        if (cacheSizeBytes < getMaxCacheBytes()) {
                            break
                        }
                    }

                    // 批量删除数据库记录
                    evicted.forEach { dao().clearChildCacheSize(it) }
                }
            }
        }
    }

    /**
     * 记录 Mh 缓存文件的使用情况
     *
     * 在数据库中记录文件及其最近使用时间后，触发缓存大小检查与清理
     *
     * @param rootId 作品 ID，清理缓存时受保护
     * @param length 文件大小（字节），用于缓存大小统计和清理决策
     */
    suspend fun recordCacheUsage(oi: Long, fileId: Long, rootId: Long, length: Long) {
        // The size and use time are stamped on the chapter row (mh_child) before trimming, so the
        // new record sorts as the most recently used file.
        withContext(Dispatchers.IO) { dao().updateCacheSize(fileId, length, System.currentTimeMillis()) }

        // A positive length grows the total, which may start eviction.
        trimToSize(length, rootId)
    }

    /**
     * 清理目录中的文件
     *
     * 此函数用于递归删除指定根ID下的所有缓存文件，并相应地更新数据库记录和缓存大小统计
     *
     * @param rootId 作品 ID (漫画 ID)，用于定位目标目录
     * @param calOutUse 是否从缓存大小统计中减去该作品占用的大小
     * @param canBeDeleteInDB 是否需要更新数据库：true 表示删除数据库记录，false 表示保留
     *
     * @return Boolean 目录无法处理时返回 false，否则返回 true
     */
    suspend fun cleanupDirectory(rootId: Long, calOutUse: Boolean, canBeDeleteInDB: Boolean): Boolean {

        val folder = File(cacheDirectory, "${rootId}")

        val deleted = withContext(Dispatchers.IO) {
            // A missing, non-directory or unwritable folder returns false before the database or
            // the total is touched.
            if (!folder.exists() || !folder.isDirectory || !folder.canWrite()) return@withContext false
            folder.deleteRecursively()
        }
        if (!deleted) return false


        // The size is read before the rows are cleared; -1 marks that nothing is subtracted.
        val trimSize = if(calOutUse) dao().getWarehouseCacheSize(rootId) else -1L


        // 如果有数据库更新，await完成
        if (canBeDeleteInDB) {
            dao().clearWarehouseCacheSize(rootId)
        }


        // A size of zero reaches trimToSize, which returns at once.
        if(trimSize > -1L) {
            trimToSize(-trimSize)
        }

        return true
    }

    /**删除给定条目的缓存文件夹及其数据库记录，有任一文件夹无法删除时返回 false*/
    suspend fun deleteFiles(deleteFiles: ArrayList<FileEntry>): Boolean {
        // Becomes false if any folder is skipped or fails to delete, but the loop continues with
        // the rest.
        var flag = true

        withContext(Dispatchers.IO) {
            deleteFiles.forEach {
                val folder = File(cacheDirectory, "${it.rootId}${File.separator}${it.id}")
                if (!folder.exists() || !folder.isDirectory || !folder.canWrite()) {
                    flag = false
                    return@forEach // 跳过这个
                }
                if (!folder.deleteRecursively()) flag = false
            }

            // Rows are cleared for every entry, including ones whose folder was skipped.
            deleteFiles.forEach {
                dao().clearChildCacheSize(it.id)
            }
        }
        return flag
    }

    /**
     * 删除指定条目的缓存文件夹
     *
     * @param rootId 作品 ID (漫画 ID)，用于定位目标目录
     * @param deleteFile 要删除的文件条目，用于定位目标目录
     * @param canBeDeleteInDB 是否需要更新数据库：true 表示同时删除数据库记录，false 表示仅删除文件
     * @param calOutUse 是否从缓存大小统计中减去该文件的大小
     *
     * @return Boolean 文件夹无法处理时返回 false，否则返回 true
     */
    suspend fun deleteCachedFile(rootId: Long, deleteFile: FileEntry, canBeDeleteInDB: Boolean = true, calOutUse: Boolean = true): Boolean {
        // This folder nests deleteFile.rootId under rootId:
        // cacheDirectory/rootId/deleteFile.rootId/id.
        val folder = File(cacheDirectory, "${rootId}${File.separator}${deleteFile.rootId}${File.separator}${deleteFile.id}")

        val deleted = withContext(Dispatchers.IO) {
            if (!folder.exists() || !folder.isDirectory || !folder.canWrite()) return@withContext false
            folder.deleteRecursively()
        }
        if (!deleted) return false

        if (canBeDeleteInDB) {
            dao().clearChildCacheSize(deleteFile.id)
        }

        if (calOutUse) {
            // The entry's size is subtracted even when its rows are kept.
            trimToSize(-deleteFile.cacheFileSize)
        }

        return true
    }

    /**
     * Deletes the cacheDirectory/rootId/oi folder, then subtracts the size the database holds for
     * oi.
     */
    suspend fun deleteCachedEntry(rootId: Long, oi: Long, canBeDeleteInDB: Boolean): Boolean {
        val folder = File(cacheDirectory, "${rootId}${File.separator}${oi}")

        val deleted = withContext(Dispatchers.IO) {
            if (!folder.exists() || !folder.isDirectory || !folder.canWrite()) return@withContext false
            folder.deleteRecursively()
        }
        if (!deleted) return false

        // Read before clearing, and subtracted whether or not the rows are cleared.
        val trimSize = dao().getRootCacheSize(oi)

        if (canBeDeleteInDB) {
            dao().clearRootCacheSize(oi)
        }

        trimToSize(-trimSize)

        return true
    }
}
