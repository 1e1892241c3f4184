package unnamed

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The two auto-migrations of MHDatabase that change more than adding columns (MHDatabase_Impl
 * lists them as SpecMigration(0) for 23→24 and SpecMigration(1) for 24→25):
 * - 0 (23→24): creates mh_bookmarks and adds mh_view_config.is_default;
 * - 1 (24→25, with [MHMigrationSpec]): rebuilds mh_tab with list_show_type renamed to show_type
 *   and the list display columns, and rebuilds mh_root into its version-25 form (the tab, config
 *   and date columns and the foreign keys to mh_warehouse and mh_view_config).
 * A table is rebuilt as Room's auto-migrations do it: a new table is filled from the old one
 * (columns of the same name, renamed columns from their old name, missing columns from their
 * default), the old one dropped and the new one renamed; foreign keys are checked afterwards.
 * Columns that later versions add (25→26 summary, 29→30 is_quick_hide and is_name_double_line)
 * are left to those steps.
 */
class SpecMigration(@JvmField val kind: Int) : Migration(if (kind == 0) 23 else 24, if (kind == 0) 24 else 25) {

    override fun migrate(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mh_bookmarks` (`image` TEXT NOT NULL, `root_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `start_loc` INTEGER NOT NULL, `append_info` TEXT, `note` TEXT, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`child_id`) REFERENCES `mh_child`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_bookmarks_image` ON `mh_bookmarks` (`image`)")
                if ("is_default" !in columnsOf(connection, "mh_view_config")) {
                    connection.execSQL("ALTER TABLE `mh_view_config` ADD COLUMN `is_default` INTEGER NOT NULL DEFAULT 0")
                }
            }
            else -> {
                rebuild(
                    connection, "mh_tab",
                    "CREATE TABLE IF NOT EXISTS `_new_mh_tab` (`name` TEXT NOT NULL, `hide_type` INTEGER NOT NULL, `hide_password` TEXT, `sort_type` INTEGER NOT NULL, `show_type` INTEGER NOT NULL, `is_show_card_background` INTEGER NOT NULL DEFAULT 1, `is_only_show_cover` INTEGER NOT NULL DEFAULT 0, `comic_name_size` INTEGER NOT NULL DEFAULT 1, `list_h_padding` INTEGER NOT NULL DEFAULT 0, `list_v_padding` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                    linkedMapOf(
                        "name" to "''", "hide_type" to "0", "hide_password" to "NULL", "sort_type" to "0", "show_type" to "0",
                        "is_show_card_background" to "1", "is_only_show_cover" to "0", "comic_name_size" to "1",
                        "list_h_padding" to "0", "list_v_padding" to "0", "id" to "NULL",
                    ),
                    mapOf("show_type" to "list_show_type"),
                )
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tab_name` ON `mh_tab` (`name`)")
                rebuild(
                    connection, "mh_root",
                    "CREATE TABLE IF NOT EXISTS `_new_mh_root` (`warehouse_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `sort_name` TEXT NOT NULL, `is_offprint` INTEGER NOT NULL, `cover` TEXT, `update_date` INTEGER NOT NULL, `tab_id` INTEGER, `added_tab_date` INTEGER, `config_id` INTEGER, `h_config_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`warehouse_id`) REFERENCES `mh_warehouse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`config_id`) REFERENCES `mh_view_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                    linkedMapOf(
                        "warehouse_id" to "0", "state" to "0", "uri" to "''", "name" to "''", "sort_name" to "''", "is_offprint" to "0",
                        "cover" to "NULL", "update_date" to "0", "tab_id" to "NULL", "added_tab_date" to "NULL",
                        "config_id" to "NULL", "h_config_id" to "NULL", "id" to "NULL",
                    ),
                    emptyMap(),
                )
            }
        }
    }

    private fun columnsOf(connection: SQLiteConnection, table: String): Set<String> =
        connection.prepare("PRAGMA table_info(`$table`)").use { s ->
            val names = LinkedHashSet<String>()
            while (s.step()) names.add(s.getText(1))
            names
        }

    /**
     * Rebuilds [table] from [createNew] (which creates `_new_<table>`). [columns] maps each new
     * column to the SQL value used when the old table has neither it nor its old name in
     * [renamed].
     */
    private fun rebuild(
        connection: SQLiteConnection,
        table: String,
        createNew: String,
        columns: Map<String, String>,
        renamed: Map<String, String>,
    ) {
        val old = columnsOf(connection, table)
        connection.execSQL(createNew)
        if (old.isNotEmpty()) {
            val sources = columns.map { (column, fallback) ->
                val from = renamed[column]?.takeIf { it in old } ?: column.takeIf { it in old }
                if (from != null) "`$from`" else fallback
            }
            connection.execSQL(
                "INSERT INTO `_new_$table` (${columns.keys.joinToString(",") { "`$it`" }}) SELECT ${sources.joinToString(",")} FROM `$table`"
            )
            connection.execSQL("DROP TABLE `$table`")
        }
        connection.execSQL("ALTER TABLE `_new_$table` RENAME TO `$table`")
        foreignKeyCheck(connection, table)
    }
}
