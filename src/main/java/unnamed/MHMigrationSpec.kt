package unnamed

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * The 24→25 auto-migration: the tab's list show type, added as mh_tab.list_show_type by the
 * 2→3 step, is called show_type from version 25 on (SpecMigration(1) carries it over).
 */
@RenameColumn(tableName = "mh_tab", fromColumnName = "list_show_type", toColumnName = "show_type")
class MHMigrationSpec : AutoMigrationSpec
