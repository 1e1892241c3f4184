package com.zenrevo.mhview.databean.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import unnamed.Attachment
import unnamed.BookmarkDao
import unnamed.CacheDao
import unnamed.CacheSizeHolder
import unnamed.ChapterFilter
import unnamed.ChildDao
import unnamed.ComicCover
import unnamed.ConfigDao
import unnamed.Converters
import unnamed.DecimalAndEnumConverter
import unnamed.EnumConverters
import unnamed.FavoriteBean
import unnamed.FavoriteDao
import unnamed.HistoryDao
import unnamed.LayoutConverters
import unnamed.MHMigrationSpec
import unnamed.MHTag
import unnamed.MhDao
import unnamed.SearchDao
import unnamed.TabDao
import unnamed.TagDao
import unnamed.TagLinkEntity
import unnamed.WarehouseConverters
import unnamed.WarehouseDao
import unnamed.WarehouseEntity
import unnamed.WarehouseItem

/**
 * Each AutoMigration covers one step between schema versions. Raising the version means adding a
 * step that ends at the new number, and the generated implementation must list a matching
 * migration.
 */
@Database(
    version = 30,
    entities = [WarehouseEntity::class, ComicCover::class, CacheSizeHolder::class, ChapterFilter::class, WarehouseItem::class, MHConfigBean::class, FavoriteBean::class, MHTag::class, TagLinkEntity::class, Attachment::class],
    autoMigrations = [AutoMigration(22, 23), AutoMigration(23, 24), AutoMigration(24, 25, MHMigrationSpec::class), AutoMigration(25, 26), AutoMigration(26, 27), AutoMigration(27, 28), AutoMigration(29, 30)]
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(Converters::class, DecimalAndEnumConverter::class, EnumConverters::class, LayoutConverters::class, WarehouseConverters::class)
abstract class MHDatabase : RoomDatabase() {

    /**
     * The open database and the callback App registers live on the companion.
     */
    companion object {
        /**
         * The callback App adds to the database builder. The schema needs no seed rows: the
         * default reading config is created on first use (MhDataRepository.getDefaultConfig).
         */
        @JvmField
        val callback: RoomDatabase.Callback = object : RoomDatabase.Callback() {}

        /**
         * The open database. App.onCreate sets it from its database builder before anything reads
         * it; reading it earlier throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceProperty")
        @set:JvmName("instanceProperty")
        lateinit var instance: MHDatabase

        /** The database App opened (the same object as [instance]). */
        fun getInstance(): MHDatabase = instance

        fun instance(): MHDatabase = instance
    }

    /**
     * Room supplies each DAO accessor in the generated subclass.
     */
    abstract fun mhDao(): MhDao

    abstract fun mhChildDao(): ChildDao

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
