/*
 * Runs one numbered schema-upgrade step for a Room database. The step is chosen by the step field,
 * not by the from/to versions. Steps 0-4 go through the SQLiteConnection overload using
 * SQLite.execSQL. Steps 5-26 go through the SupportSQLiteDatabase overload, mostly adding columns
 * one clause at a time through SqlRunner.executeAlter; a few steps rebuild a table, backfill
 * values or drop a trigger. Each overload passes any step it does not handle to the superclass.
 * The steps share tables such as mh_root, mh_view_config, mh_warehouse, mh_tab and mh_child, so
 * SQL in one step can depend on columns added by another.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Arrays;
import java.util.Collections;

import android.database.Cursor;

import androidx.room.migration.Migration;

import java.text.Collator;
import java.util.Iterator;
import java.util.Locale;

/**
 * Applies one schema step chosen by step, independent of the from/to versions given to Migration.
 * Steps 0-4 run on SQLiteConnection and 5-26 on SupportSQLiteDatabase; any other step is passed on to the
 * superclass.
 */
public final class VersionMigration extends Migration {
	/**
	 * Selects the switch branch in both migrate overloads. It is fixed at construction, so one
	 * instance always performs the same step.
	 */
	public final int step;

	/**
	 * from and to go only to Migration. step is stored separately, so two instances with the same
	 * versions can still run different SQL.
	 */
	public VersionMigration(final int from,final int to,final int step) {
		super(from,to);
		this.step = step;
	}

