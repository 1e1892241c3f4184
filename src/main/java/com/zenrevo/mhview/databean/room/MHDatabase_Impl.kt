/*
 * Room's runtime uses this concrete database class. Each DAO getter returns an object that is
 * built lazily with this database on first call and reused afterwards. The same ten table names
 * are used both for clearing the database and for invalidation tracking. The migration list
 * follows the version steps declared on MHDatabase, and opening a connection goes through
 * MHDatabaseOpenDelegate.
 */
package com.zenrevo.mhview.databean.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.BookmarkDao
import unnamed.BookmarkDao_Impl
import unnamed.CacheDao
import unnamed.CacheDao_Impl
import unnamed.ChildDao_Impl
import unnamed.ConfigDao
import unnamed.ConfigDao_Impl
import unnamed.MhDao
import unnamed.FavoriteDao
import unnamed.FavoriteDao_Impl
import unnamed.HistoryDao
import unnamed.HistoryDao_Impl
import unnamed.MHDatabaseOpenDelegate
import unnamed.RoomHolder
import unnamed.SearchDao
import unnamed.SearchDao_Impl
import unnamed.SpecMigration
import unnamed.TabDao
import unnamed.TabDao_Impl
import unnamed.TagDao
import unnamed.TagDao_Impl
import unnamed.ChildDao
import unnamed.VersionMigration
import unnamed.WarehouseDao
import unnamed.WarehouseDao_Impl

@Suppress("DEPRECATION", "UNCHECKED_CAST", "ArrayInDataClass", "unused")
class MHDatabase_Impl :  MHDatabase() {

    /**
     * Each holder builds its DAO on the first read of value and keeps it. Kotlin's default lazy is
     * synchronized, so concurrent first calls still get one shared object.
     */
    private val warehouseDaoHolder = lazy { WarehouseDao_Impl(this) }
    /**
     * Unlike the others, the mhDao holder builds a RoomHolder, and mhDao returns that object.
     */
    private val mhDaoHolder = lazy { RoomHolder(this) }
    private val childDaoHolder = lazy { ChildDao_Impl(this) }
    private val historyDaoHolder = lazy { HistoryDao_Impl(this) }
    private val tabDaoHolder = lazy { TabDao_Impl(this) }
    private val configDaoHolder = lazy { ConfigDao_Impl(this) }
    private val favoriteDaoHolder = lazy { FavoriteDao_Impl(this) }
    private val cacheDaoHolder = lazy { CacheDao_Impl(this) }
    private val searchDaoHolder = lazy { SearchDao_Impl(this) }
    private val tagDaoHolder = lazy { TagDao_Impl(this) }
    private val bookMarksDaoHolder = lazy { BookmarkDao_Impl(this) }

    /**
     * Passing true tells Room that the schema has foreign keys. This list must stay in step with
     * the entities' table names and with the tracker's list below.
     */
    override fun clearAllTables() {
        super.performClear(true, "mh_warehouse", "mh_root", "mh_child", "mh_history", "mh_tab", "mh_view_config", "mh_favorite", "mh_tag", "mh_tag_link", "mh_bookmarks")
    }

    /**
     * There are seven entries, in the same order as the seven AutoMigration steps on MHDatabase.
     * The autoMigrationSpecs argument is never read.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = listOf(VersionMigration(22, 23, 0), SpecMigration(0), SpecMigration(1), VersionMigration(25, 26, 1), VersionMigration(26, 27, 2), VersionMigration(27, 28, 3), VersionMigration(29, 30, 4))

    /**
     * Both maps are empty, so no shadow or view tables are tracked. Observers are only notified
     * about changes to the ten listed tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker = run { val _shadowTablesMap = mutableMapOf<String, String>(); val _viewTables = mutableMapOf<String, Set<String>>(); InvalidationTracker(this, _shadowTablesMap, _viewTables, "mh_warehouse", "mh_root", "mh_child", "mh_history", "mh_tab", "mh_view_config", "mh_favorite", "mh_tag", "mh_tag_link", "mh_bookmarks") }

    /**
     * Room calls this when it opens the database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = MHDatabaseOpenDelegate(this)

    /**
     * MHDatabaseOpenDelegate is a separate class, so it reaches Room's protected
     * internalInitInvalidationTracker through this method when a connection opens.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * The set is empty, so the builder is never asked to supply an AutoMigrationSpec instance.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>  = LinkedHashSet()

    /**
     * Every DAO maps to an empty list, so no DAO needs a converter added through the builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>  = mapOf(WarehouseDao::class to emptyList(), MhDao::class to emptyList(), ChildDao::class to emptyList(), HistoryDao::class to emptyList(), TabDao::class to emptyList(), ConfigDao::class to emptyList(), FavoriteDao::class to emptyList(), CacheDao::class to emptyList(), SearchDao::class to emptyList(), TagDao::class to emptyList(), BookmarkDao::class to emptyList())

    public override fun mhBookMarksDao(): BookmarkDao = bookMarksDaoHolder.value

    override fun mhCacheDao(): CacheDao = cacheDaoHolder.value

    override fun mhChildDao(): ChildDao = childDaoHolder.value

    override fun mhConfigDao(): ConfigDao = configDaoHolder.value

    override fun mhDao(): MhDao = mhDaoHolder.value

    override fun mhFavoriteDao(): FavoriteDao = favoriteDaoHolder.value

    override fun mhHistoryDao(): HistoryDao = historyDaoHolder.value

    override fun mhSearchDao(): SearchDao = searchDaoHolder.value

    override fun mhTabDao(): TabDao = tabDaoHolder.value

    override fun mhTagDao(): TagDao = tagDaoHolder.value

    override fun mhWarehouseDao(): WarehouseDao = warehouseDaoHolder.value
}
