/*
 * Defines one SQLite schema of linked tables and keeps the database file in step with it through
 * Room's open-delegate callbacks. createAllTables builds every table, every unique index and the
 * master row holding the identity hash, and dropAllTables removes the ten data tables. onOpen
 * turns on foreign-key enforcement for each connection before passing that connection to the
 * owning database object. onValidateSchema rebuilds the expected shape of each table in memory and
 * compares it with what SQLite reports. The schema is written twice, once as DDL strings and once
 * as TableInfo descriptions, so any change to one must be mirrored in the other or validation
 * fails.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zenrevo.mhview.databean.room.MHDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Room drives the callbacks below. It calls createAllTables and then onCreate for a new file, and
 * it calls onPreMigrate, the migrations, onValidateSchema and onPostMigrate around an upgrade. It
 * calls onOpen each time the database opens.
 */
public final class MHDatabaseOpenDelegate extends RoomOpenDelegate {
  public MHDatabaseOpenDelegate(MHDatabase_Impl _database) {
    // The first argument is the schema version. The second is the identity hash, which
    // createAllTables also stores in room_master_table so a later open can compare the two. The
    // third is a legacy hash that Room accepts as an alternative match when it checks an existing
    // file.
    super(30, "3dc3886a745052296dd7471c8aa86c07", "f26bb08595939bc74724e2d67e5f564a");
    this.database = _database;
  }
  /**
   * Holds the owning database object. In this class it is read only by onOpen, to set up
   * invalidation tracking on the opened connection.
   */
  public final MHDatabase_Impl database;
  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // Warehouse rows point at a tab through to_tab_id, which may be null. Deleting that tab sets
    // the column back to null rather than removing the warehouse. AUTOINCREMENT keeps SQLite from
    // reusing the id of a deleted row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_warehouse` (`type` INTEGER NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `coverName` TEXT, `to_tab_id` INTEGER, `user_name` TEXT, `password` TEXT, `is_open` INTEGER NOT NULL, `scan_date` INTEGER NOT NULL DEFAULT 0, `create_version` INTEGER NOT NULL DEFAULT 0, `thread_count` INTEGER NOT NULL DEFAULT 4, `is_stream_read` INTEGER NOT NULL DEFAULT 1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`to_tab_id`) REFERENCES `mh_tab`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Each path may appear only once. Inserting a second warehouse with the same path fails with a
    // constraint error unless the insert chooses another conflict policy.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_warehouse_path` ON `mh_warehouse` (`path`)");
    // Each root belongs to one warehouse. Deleting the warehouse deletes its roots, and that
    // delete cascades again into every table keyed on mh_root. config_id is cleared to null when
    // its view config is deleted. tab_id and h_config_id carry no foreign key here, so deleting a
    // tab or config does not change them.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_root` (`warehouse_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `sort_name` TEXT NOT NULL, `is_offprint` INTEGER NOT NULL, `cover` TEXT, `update_date` INTEGER NOT NULL, `tab_id` INTEGER, `added_tab_date` INTEGER, `config_id` INTEGER, `h_config_id` INTEGER, `summary` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`warehouse_id`) REFERENCES `mh_warehouse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`config_id`) REFERENCES `mh_view_config`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Deleting a root removes all of its child rows. Through the mh_bookmarks key, that delete
    // also removes the bookmarks that point at those children.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_child` (`type` INTEGER NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `web_file_size` INTEGER, `cache_file_size` INTEGER NOT NULL, `cache_file_size_update_date` INTEGER NOT NULL, `append_info` TEXT, `image_type_list` TEXT, `root_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`root_id`) REFERENCES `mh_root`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // root_id is the primary key, so a root has at most one history row. Writing again for the
    // same root must replace the row or update it.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_history` (`root_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `start_loc` INTEGER NOT NULL, `date` INTEGER NOT NULL, `append_info` TEXT, PRIMARY KEY(`root_id`), FOREIGN KEY(`root_id`) REFERENCES `mh_root`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Several flag and layout columns declare DEFAULTs. Those defaults apply only when an INSERT
    // leaves the column out, and they let a migration add the column to tables that already hold
    // rows.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_tab` (`name` TEXT NOT NULL, `hide_type` INTEGER NOT NULL, `hide_password` TEXT, `is_quick_hide` INTEGER NOT NULL DEFAULT 0, `sort_type` INTEGER NOT NULL, `show_type` INTEGER NOT NULL, `is_show_card_background` INTEGER NOT NULL DEFAULT 1, `is_only_show_cover` INTEGER NOT NULL DEFAULT 0, `comic_name_size` INTEGER NOT NULL DEFAULT 1, `is_name_double_line` INTEGER NOT NULL DEFAULT 0, `list_h_padding` INTEGER NOT NULL DEFAULT 0, `list_v_padding` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tab_name` ON `mh_tab` (`name`)");
    // The fractional settings are stored as TEXT with quoted defaults such as '1.5'.
    // onValidateSchema expects exactly that text, quotes included, as the default value. The name
    // column gets a unique index on the next line.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_view_config` (`name` TEXT NOT NULL, `is_default` INTEGER NOT NULL DEFAULT 0, `is_default_h` INTEGER NOT NULL DEFAULT 0, `scrolling_type` INTEGER NOT NULL DEFAULT 0, `split_type` INTEGER NOT NULL DEFAULT 0, `flip_sensitivity` TEXT NOT NULL DEFAULT '0', `is_double_scale` INTEGER NOT NULL DEFAULT 1, `double_tap_h_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_v_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_scale_factor` TEXT NOT NULL DEFAULT '1.5', `is_long_press_scale` INTEGER NOT NULL DEFAULT 1, `long_press_scale_type` INTEGER NOT NULL DEFAULT 0, `long_press_scale_factor` TEXT NOT NULL DEFAULT '1.5', `long_press_scale_scroll_factor` INTEGER NOT NULL DEFAULT 4, `is_page_show` INTEGER NOT NULL DEFAULT 1, `is_ever_bright` INTEGER NOT NULL DEFAULT 0, `begin_pre_load` TEXT NOT NULL DEFAULT '0', `end_pre_load` TEXT NOT NULL DEFAULT '0.5', `max_fling` TEXT NOT NULL DEFAULT '1', `is_trim_image` INTEGER NOT NULL DEFAULT 0, `trim_type` INTEGER NOT NULL DEFAULT 0, `trim_factor` TEXT NOT NULL DEFAULT '0.2', `is_trim_no_h` INTEGER NOT NULL DEFAULT 0, `is_trim_safe` INTEGER NOT NULL DEFAULT 1, `is_volume_key_flip` INTEGER NOT NULL DEFAULT 0, `is_other_device_flip` INTEGER NOT NULL DEFAULT 0, `click_flip_type` INTEGER NOT NULL DEFAULT 0, `is_click_flip_switch` INTEGER NOT NULL DEFAULT 0, `is_start_read_show_click_flip_tip` INTEGER NOT NULL DEFAULT 0, `auto_flip_length_type` INTEGER NOT NULL DEFAULT 0, `is_flip_animation` INTEGER NOT NULL DEFAULT 1, `is_real_size` INTEGER NOT NULL DEFAULT 1, `device_orientations_type` INTEGER NOT NULL DEFAULT 0, `image_horizontal_margin` INTEGER NOT NULL DEFAULT 0, `read_background_type` INTEGER NOT NULL DEFAULT 0, `is_fast_epub` INTEGER NOT NULL DEFAULT 1, `is_image_argb_color` INTEGER NOT NULL DEFAULT 0, `pdf_load_size_offset` INTEGER NOT NULL DEFAULT 8, `flip_animation_time_offset` INTEGER NOT NULL DEFAULT 0, `image_read_scale_type` INTEGER NOT NULL DEFAULT 0, `double_page_show_type` INTEGER NOT NULL DEFAULT 0, `double_page_read_type` INTEGER NOT NULL DEFAULT 0, `skip_empty_page` INTEGER NOT NULL DEFAULT 0, `is_file_child_load_all_image` INTEGER NOT NULL DEFAULT 1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_view_config_name` ON `mh_view_config` (`name`)");
    // Like mh_history, keyed by root_id, so a root is either in this table once or not at all.
    // Deleting the root deletes the row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_favorite` (`root_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`root_id`), FOREIGN KEY(`root_id`) REFERENCES `mh_root`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_tag` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tag_name` ON `mh_tag` (`name`)");
    // Links a tag to a root through comic_id, and the row goes away if either the tag or the root
    // is deleted. sort_id is a NOT NULL integer with no default, so every insert must supply it.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_tag_link` (`tag_id` INTEGER NOT NULL, `comic_id` INTEGER NOT NULL, `sort_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`tag_id`) REFERENCES `mh_tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`comic_id`) REFERENCES `mh_root`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // A composite unique index. It allows a tag-and-root pair only once, but the same tag may link
    // to many roots and the same root may carry many tags.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tag_link_tag_id_comic_id` ON `mh_tag_link` (`tag_id`, `comic_id`)");
    // Bookmarks cascade only from mh_child. root_id is stored without a foreign key, so deleting a
    // root removes its bookmarks only through the child rows that the root's own cascade deletes.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mh_bookmarks` (`image` TEXT NOT NULL, `root_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, `page` INTEGER NOT NULL, `start_loc` INTEGER NOT NULL, `append_info` TEXT, `note` TEXT, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`child_id`) REFERENCES `mh_child`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The image value must be unique across all bookmarks, not just within one root or child.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_bookmarks_image` ON `mh_bookmarks` (`image`)");
    // Holds the identity hash. When an existing file is opened, Room compares the stored hash with
    // the one passed to the constructor.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed key 42 overwrites the existing row instead of adding another,
    // so running this twice still leaves a single hash row.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dc3886a745052296dd7471c8aa86c07')");
  }

  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_warehouse`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_root`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_child`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_history`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_tab`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_view_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_favorite`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_tag`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_tag_link`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mh_bookmarks`");
  }

  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
    database.initInvalidationTracker(connection);
  }

  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  @NonNull
  public ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
    // LinkedHashMap keeps the columns in insertion order, which keeps the "Expected" text
    // readable. Column takes, in order, the name, the declared type, a NOT NULL flag, the position
    // in the primary key (0 when not part of it) and the SQL default text.
    final Map<String, TableInfo.Column> _columnsMhWarehouse = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhWarehouse.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("coverName", new TableInfo.Column("coverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("to_tab_id", new TableInfo.Column("to_tab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("is_open", new TableInfo.Column("is_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The default is the literal SQL text from the DDL. DEFAULT 0 becomes "0", and a column with
    // no DEFAULT passes null.
    _columnsMhWarehouse.put("scan_date", new TableInfo.Column("scan_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("create_version", new TableInfo.Column("create_version", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("thread_count", new TableInfo.Column("thread_count", "INTEGER", true, 0, "4", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhWarehouse.put("is_stream_read", new TableInfo.Column("is_stream_read", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    // Position 1 marks id as the first and only primary-key column, which matches INTEGER PRIMARY
    // KEY in the DDL.
    _columnsMhWarehouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhWarehouse = new LinkedHashSet<TableInfo.ForeignKey>();
    // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
    // columns and the parent columns. Here that reads as to_tab_id referencing mh_tab.id, SET NULL
    // on delete and NO ACTION on update.
    _foreignKeysMhWarehouse.add(new TableInfo.ForeignKey("mh_tab", "SET NULL", "NO ACTION", CollectionsKt.listOf("to_tab_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhWarehouse = new LinkedHashSet<TableInfo.Index>();
    // Index takes the name, a unique flag, the column list and one sort order per column. The DDL
    // gives no order, so each column is recorded as ASC.
    _indicesMhWarehouse.add(new TableInfo.Index("index_mh_warehouse_path", true, CollectionsKt.listOf("path"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoMhWarehouse = new TableInfo("mh_warehouse", _columnsMhWarehouse, _foreignKeysMhWarehouse, _indicesMhWarehouse);
    // Reads the table as it actually exists, through SQLite's table, foreign-key and index
    // information.
    final TableInfo _existingMhWarehouse = TableInfo.Companion.read(connection, "mh_warehouse");
    // TableInfo equality covers the columns, foreign keys and indices. A difference in
    // nullability, default text, key action or index flag makes this branch return.
    if (!_infoMhWarehouse.equals(_existingMhWarehouse)) {
      // The message names the table and its entity class, then prints the expected and the found
      // descriptions one after the other so they can be compared.
      return new ValidationResult(false, "mh_warehouse(com.zenrevo.mhview.databean.room.warehouse.MHWarehouseBean).\n"
              + " Expected:\n" + _infoMhWarehouse + "\n"
              + " Found:\n" + _existingMhWarehouse);
    }
    final Map<String, TableInfo.Column> _columnsMhRoot = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhRoot.put("warehouse_id", new TableInfo.Column("warehouse_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("sort_name", new TableInfo.Column("sort_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("is_offprint", new TableInfo.Column("is_offprint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("added_tab_date", new TableInfo.Column("added_tab_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("config_id", new TableInfo.Column("config_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("h_config_id", new TableInfo.Column("h_config_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhRoot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhRoot = new LinkedHashSet<TableInfo.ForeignKey>();
    // Two keys with different delete actions. Removing a warehouse deletes the root, while
    // removing a view config only clears config_id.
    _foreignKeysMhRoot.add(new TableInfo.ForeignKey("mh_warehouse", "CASCADE", "NO ACTION", CollectionsKt.listOf("warehouse_id"), CollectionsKt.listOf("id")));
    _foreignKeysMhRoot.add(new TableInfo.ForeignKey("mh_view_config", "SET NULL", "NO ACTION", CollectionsKt.listOf("config_id"), CollectionsKt.listOf("id")));
    // Stays empty because the DDL creates no index on mh_root. Adding one in createAllTables
    // without adding it here would make validation fail.
    final Set<TableInfo.Index> _indicesMhRoot = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoMhRoot = new TableInfo("mh_root", _columnsMhRoot, _foreignKeysMhRoot, _indicesMhRoot);
    final TableInfo _existingMhRoot = TableInfo.Companion.read(connection, "mh_root");
    if (!_infoMhRoot.equals(_existingMhRoot)) {
      return new ValidationResult(false, "mh_root(com.zenrevo.mhview.databean.room.mh.MHBean).\n"
              + " Expected:\n" + _infoMhRoot + "\n"
              + " Found:\n" + _existingMhRoot);
    }
    final Map<String, TableInfo.Column> _columnsMhChild = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhChild.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("web_file_size", new TableInfo.Column("web_file_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("cache_file_size", new TableInfo.Column("cache_file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("cache_file_size_update_date", new TableInfo.Column("cache_file_size_update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("append_info", new TableInfo.Column("append_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("image_type_list", new TableInfo.Column("image_type_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhChild.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhChild = new LinkedHashSet<TableInfo.ForeignKey>();
    // Matches the CASCADE on root_id in the mh_child DDL. Changing either side alone causes a
    // mismatch.
    _foreignKeysMhChild.add(new TableInfo.ForeignKey("mh_root", "CASCADE", "NO ACTION", CollectionsKt.listOf("root_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhChild = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoMhChild = new TableInfo("mh_child", _columnsMhChild, _foreignKeysMhChild, _indicesMhChild);
    final TableInfo _existingMhChild = TableInfo.Companion.read(connection, "mh_child");
    if (!_infoMhChild.equals(_existingMhChild)) {
      return new ValidationResult(false, "mh_child(com.zenrevo.mhview.databean.room.child.MHChildBean).\n"
              + " Expected:\n" + _infoMhChild + "\n"
              + " Found:\n" + _existingMhChild);
    }
    final Map<String, TableInfo.Column> _columnsMhHistory = new LinkedHashMap<String, TableInfo.Column>();
    // root_id is primary-key position 1 here, which matches PRIMARY KEY(root_id) in the DDL. This
    // table has no separate id column.
    _columnsMhHistory.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhHistory.put("child_id", new TableInfo.Column("child_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhHistory.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhHistory.put("start_loc", new TableInfo.Column("start_loc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhHistory.put("append_info", new TableInfo.Column("append_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhHistory = new LinkedHashSet<TableInfo.ForeignKey>();
    // Describes the single foreign key on mh_history, root_id referencing mh_root.id with CASCADE
    // on delete.
    _foreignKeysMhHistory.add(new TableInfo.ForeignKey("mh_root", "CASCADE", "NO ACTION", CollectionsKt.listOf("root_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhHistory = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoMhHistory = new TableInfo("mh_history", _columnsMhHistory, _foreignKeysMhHistory, _indicesMhHistory);
    final TableInfo _existingMhHistory = TableInfo.Companion.read(connection, "mh_history");
    if (!_infoMhHistory.equals(_existingMhHistory)) {
      return new ValidationResult(false, "mh_history(com.zenrevo.mhview.databean.room.history.MHHistoryBean).\n"
              + " Expected:\n" + _infoMhHistory + "\n"
              + " Found:\n" + _existingMhHistory);
    }
    final Map<String, TableInfo.Column> _columnsMhTab = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhTab.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("hide_type", new TableInfo.Column("hide_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("hide_password", new TableInfo.Column("hide_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The default text "0" must match DEFAULT 0 in the mh_tab DDL exactly. Leaving it null would
    // describe a column with no default.
    _columnsMhTab.put("is_quick_hide", new TableInfo.Column("is_quick_hide", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("sort_type", new TableInfo.Column("sort_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("show_type", new TableInfo.Column("show_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("is_show_card_background", new TableInfo.Column("is_show_card_background", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("is_only_show_cover", new TableInfo.Column("is_only_show_cover", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("comic_name_size", new TableInfo.Column("comic_name_size", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("is_name_double_line", new TableInfo.Column("is_name_double_line", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("list_h_padding", new TableInfo.Column("list_h_padding", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("list_v_padding", new TableInfo.Column("list_v_padding", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // mh_tab declares no foreign keys, so the set stays empty. mh_warehouse holds the reference to
    // this table, not the other way round.
    final Set<TableInfo.ForeignKey> _foreignKeysMhTab = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesMhTab = new LinkedHashSet<TableInfo.Index>();
    _indicesMhTab.add(new TableInfo.Index("index_mh_tab_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoMhTab = new TableInfo("mh_tab", _columnsMhTab, _foreignKeysMhTab, _indicesMhTab);
    final TableInfo _existingMhTab = TableInfo.Companion.read(connection, "mh_tab");
    if (!_infoMhTab.equals(_existingMhTab)) {
      return new ValidationResult(false, "mh_tab(com.zenrevo.mhview.databean.room.tab.MHTabBean).\n"
              + " Expected:\n" + _infoMhTab + "\n"
              + " Found:\n" + _existingMhTab);
    }
    final Map<String, TableInfo.Column> _columnsMhViewConfig = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhViewConfig.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_default_h", new TableInfo.Column("is_default_h", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("scrolling_type", new TableInfo.Column("scrolling_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("split_type", new TableInfo.Column("split_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    // TEXT defaults keep their quotes. DEFAULT '0' in the DDL is recorded as "'0'", so dropping
    // the quotes here would cause a mismatch.
    _columnsMhViewConfig.put("flip_sensitivity", new TableInfo.Column("flip_sensitivity", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_double_scale", new TableInfo.Column("is_double_scale", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("double_tap_h_scale_type", new TableInfo.Column("double_tap_h_scale_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("double_tap_v_scale_type", new TableInfo.Column("double_tap_v_scale_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    // The same rule applies to the other quoted defaults, such as '1.5', '0.5', '1' and '0.2'.
    _columnsMhViewConfig.put("double_tap_scale_factor", new TableInfo.Column("double_tap_scale_factor", "TEXT", true, 0, "'1.5'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_long_press_scale", new TableInfo.Column("is_long_press_scale", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("long_press_scale_type", new TableInfo.Column("long_press_scale_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("long_press_scale_factor", new TableInfo.Column("long_press_scale_factor", "TEXT", true, 0, "'1.5'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("long_press_scale_scroll_factor", new TableInfo.Column("long_press_scale_scroll_factor", "INTEGER", true, 0, "4", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_page_show", new TableInfo.Column("is_page_show", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_ever_bright", new TableInfo.Column("is_ever_bright", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("begin_pre_load", new TableInfo.Column("begin_pre_load", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("end_pre_load", new TableInfo.Column("end_pre_load", "TEXT", true, 0, "'0.5'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("max_fling", new TableInfo.Column("max_fling", "TEXT", true, 0, "'1'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_trim_image", new TableInfo.Column("is_trim_image", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("trim_type", new TableInfo.Column("trim_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("trim_factor", new TableInfo.Column("trim_factor", "TEXT", true, 0, "'0.2'", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_trim_no_h", new TableInfo.Column("is_trim_no_h", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_trim_safe", new TableInfo.Column("is_trim_safe", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_volume_key_flip", new TableInfo.Column("is_volume_key_flip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_other_device_flip", new TableInfo.Column("is_other_device_flip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("click_flip_type", new TableInfo.Column("click_flip_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_click_flip_switch", new TableInfo.Column("is_click_flip_switch", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_start_read_show_click_flip_tip", new TableInfo.Column("is_start_read_show_click_flip_tip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("auto_flip_length_type", new TableInfo.Column("auto_flip_length_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_flip_animation", new TableInfo.Column("is_flip_animation", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_real_size", new TableInfo.Column("is_real_size", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("device_orientations_type", new TableInfo.Column("device_orientations_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("image_horizontal_margin", new TableInfo.Column("image_horizontal_margin", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("read_background_type", new TableInfo.Column("read_background_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_fast_epub", new TableInfo.Column("is_fast_epub", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_image_argb_color", new TableInfo.Column("is_image_argb_color", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    // An integer default, written without quotes, that matches DEFAULT 8 in the DDL.
    _columnsMhViewConfig.put("pdf_load_size_offset", new TableInfo.Column("pdf_load_size_offset", "INTEGER", true, 0, "8", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("flip_animation_time_offset", new TableInfo.Column("flip_animation_time_offset", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("image_read_scale_type", new TableInfo.Column("image_read_scale_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("double_page_show_type", new TableInfo.Column("double_page_show_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("double_page_read_type", new TableInfo.Column("double_page_read_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("skip_empty_page", new TableInfo.Column("skip_empty_page", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("is_file_child_load_all_image", new TableInfo.Column("is_file_child_load_all_image", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
    _columnsMhViewConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // mh_view_config declares no foreign keys of its own. Other tables refer to it through
    // mh_root.config_id.
    final Set<TableInfo.ForeignKey> _foreignKeysMhViewConfig = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesMhViewConfig = new LinkedHashSet<TableInfo.Index>();
    _indicesMhViewConfig.add(new TableInfo.Index("index_mh_view_config_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoMhViewConfig = new TableInfo("mh_view_config", _columnsMhViewConfig, _foreignKeysMhViewConfig, _indicesMhViewConfig);
    final TableInfo _existingMhViewConfig = TableInfo.Companion.read(connection, "mh_view_config");
    if (!_infoMhViewConfig.equals(_existingMhViewConfig)) {
      return new ValidationResult(false, "mh_view_config(com.zenrevo.mhview.databean.room.config.MHConfigBean).\n"
              + " Expected:\n" + _infoMhViewConfig + "\n"
              + " Found:\n" + _existingMhViewConfig);
    }
    final Map<String, TableInfo.Column> _columnsMhFavorite = new LinkedHashMap<String, TableInfo.Column>();
    // Primary-key position 1 on root_id, which matches PRIMARY KEY(root_id), as in mh_history.
    _columnsMhFavorite.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhFavorite.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhFavorite = new LinkedHashSet<TableInfo.ForeignKey>();
    _foreignKeysMhFavorite.add(new TableInfo.ForeignKey("mh_root", "CASCADE", "NO ACTION", CollectionsKt.listOf("root_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhFavorite = new LinkedHashSet<TableInfo.Index>();
    final TableInfo _infoMhFavorite = new TableInfo("mh_favorite", _columnsMhFavorite, _foreignKeysMhFavorite, _indicesMhFavorite);
    final TableInfo _existingMhFavorite = TableInfo.Companion.read(connection, "mh_favorite");
    if (!_infoMhFavorite.equals(_existingMhFavorite)) {
      return new ValidationResult(false, "mh_favorite(com.zenrevo.mhview.databean.room.favorite.MHFavoriteBean).\n"
              + " Expected:\n" + _infoMhFavorite + "\n"
              + " Found:\n" + _existingMhFavorite);
    }
    final Map<String, TableInfo.Column> _columnsMhTag = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhTag = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> _indicesMhTag = new LinkedHashSet<TableInfo.Index>();
    // The unique name index is the only index on mh_tag, so two tags with the same name are
    // rejected.
    _indicesMhTag.add(new TableInfo.Index("index_mh_tag_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoMhTag = new TableInfo("mh_tag", _columnsMhTag, _foreignKeysMhTag, _indicesMhTag);
    final TableInfo _existingMhTag = TableInfo.Companion.read(connection, "mh_tag");
    if (!_infoMhTag.equals(_existingMhTag)) {
      return new ValidationResult(false, "mh_tag(com.zenrevo.mhview.databean.room.tag.MHTagBean).\n"
              + " Expected:\n" + _infoMhTag + "\n"
              + " Found:\n" + _existingMhTag);
    }
    final Map<String, TableInfo.Column> _columnsMhTagLink = new LinkedHashMap<String, TableInfo.Column>();
    _columnsMhTagLink.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTagLink.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTagLink.put("sort_id", new TableInfo.Column("sort_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhTagLink.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhTagLink = new LinkedHashSet<TableInfo.ForeignKey>();
    // Both keys cascade. Deleting a tag or a root each removes the link rows that refer to it.
    _foreignKeysMhTagLink.add(new TableInfo.ForeignKey("mh_tag", "CASCADE", "NO ACTION", CollectionsKt.listOf("tag_id"), CollectionsKt.listOf("id")));
    _foreignKeysMhTagLink.add(new TableInfo.ForeignKey("mh_root", "CASCADE", "NO ACTION", CollectionsKt.listOf("comic_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhTagLink = new LinkedHashSet<TableInfo.Index>();
    // The composite index lists both columns in the order the DDL declares them, with one ASC per
    // column. Reversing the column order would count as a different index.
    _indicesMhTagLink.add(new TableInfo.Index("index_mh_tag_link_tag_id_comic_id", true, CollectionsKt.listOf("tag_id", "comic_id"), CollectionsKt.listOf("ASC", "ASC")));
    final TableInfo _infoMhTagLink = new TableInfo("mh_tag_link", _columnsMhTagLink, _foreignKeysMhTagLink, _indicesMhTagLink);
    final TableInfo _existingMhTagLink = TableInfo.Companion.read(connection, "mh_tag_link");
    if (!_infoMhTagLink.equals(_existingMhTagLink)) {
      return new ValidationResult(false, "mh_tag_link(com.zenrevo.mhview.databean.room.tag.MHTagLinkBean).\n"
              + " Expected:\n" + _infoMhTagLink + "\n"
              + " Found:\n" + _existingMhTagLink);
    }
    final Map<String, TableInfo.Column> _columnsMhBookmarks = new LinkedHashMap<String, TableInfo.Column>();
    // image is NOT NULL, so each bookmark must supply it. The unique index built below then
    // rejects a repeated value.
    _columnsMhBookmarks.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("child_id", new TableInfo.Column("child_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("start_loc", new TableInfo.Column("start_loc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("append_info", new TableInfo.Column("append_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMhBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMhBookmarks = new LinkedHashSet<TableInfo.ForeignKey>();
    // The only foreign key on mh_bookmarks is child_id, which matches the DDL. root_id is stored
    // as a plain column.
    _foreignKeysMhBookmarks.add(new TableInfo.ForeignKey("mh_child", "CASCADE", "NO ACTION", CollectionsKt.listOf("child_id"), CollectionsKt.listOf("id")));
    final Set<TableInfo.Index> _indicesMhBookmarks = new LinkedHashSet<TableInfo.Index>();
    _indicesMhBookmarks.add(new TableInfo.Index("index_mh_bookmarks_image", true, CollectionsKt.listOf("image"), CollectionsKt.listOf("ASC")));
    final TableInfo _infoMhBookmarks = new TableInfo("mh_bookmarks", _columnsMhBookmarks, _foreignKeysMhBookmarks, _indicesMhBookmarks);
    final TableInfo _existingMhBookmarks = TableInfo.Companion.read(connection, "mh_bookmarks");
    if (!_infoMhBookmarks.equals(_existingMhBookmarks)) {
      return new ValidationResult(false, "mh_bookmarks(com.zenrevo.mhview.databean.room.bookmarks.MHBookMarksBean).\n"
              + " Expected:\n" + _infoMhBookmarks + "\n"
              + " Found:\n" + _existingMhBookmarks);
    }
    // Reached only when all ten tables match, and a null message signals success.
    return new ValidationResult(true, null);
  }
}