	@Override
	public void migrate(final SQLiteConnection database) {
		// Steps 5-26 are not listed here, so they reach the default branch and go to the
		// superclass.
		switch(step) {
			case 0: {
				// Calling getClass() on a null connection throws NullPointerException before any
				// SQL runs. The same call opens every step in both overloads.
				database.getClass();
				// The unique index on name below allows at most one mh_tag row per tag name.
				SQLite.execSQL(database,"CREATE TABLE IF NOT EXISTS `mh_tag` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
				SQLite.execSQL(database,"CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tag_name` ON `mh_tag` (`name`)");
				// Both foreign keys cascade on delete, so deleting a tag or an mh_root row also
				// removes its link rows. This statement needs mh_root to exist.
				SQLite.execSQL(database,"CREATE TABLE IF NOT EXISTS `mh_tag_link` (`tag_id` INTEGER NOT NULL, `comic_id` INTEGER NOT NULL, `sort_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`tag_id`) REFERENCES `mh_tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`comic_id`) REFERENCES `mh_root`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
				// The unique pair (tag_id, comic_id) means a comic can be linked to a given tag
				// only once. A second insert of the same pair fails.
				SQLite.execSQL(database,"CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_tag_link_tag_id_comic_id` ON `mh_tag_link` (`tag_id`, `comic_id`)");
				break;
			}
			case 1: {
				database.getClass();
				// summary is nullable with DEFAULT NULL, so existing mh_root rows read back as
				// NULL.
				SQLite.execSQL(database,"ALTER TABLE `mh_root` ADD COLUMN `summary` TEXT DEFAULT NULL");
				break;
			}
			case 2: {
				database.getClass();
				// SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given.
				// Existing rows therefore take 1 here.
				SQLite.execSQL(database,"ALTER TABLE `mh_view_config` ADD COLUMN `is_file_child_load_all_image` INTEGER NOT NULL DEFAULT 1");
				break;
			}
			case 3: {
				database.getClass();
				// Each ALTER adds a single column, because SQLite's ALTER TABLE adds one column
				// per statement. That is why this step issues three statements.
				SQLite.execSQL(database,"ALTER TABLE `mh_warehouse` ADD COLUMN `create_version` INTEGER NOT NULL DEFAULT 0");
				SQLite.execSQL(database,"ALTER TABLE `mh_warehouse` ADD COLUMN `thread_count` INTEGER NOT NULL DEFAULT 4");
				SQLite.execSQL(database,"ALTER TABLE `mh_view_config` ADD COLUMN `is_default_h` INTEGER NOT NULL DEFAULT 0");
				break;
			}
			case 4: {
				database.getClass();
				SQLite.execSQL(database,"ALTER TABLE `mh_warehouse` ADD COLUMN `is_stream_read` INTEGER NOT NULL DEFAULT 1");
				SQLite.execSQL(database,"ALTER TABLE `mh_tab` ADD COLUMN `is_quick_hide` INTEGER NOT NULL DEFAULT 0");
				SQLite.execSQL(database,"ALTER TABLE `mh_tab` ADD COLUMN `is_name_double_line` INTEGER NOT NULL DEFAULT 0");
				break;
			}

			default: { super.migrate(database); break; }
		};
	}

	@Override
	public void migrate(final SupportSQLiteDatabase db) {
		// Steps 0-4 are not listed here, so they fall to the default branch and go to the
		// superclass.
		switch(step) {
			case 5: {
				db.getClass();
				// Each clause is applied in a separate call with the same table prefix, because
				// SQLite adds one column per ALTER statement.
				for(final String str2: Arrays.asList(new String[]{"ADD COLUMN pdf_load_size_type INTEGER NOT NULL DEFAULT 1","ADD COLUMN is_flip_animation INTEGER NOT NULL DEFAULT 1"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str2,db);
				}
				break;
			}
			case 6: {
				db.getClass();
				// sort_name starts as '' on every existing row. Rows the loop below skips keep
				// that empty value.
				for(final String str3: Collections.singletonList("ADD COLUMN sort_name TEXT NOT NULL DEFAULT ''")) {
					SqlRunner.executeAlter("ALTER TABLE mh_root ",str3,db);
				}
				for(final String str4: Collections.singletonList("ADD COLUMN sort_type INTEGER NOT NULL DEFAULT 4")) {
					SqlRunner.executeAlter("ALTER TABLE mh_tab ",str4,db);
				}
				// The collator is built for Locale.CHINA and passed to SortKeys.buildSortKey for
				// each name.
				final Collator collator = Collator.getInstance(Locale.CHINA);
				collator.getClass();
				// The column additions above run before the transaction begins, so they are not
				// part of it. Only the backfill updates are.
				db.beginTransaction();
				try {
					Long id;
					String name;
					long lng;
					final Cursor query = db.query("SELECT id , name FROM mh_root");
					try {
						final int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
						final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("name");
						while(query.moveToNext()) {
							// Rows whose id or name is NULL are skipped. For example, a row with
							// id 7 and a NULL name keeps sort_name ''.
							if(query.isNull(columnIndexOrThrow)) {
								id = null;
							} else {
								id = query.getLong(columnIndexOrThrow);
							}
							if(id!=null) {
								lng = id.longValue();
							} else {
								continue;
							}
							if(query.isNull(columnIndexOrThrow2)) {
								name = null;
							} else {
								name = query.getString(columnIndexOrThrow2);
							}
							if(name == null) {
								continue;
							}
							try {
								// Values are bound as parameters, so quotes in a name need no
								// escaping. If the update for one row throws, the exception is
								// caught here and the loop moves on to the next row.
								db.execSQL("UPDATE mh_root SET sort_name = ? WHERE id = ?",new Object[]{SortKeys.buildSortKey(name,collator).toString(),Long.valueOf(lng)});
							} catch(final Exception e) {}
						}
					} finally {
						// The cursor is closed in finally, so it is released even if the loop
						// throws.
						query.close();
					}
					// setTransactionSuccessful is reached only after the whole loop finishes. If
					// an exception escapes first, endTransaction rolls the updates back.
					db.setTransactionSuccessful();
					// The break sits inside try, and finally still runs endTransaction. Without
					// this break, control would fall through into case 7.
					break;
				} finally {
					db.endTransaction();
				}
			}
			case 7: {
				db.getClass();
				// These three clauses each run as a separate ALTER on mh_warehouse. The two TEXT
				// columns are nullable; is_open gets 1 on existing rows.
				for(final String str5: Arrays.asList(new String[]{"ADD COLUMN user_name TEXT DEFAULT NULL"
																			,"ADD COLUMN password TEXT DEFAULT NULL"
																			,"ADD COLUMN is_open INTEGER NOT NULL DEFAULT 1"
				})) {
					SqlRunner.executeAlter("ALTER TABLE mh_warehouse ",str5,db);
				}
				break;
			}
			case 8: {
				db.getClass();
				for(final String str6: Collections.singletonList("ADD COLUMN web_file_size INTEGER DEFAULT NULL")) {
					SqlRunner.executeAlter("ALTER TABLE mh_child ",str6,db);
				}
				break;
			}
			case 9: {
				db.getClass();
				for(final String str7: Arrays.asList(new String[]{"ADD COLUMN device_orientations_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN image_horizontal_margin INTEGER NOT NULL DEFAULT 0"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str7,db);
				}
				break;
			}
			case 10: {
				db.getClass();
				for(final String str8: Arrays.asList(new String[]{"ADD COLUMN read_background_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN is_fast_epub INTEGER NOT NULL DEFAULT 1"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str8,db);
				}
				for(final String str9: Arrays.asList(new String[]{"ADD COLUMN cache_file_size INTEGER NOT NULL DEFAULT 0","ADD COLUMN cache_file_size_update_date INTEGER NOT NULL DEFAULT 0"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_child ",str9,db);
				}
				break;
			}
			case 11: {
				db.getClass();
				for(final String str10: Arrays.asList(new String[]{"ADD COLUMN is_image_argb_color INTEGER NOT NULL DEFAULT 1","ADD COLUMN pdf_load_size_offset INTEGER NOT NULL DEFAULT 8"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str10,db);
				}
				// CREATE TABLE ... AS SELECT copies only data. Constraints, the AUTOINCREMENT key
				// and indexes are lost, which is why the table is dropped and redeclared below.
				db.execSQL("CREATE TABLE mh_view_config_old AS SELECT * FROM mh_view_config");
				db.execSQL("DROP TABLE mh_view_config");
				db.execSQL("CREATE TABLE IF NOT EXISTS `mh_view_config` (`name` TEXT NOT NULL, `scrolling_type` INTEGER NOT NULL DEFAULT 0, `split_type` INTEGER NOT NULL DEFAULT 0, `flip_sensitivity` TEXT NOT NULL DEFAULT '0', `is_double_scale` INTEGER NOT NULL DEFAULT 1, `double_tap_h_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_v_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_scale_factor` TEXT NOT NULL DEFAULT '1.5', `is_long_press_scale` INTEGER NOT NULL DEFAULT 1, `long_press_scale_type` INTEGER NOT NULL DEFAULT 0, `long_press_scale_factor` TEXT NOT NULL DEFAULT '1.5', `long_press_scale_scroll_factor` INTEGER NOT NULL DEFAULT 4, `is_page_show` INTEGER NOT NULL DEFAULT 1, `is_ever_bright` INTEGER NOT NULL DEFAULT 0, `begin_pre_load` TEXT NOT NULL DEFAULT '0', `end_pre_load` TEXT NOT NULL DEFAULT '0.5', `max_fling` TEXT NOT NULL DEFAULT '1', `is_trim_image` INTEGER NOT NULL DEFAULT 0, `trim_type` INTEGER NOT NULL DEFAULT 0, `trim_factor` TEXT NOT NULL DEFAULT '0.2', `is_trim_no_h` INTEGER NOT NULL DEFAULT 0, `is_volume_key_flip` INTEGER NOT NULL DEFAULT 0, `is_other_device_flip` INTEGER NOT NULL DEFAULT 0, `click_flip_type` INTEGER NOT NULL DEFAULT 0, `is_click_flip_switch` INTEGER NOT NULL DEFAULT 0, `is_start_read_show_click_flip_tip` INTEGER NOT NULL DEFAULT 0, `auto_flip_length_type` INTEGER NOT NULL DEFAULT 0, `is_flip_animation` INTEGER NOT NULL DEFAULT 1, `is_real_size` INTEGER NOT NULL DEFAULT 1, `device_orientations_type` INTEGER NOT NULL DEFAULT 0, `image_horizontal_margin` INTEGER NOT NULL DEFAULT 0, `read_background_type` INTEGER NOT NULL DEFAULT 0, `is_fast_epub` INTEGER NOT NULL DEFAULT 1, `is_image_argb_color` INTEGER NOT NULL DEFAULT 1, `pdf_load_size_offset` INTEGER NOT NULL DEFAULT 8, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
				// The explicit column list decides what is copied. Any column in the old table
				// that is not named here is not carried over. The list also needs the two columns
				// added just above this rebuild.
				db.execSQL("INSERT INTO mh_view_config SELECT `name`, `scrolling_type`, `split_type`, `flip_sensitivity`, `is_double_scale`, `double_tap_h_scale_type`, `double_tap_v_scale_type`, `double_tap_scale_factor`, `is_long_press_scale`, `long_press_scale_type`, `long_press_scale_factor`, `long_press_scale_scroll_factor`, `is_page_show`, `is_ever_bright`, `begin_pre_load`, `end_pre_load`, `max_fling`, `is_trim_image`, `trim_type`, `trim_factor`, `is_trim_no_h`, `is_volume_key_flip`, `is_other_device_flip`, `click_flip_type`, `is_click_flip_switch`, `is_start_read_show_click_flip_tip`, `auto_flip_length_type`, `is_flip_animation`, `is_real_size`, `device_orientations_type`, `image_horizontal_margin`, `read_background_type`, `is_fast_epub`, `is_image_argb_color`, `pdf_load_size_offset`, `id` FROM mh_view_config_old");
				db.execSQL("DROP TABLE mh_view_config_old");
				// DROP TABLE removed the old name index, so it is recreated on the new table.
				db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_view_config_name` ON `mh_view_config` (`name`)");
				break;
			}
			case 12: {
				db.getClass();
				for(final String str11: Collections.singletonList("ADD COLUMN append_info TEXT DEFAULT NULL")) {
					SqlRunner.executeAlter("ALTER TABLE mh_child ",str11,db);
				}
				for(final String str12: Collections.singletonList("ADD COLUMN append_info TEXT DEFAULT NULL")) {
					SqlRunner.executeAlter("ALTER TABLE mh_history ",str12,db);
				}
				// This update forces every existing row to 0 before the copy. New rows also get 0,
				// because the redeclared column now defaults to 0.
				db.execSQL("UPDATE mh_view_config SET is_image_argb_color = 0");
				db.execSQL("CREATE TABLE mh_view_config_old AS SELECT * FROM mh_view_config");
				db.execSQL("DROP TABLE mh_view_config");
				db.execSQL("CREATE TABLE IF NOT EXISTS `mh_view_config` (`name` TEXT NOT NULL, `scrolling_type` INTEGER NOT NULL DEFAULT 0, `split_type` INTEGER NOT NULL DEFAULT 0, `flip_sensitivity` TEXT NOT NULL DEFAULT '0', `is_double_scale` INTEGER NOT NULL DEFAULT 1, `double_tap_h_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_v_scale_type` INTEGER NOT NULL DEFAULT 0, `double_tap_scale_factor` TEXT NOT NULL DEFAULT '1.5', `is_long_press_scale` INTEGER NOT NULL DEFAULT 1, `long_press_scale_type` INTEGER NOT NULL DEFAULT 0, `long_press_scale_factor` TEXT NOT NULL DEFAULT '1.5', `long_press_scale_scroll_factor` INTEGER NOT NULL DEFAULT 4, `is_page_show` INTEGER NOT NULL DEFAULT 1, `is_ever_bright` INTEGER NOT NULL DEFAULT 0, `begin_pre_load` TEXT NOT NULL DEFAULT '0', `end_pre_load` TEXT NOT NULL DEFAULT '0.5', `max_fling` TEXT NOT NULL DEFAULT '1', `is_trim_image` INTEGER NOT NULL DEFAULT 0, `trim_type` INTEGER NOT NULL DEFAULT 0, `trim_factor` TEXT NOT NULL DEFAULT '0.2', `is_trim_no_h` INTEGER NOT NULL DEFAULT 0, `is_volume_key_flip` INTEGER NOT NULL DEFAULT 0, `is_other_device_flip` INTEGER NOT NULL DEFAULT 0, `click_flip_type` INTEGER NOT NULL DEFAULT 0, `is_click_flip_switch` INTEGER NOT NULL DEFAULT 0, `is_start_read_show_click_flip_tip` INTEGER NOT NULL DEFAULT 0, `auto_flip_length_type` INTEGER NOT NULL DEFAULT 0, `is_flip_animation` INTEGER NOT NULL DEFAULT 1, `is_real_size` INTEGER NOT NULL DEFAULT 1, `device_orientations_type` INTEGER NOT NULL DEFAULT 0, `image_horizontal_margin` INTEGER NOT NULL DEFAULT 0, `read_background_type` INTEGER NOT NULL DEFAULT 0, `is_fast_epub` INTEGER NOT NULL DEFAULT 1, `is_image_argb_color` INTEGER NOT NULL DEFAULT 0, `pdf_load_size_offset` INTEGER NOT NULL DEFAULT 8, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
				// SELECT * copies by position. The old table must have exactly the same columns,
				// in the same order, as the declaration above, or the insert fails or puts values
				// in the wrong columns.
				db.execSQL("INSERT INTO mh_view_config SELECT * FROM mh_view_config_old");
				db.execSQL("DROP TABLE mh_view_config_old");
				db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_view_config_name` ON `mh_view_config` (`name`)");
				break;
			}
			case 13: {
				db.getClass();
				// Existing warehouses get scan_date 0 through the non-null default.
				for(final String str13: Collections.singletonList("ADD COLUMN scan_date INTEGER NOT NULL DEFAULT 0")) {
					SqlRunner.executeAlter("ALTER TABLE mh_warehouse ",str13,db);
				}
				break;
			}
			case 14: {
				db.getClass();
				for(final String str14: Arrays.asList(new String[]{"ADD COLUMN flip_animation_time_offset INTEGER NOT NULL DEFAULT 0","ADD COLUMN image_read_scale_type INTEGER NOT NULL DEFAULT 0"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str14,db);
				}
				break;
			}
			case 15: {
				db.getClass();
				// Seven ALTERs are issued, one per clause. Each column also appears in the rebuilt
				// mh_view_config declared in steps 11 and 12.
				for(final String str15: Arrays.asList(new String[]{"ADD COLUMN is_long_press_scale INTEGER NOT NULL DEFAULT 1"
															,"ADD COLUMN long_press_scale_factor TEXT NOT NULL DEFAULT '1.5'"
															,"ADD COLUMN long_press_scale_scroll_factor INTEGER NOT NULL DEFAULT 4"
															,"ADD COLUMN double_tap_h_scale_type INTEGER NOT NULL DEFAULT 0"
															,"ADD COLUMN double_tap_v_scale_type INTEGER NOT NULL DEFAULT 0"
															,"ADD COLUMN double_tap_scale_factor TEXT NOT NULL DEFAULT '1.5'"
															,"ADD COLUMN long_press_scale_type INTEGER NOT NULL DEFAULT 0"
				})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str15,db);
				}
				break;
			}
			case 16: {
				db.getClass();
				for(final String str16: Arrays.asList(new String[]{"ADD COLUMN double_page_show_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN double_page_read_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN skip_empty_page INTEGER NOT NULL DEFAULT 0"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str16,db);
				}
				for(final String str17: Collections.singletonList("ADD COLUMN image_type_list TEXT DEFAULT NULL")) {
					SqlRunner.executeAlter("ALTER TABLE mh_child ",str17,db);
				}
				break;
			}
			case 17: {
				db.getClass();
				for(final String str18: Collections.singletonList("ADD COLUMN is_trim_safe INTEGER NOT NULL DEFAULT 1")) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str18,db);
				}
				break;
			}
			case 18: {
				db.getClass();
				// IF EXISTS makes the drop a no-op when the trigger is absent, so this step does
				// not fail on databases that never had it.
				db.execSQL("DROP TRIGGER IF EXISTS update_mh_root_after_delete_mh_tab");
				break;
			}
			case 19: {
				db.getClass();
				// The four trim columns get the same defaults that the rebuilt mh_view_config
				// declares for them.
				for(final String str19: Arrays.asList(new String[]{"ADD COLUMN is_trim_image INTEGER NOT NULL DEFAULT 0","ADD COLUMN trim_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN trim_factor TEXT NOT NULL DEFAULT '0.2'","ADD COLUMN is_trim_no_h INTEGER NOT NULL DEFAULT 0"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str19,db);
				}
				for(final String str20: Collections.singletonList("ADD COLUMN list_show_type INTEGER NOT NULL DEFAULT 0")) {
					SqlRunner.executeAlter("ALTER TABLE mh_tab ",str20,db);
				}
				break;
			}
			case 20: {
				db.getClass();
				for(final String str21: Arrays.asList(new String[]{"ADD COLUMN is_volume_key_flip INTEGER NOT NULL DEFAULT 0"
															,"ADD COLUMN click_flip_type INTEGER NOT NULL DEFAULT 0"
															,"ADD COLUMN is_start_read_show_click_flip_tip INTEGER NOT NULL DEFAULT 0"
															,"ADD COLUMN auto_flip_length_type INTEGER NOT NULL DEFAULT 0"
				})) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str21,db);
				}
				break;
			}
			case 21: {
				db.getClass();
				for(final String str22: Collections.singletonList("ADD COLUMN is_other_device_flip INTEGER NOT NULL DEFAULT 0")) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str22,db);
				}
				break;
			}
			case 22: {
				db.getClass();
				for(final String str23: Collections.singletonList("ADD COLUMN is_offprint INTEGER NOT NULL DEFAULT 0")) {
					SqlRunner.executeAlter("ALTER TABLE mh_root ",str23,db);
				}
				break;
			}
			case 23: {
				db.getClass();
				for(final String str24: Collections.singletonList("ADD COLUMN is_real_size INTEGER NOT NULL DEFAULT 1")) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str24,db);
				}
				break;
			}
			case 24: {
				db.getClass();
				for(final String str25: Arrays.asList(new String[]{"ADD COLUMN hide_type INTEGER NOT NULL DEFAULT 0","ADD COLUMN hide_password TEXT DEFAULT NULL"})) {
					SqlRunner.executeAlter("ALTER TABLE mh_tab ",str25,db);
				}
				// This ALTER runs directly rather than through SqlRunner. It is needed before the
				// copy below, which reads to_tab_id from the old table.
				db.execSQL("ALTER TABLE mh_warehouse ADD COLUMN to_tab_id INTEGER DEFAULT NULL");
				db.execSQL("CREATE TABLE mh_warehouse_old AS SELECT * FROM mh_warehouse");
				db.execSQL("DROP TABLE mh_warehouse");
				// Only these six columns exist in the rebuilt table. Other columns of the old
				// mh_warehouse are not carried over. to_tab_id now has a foreign key to mh_tab
				// that sets it to NULL when the tab is deleted.
				db.execSQL("CREATE TABLE IF NOT EXISTS `mh_warehouse` (`type` INTEGER NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `coverName` TEXT, `to_tab_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`to_tab_id`) REFERENCES `mh_tab`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
				// Columns are named because the ALTER above appends to_tab_id after id in the old
				// table, so a positional copy would not line up with the declaration above.
				db.execSQL("INSERT INTO mh_warehouse (`type`, `path`, `name`, `coverName`, `to_tab_id`, `id`) SELECT `type`, `path`, `name`, `coverName`, `to_tab_id`, `id` FROM mh_warehouse_old");
				// Every warehouse ends the step with to_tab_id NULL, whatever value was copied.
				db.execSQL("UPDATE mh_warehouse SET to_tab_id = NULL");
				db.execSQL("DROP TABLE mh_warehouse_old");
				// The unique path index is built after the copy. If two copied rows share a path,
				// creating the index fails.
				db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mh_warehouse_path` ON `mh_warehouse` (`path`)");
				break;
			}
			case 25: {
				db.getClass();
				for(final String str26: Collections.singletonList("ADD COLUMN is_click_flip_switch INTEGER NOT NULL DEFAULT 0")) {
					SqlRunner.executeAlter("ALTER TABLE mh_view_config ",str26,db);
				}
				break;
			}
			case 26: {
				db.getClass();
				Long id;
				// There is no ORDER BY, so the id used is from whichever row the query returns
				// first.
				final Cursor query2 = db.query("SELECT id FROM mh_warehouse");
				try {
					final int columnIndexOrThrow3 = query2.getColumnIndexOrThrow("id");
					// Only the first row is read. For example, if the query returns ids 3 then 5,
					// id is 3.
					if(query2.moveToNext()) {
						if(query2.isNull(columnIndexOrThrow3)) {
							id = null;
						} else {
							id = query2.getLong(columnIndexOrThrow3);
						}
					} else {
						// An empty mh_warehouse leaves id null, so the update below is skipped and
						// mh_root is unchanged.
						id = null;
					}
				} finally {
					query2.close();
				}
				if(id!=null) {
					// Without a WHERE clause, every mh_root row gets the same warehouse_id. The id
					// is a long, so building the SQL by concatenation inserts only digits.
					db.execSQL("UPDATE mh_root SET warehouse_id = "+id.longValue());
				}
				break;
			}

			default: { super.migrate(db); break; }
		};
	}
}
