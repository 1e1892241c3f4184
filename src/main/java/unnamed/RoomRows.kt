/*
 * Maps the current row of a prepared SQLiteStatement onto one entity per table, and runs SQL on a
 * SQLiteConnection. A caller hands list or first a query, its arguments and one of the read
 * functions. The query is prepared, bindAll fills its parameters, then each step positions the
 * statement on a row for the reader. change follows the same prepare-bind-step path for writes and
 * then asks the connection how many rows changed. The objects keep no state between calls.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenrevo.mhview.databean.room.config.MHConfigBean

/**
 * Row readers and statement helpers shared by the DAO implementations of MHDatabase (what Room's
 * generated DAO code does inline for each query). Columns are looked up by name, so a query may
 * select the entity's columns in any order, with extra columns (joins, aliases) beside them. A NULL
 * in a NOT NULL column, or an int code that no enum constant has, throws IllegalStateException.
 */
internal object RoomRows {

    /**
     * A SQL NULL becomes Kotlin null; nullable text columns go through this, while NOT NULL text
     * columns call getText directly.
     */
    private fun SQLiteStatement.text(index: Int): String? = if (isNull(index)) null else getText(index)
    private fun SQLiteStatement.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)
    /**
     * Reads the 64-bit value and truncates it with toInt, so a stored 4294967297 comes back as 1.
     */
    private fun SQLiteStatement.int(index: Int): Int = getLong(index).toInt()
    /**
     * True for any value other than 0 after the Int truncation: 1 and -1 both read as true.
     */
    private fun SQLiteStatement.bool(index: Int): Boolean = getLong(index).toInt() != 0
    /**
     * Enum columns read through this so that a NULL skips the converter and reaches need as null.
     */
    private fun SQLiteStatement.intOrNull(index: Int): Int? = if (isNull(index)) null else getLong(index).toInt()

    /**
     * Turns a null, whether from the column or from a converter, into an IllegalStateException
     * that names the expected type.
     */
    private fun <T : Any> T?.need(type: String): T = this ?: throw IllegalStateException("Expected NON-NULL '$type', but it was NULL.")

    /**
     * The arguments are positional, so their order must match WarehouseEntity's constructor, with
     * id last; swapping two columns of the same type would compile and silently swap the fields.
     */
    fun readWarehouse(s: SQLiteStatement): WarehouseEntity {
        // Resolves a column by name on every call, once per field and row; getColumnIndexOrThrow
        // throws when the result set lacks that column.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        return WarehouseEntity(
            s.intOrNull(c("type"))?.let { WarehouseConverters.toWarehouseType(it) }.need("WarehouseType"),
            Converters.toUri(s.text(c("path"))).need("android.net.Uri"),
            s.getText(c("name")),
            s.text(c("coverName")),
            s.longOrNull(c("to_tab_id")),
            s.text(c("user_name")),
            s.text(c("password")),
            s.bool(c("is_open")),
            s.getLong(c("scan_date")),
            s.int(c("create_version")),
            s.int(c("thread_count")),
            s.bool(c("is_stream_read")),
            s.getLong(c("id")),
        )
    }

    /**
     * Only the cover column has no need: a null cover from Converters.toImageBean is kept as null.
     */
    fun readRoot(s: SQLiteStatement): ComicCover {
        // Same per-row name lookup as readWarehouse.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        return ComicCover(
            s.getLong(c("warehouse_id")),
            s.intOrNull(c("state"))?.let { WarehouseConverters.toRootState(it) }.need("RootState"),
            Converters.toUri(s.text(c("uri"))).need("android.net.Uri"),
            s.getText(c("name")),
            s.getText(c("sort_name")),
            s.bool(c("is_offprint")),
            Converters.toImageBean(s.text(c("cover"))),
            s.getLong(c("update_date")),
            s.longOrNull(c("tab_id")),
            s.longOrNull(c("added_tab_date")),
            s.longOrNull(c("config_id")),
            s.longOrNull(c("h_config_id")),
            s.text(c("summary")),
            s.getLong(c("id")),
        )
    }

    /**
     * web_file_size may be NULL, while cache_file_size and its update date are read as NOT NULL
     * longs.
     */
    fun readChild(s: SQLiteStatement): CacheSizeHolder {
        // Same per-row name lookup as readWarehouse.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        return CacheSizeHolder(
            s.intOrNull(c("type"))?.let { WarehouseConverters.toChapterFormat(it) }.need("ChapterFormat"),
            Converters.toUri(s.text(c("path"))).need("android.net.Uri"),
            s.getText(c("name")),
            s.longOrNull(c("web_file_size")),
            s.getLong(c("cache_file_size")),
            s.getLong(c("cache_file_size_update_date")),
            s.text(c("append_info")),
            s.text(c("image_type_list")),
            s.getLong(c("root_id")),
            s.getLong(c("id")),
        )
    }

    /**
     * Has no enum columns; only append_info may be NULL.
     */
    fun readHistory(s: SQLiteStatement): ChapterFilter {
        // Same per-row name lookup as readWarehouse.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        return ChapterFilter(
            s.getLong(c("root_id")), s.getLong(c("child_id")), s.int(c("page")), s.int(c("start_loc")),
            s.getLong(c("date")), s.text(c("append_info")),
        )
    }

    /**
     * The name and padding columns share one converter, toSizeType, so one int code means the same
     * size in all three.
     */
    fun readTab(s: SQLiteStatement): WarehouseItem {
        // Same per-row name lookup as readWarehouse.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        return WarehouseItem(
            s.getText(c("name")),
            s.intOrNull(c("hide_type"))?.let { EnumConverters.toTabHideType(it) }.need("TabHideType"),
            s.text(c("hide_password")),
            s.bool(c("is_quick_hide")),
            s.intOrNull(c("sort_type"))?.let { DecimalAndEnumConverter.toComicListSortType(it) }.need("ComicListSortType"),
            s.intOrNull(c("show_type"))?.let { EnumConverters.toComicListShowType(it) }.need("ComicListShowType"),
            s.bool(c("is_show_card_background")),
            s.bool(c("is_only_show_cover")),
            s.intOrNull(c("comic_name_size"))?.let { EnumConverters.toSizeType(it) }.need("SizeType"),
            s.bool(c("is_name_double_line")),
            s.intOrNull(c("list_h_padding"))?.let { EnumConverters.toSizeType(it) }.need("SizeType"),
            s.intOrNull(c("list_v_padding"))?.let { EnumConverters.toSizeType(it) }.need("SizeType"),
            s.getLong(c("id")),
        )
    }

    /**
     * The constructor takes about fifty positional arguments; each new column must be inserted at
     * the matching constructor position.
     */
    fun readConfig(s: SQLiteStatement): MHConfigBean {
        // Same per-row name lookup as readWarehouse.
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        // A NULL in a decimal column and a null result from toBigDecimal both throw through need.
        val dec = { name: String -> DecimalAndEnumConverter.toBigDecimal(s.text(c(name))).need("java.math.BigDecimal") }
        // Shared by the three scale-type columns, so each of them fails on NULL in the same way.
        val scale = { name: String -> s.intOrNull(c(name))?.let { LayoutConverters.toScaleType(it) }.need("ScaleType") }
        return MHConfigBean(
            s.getText(c("name")),
            s.bool(c("is_default")),
            s.bool(c("is_default_h")),
            s.intOrNull(c("scrolling_type"))?.let { LayoutConverters.toScrollType(it) }.need("ScrollType"),
            s.intOrNull(c("split_type"))?.let { EnumConverters.toSplitType(it) }.need("SplitType"),
            dec("flip_sensitivity"),
            s.bool(c("is_double_scale")),
            scale("double_tap_h_scale_type"),
            scale("double_tap_v_scale_type"),
            dec("double_tap_scale_factor"),
            s.bool(c("is_long_press_scale")),
            scale("long_press_scale_type"),
            dec("long_press_scale_factor"),
            s.int(c("long_press_scale_scroll_factor")),
            s.bool(c("is_page_show")),
            s.bool(c("is_ever_bright")),
            dec("begin_pre_load"),
            dec("end_pre_load"),
            dec("max_fling"),
            s.bool(c("is_trim_image")),
            s.intOrNull(c("trim_type"))?.let { EnumConverters.toTrimType(it) }.need("TrimType"),
            dec("trim_factor"),
            s.bool(c("is_trim_no_h")),
            s.bool(c("is_trim_safe")),
            s.bool(c("is_volume_key_flip")),
            s.bool(c("is_other_device_flip")),
            s.intOrNull(c("click_flip_type"))?.let { DecimalAndEnumConverter.toClickFlipType(it) }.need("ClickFlipType"),
            s.bool(c("is_click_flip_switch")),
            s.bool(c("is_start_read_show_click_flip_tip")),
            s.intOrNull(c("auto_flip_length_type"))?.let { DecimalAndEnumConverter.toAutoFlipLengthType(it) }.need("AutoFlipLengthType"),
            s.bool(c("is_flip_animation")),
            s.bool(c("is_real_size")),
            s.intOrNull(c("device_orientations_type"))?.let { LayoutConverters.toDeviceOrientationsType(it) }.need("DeviceOrientationsType"),
            s.int(c("image_horizontal_margin")),
            s.intOrNull(c("read_background_type"))?.let { LayoutConverters.toReadBackgroundType(it) }.need("ReadBackgroundType"),
            s.bool(c("is_fast_epub")),
            s.bool(c("is_image_argb_color")),
            s.int(c("pdf_load_size_offset")),
            s.int(c("flip_animation_time_offset")),
            s.intOrNull(c("image_read_scale_type"))?.let { LayoutConverters.toImageReadScaleType(it) }.need("ImageReadScaleType"),
            s.intOrNull(c("double_page_show_type"))?.let { LayoutConverters.toDoublePageShowType(it) }.need("DoublePageShowType"),
            s.intOrNull(c("double_page_read_type"))?.let { DecimalAndEnumConverter.toDoublePageReadType(it) }.need("DoublePageReadType"),
            s.int(c("skip_empty_page")),
            s.bool(c("is_file_child_load_all_image")),
            s.getLong(c("id")),
        )
    }

    /**
     * Looks columns up without the c helper; the effect is the same.
     */
    fun readTag(s: SQLiteStatement): MHTag =
        MHTag(s.getText(getColumnIndexOrThrow(s, "name")), s.getLong(getColumnIndexOrThrow(s, "id")))

    /** Binds each argument in order from index 1: null, Long/Int/Boolean as integers, else text. */
    fun SQLiteStatement.bindAll(vararg args: Any?) {
        // SQLite parameters are numbered from 1, so argument i binds to index i + 1. A Double goes
        // through toLong and loses its fraction (2.7 binds as 2); any other object, such as an
        // enum, binds as its toString text.
        args.forEachIndexed { i, value ->
            when (value) {
                // A bound NULL never satisfies "= ?" in SQL, so an equality filter given null
                // matches no rows.
                null -> bindNull(i + 1)
                is Boolean -> bindLong(i + 1, if (value) 1L else 0L)
                is Number -> bindLong(i + 1, value.toLong())
                else -> bindText(i + 1, value.toString())
            }
        }
    }

    /** Runs a query and reads every row. */
    fun <T> SQLiteConnection.list(sql: String, vararg args: Any?, read: (SQLiteStatement) -> T): List<T> =
        prepare(sql).use { s ->
            s.bindAll(*args)
            // Rows are kept in the order step returns them, which is the query's own order.
            val out = ArrayList<T>()
            // step returns false after the last row. The reader sees the statement already on a
            // row and must not step it itself.
            while (s.step()) out.add(read(s))
            out
        }

    /** Runs a query and reads its first row, or null without rows. */
    fun <T> SQLiteConnection.first(sql: String, vararg args: Any?, read: (SQLiteStatement) -> T): T? =
        prepare(sql).use { s ->
            s.bindAll(*args)
            // Only the first row is read and any further rows are ignored; use closes the
            // statement in both cases.
            if (s.step()) read(s) else null
        }

    /** Runs an UPDATE/DELETE and returns the number of changed rows. */
    fun SQLiteConnection.change(sql: String, vararg args: Any?): Int {
        // use closes the statement even when binding or stepping throws.
        prepare(sql).use { s ->
            s.bindAll(*args)
            // An UPDATE or DELETE yields no rows, so the return of step is ignored.
            s.step()
        }
        // Counts the changes made by the last statement on this connection, so it must run on the
        // same connection right after the step, before any other statement.
        return androidx.room.util.getTotalChangedRows(this)
    }

    /** "?,?,?" for an IN list of [count] values. */
    fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")
}
