package com.zenrevo.mhview.databean.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import unnamed.Attachment
import unnamed.BookmarkDao
import unnamed.CacheDao
import unnamed.ChapterFilter
import unnamed.ConfigDao
import unnamed.Converters
import unnamed.DatabaseHolder
import unnamed.DateConverters
import unnamed.DecimalAndEnumConverter
import unnamed.DefaultConverters
import unnamed.DynamicColorCondition
import unnamed.EnumConverters
import unnamed.FavoriteBean
import unnamed.FavoriteDao
import unnamed.FileEntry
import unnamed.HistoryDao
import unnamed.LayoutConverters
import unnamed.MHMigrationSpec
import unnamed.MHTag
import unnamed.ScanCallback
import unnamed.ScanRecord
import unnamed.SearchDao
import unnamed.StringConverters
import unnamed.TabDao
import unnamed.TagDao
import unnamed.TagLinkEntity
import unnamed.TrackDao
import unnamed.WarehouseConverters
import unnamed.WarehouseDao
import unnamed.WarehouseItem

/**
 * Each AutoMigration covers one step between schema versions. Raising the version means adding a
 * step that ends at the new number, and the generated implementation must list a matching
 * migration.
 */
@Database(
    version = 30,
    entities = [ScanCallback::class, ScanRecord::class, FileEntry::class, ChapterFilter::class, WarehouseItem::class, MHConfigBean::class, FavoriteBean::class, MHTag::class, TagLinkEntity::class, Attachment::class],
    autoMigrations = [AutoMigration(22, 23), AutoMigration(23, 24, spec = DynamicColorCondition::class), AutoMigration(24, 25, MHMigrationSpec::class), AutoMigration(25, 26), AutoMigration(26, 27), AutoMigration(27, 28), AutoMigration(29, 30)]
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(
    Converters::class, Converters::class, DecimalAndEnumConverter::class, EnumConverters::class, StringConverters::class, DynamicColorCondition::class, WarehouseConverters::class,
    EnumConverters::class, DecimalAndEnumConverter::class, DecimalAndEnumConverter::class, WarehouseConverters::class, DecimalAndEnumConverter::class, EnumConverters::class, EnumConverters::class,
    WarehouseConverters::class, EnumConverters::class, LayoutConverters::class, DecimalAndEnumConverter::class, DynamicColorCondition::class, LayoutConverters::class, EnumConverters::class,
    DecimalAndEnumConverter::class,
)
abstract class MHDatabase : RoomDatabase() {

    /**
     * Shared converter instances live on the companion, so every caller sees the same objects.
     */
    companion object {
        @JvmField
        val defaultConverters = DefaultConverters()
        @JvmField
        val dateConverters = DateConverters()
        /**
         * Starts as null and nothing here assigns it, so readers must handle null.
         */
        @JvmField
        var instance: MHDatabase? = null
    }

    /**
     * Room supplies each DAO accessor in the generated subclass.
     */
    abstract fun mhDao(): DatabaseHolder

    abstract fun mhChildDao(): TrackDao

    abstract fun mhHistoryDao(): HistoryDao

    abstract fun mhTabDao(): TabDao

    abstract fun mhConfigDao(): ConfigDao

    abstract fun mhFavoriteDao(): FavoriteDao

    abstract fun mhCacheDao(): CacheDao

    abstract fun mhSearchDao(): SearchDao

    abstract fun mhTagDao(): TagDao

    abstract fun mhBookMarksDao(): BookmarkDao

    abstract fun mhWarehouseDao(): WarehouseDao

}
