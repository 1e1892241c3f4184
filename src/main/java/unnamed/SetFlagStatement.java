/*
 * A Room SQLite write action that sets one boolean column on the row with the given id and returns
 * the changed-row count. mode picks the target: 0 updates mh_root.is_offprint, 1 to 3 update the
 * mh_tab columns is_name_double_line, is_only_show_cover and is_show_card_background, and any
 * other value updates mh_warehouse.is_open. Every branch prepares its statement, binds the flag
 * and the id, steps once, and closes the statement in a finally block.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteConnectionUtil;

public final class SetFlagStatement implements Function1 {
    public final int mode;
    public final long rowId;
    public final boolean flag;

    /**
     * The argument order is rowId, then mode, then flag. Swapping the first two ints would
     * silently target another row or table.
     */
    public SetFlagStatement(long rowId, int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
        this.rowId = rowId;
    }

    @Override
    public final Object invoke(Object database) {
        // Any mode outside 0 to 3, including negatives, falls through to the mh_warehouse update.
        switch (this.mode) {
            case 0:
                // The argument must be a SQLiteConnection, or this cast throws a
                // ClassCastException.
                SQLiteConnection db = (SQLiteConnection) database;
                SQLiteStatement sQLiteStatement = db.prepare("UPDATE mh_root SET is_offprint = ? WHERE id = ?");
                try {
                    // SQLite has no boolean type, so true is bound as 1 and false as 0.
                    sQLiteStatement.bindLong(1, this.flag ? 1L : 0L);
                    // Bind indexes start at 1, and index 2 is the id in the WHERE clause.
                    sQLiteStatement.bindLong(2, this.rowId);
                    // A single step runs the UPDATE, which returns no result rows.
                    sQLiteStatement.step();
                    // The count is read from the same connection before the statement closes. 0
                    // means the UPDATE matched no row.
                    return SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    // The finally block closes the statement on every exit, including a failed
                    // bind or step. The count is evaluated before this runs.
                    sQLiteStatement.close();
                }
            // Same pattern as mode 0, on mh_tab's two-line name column.
            case 1:
                SQLiteConnection db2 = (SQLiteConnection) database;
                SQLiteStatement sQLiteStatement2 = db2.prepare("UPDATE mh_tab SET is_name_double_line = ? WHERE id = ?");
                try {
                    sQLiteStatement2.bindLong(1, this.flag ? 1L : 0L);
                    sQLiteStatement2.bindLong(2, this.rowId);
                    sQLiteStatement2.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(db2);
                } finally {
                    sQLiteStatement2.close();
                }
            // Same pattern, on mh_tab's cover-only column.
            case 2:
                SQLiteConnection db3 = (SQLiteConnection) database;
                SQLiteStatement sQLiteStatement3 = db3.prepare("UPDATE mh_tab SET is_only_show_cover = ? WHERE id = ?");
                try {
                    sQLiteStatement3.bindLong(1, this.flag ? 1L : 0L);
                    sQLiteStatement3.bindLong(2, this.rowId);
                    sQLiteStatement3.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(db3);
                } finally {
                    sQLiteStatement3.close();
                }
            // Same pattern, on mh_tab's card background column.
            case 3:
                SQLiteConnection db4 = (SQLiteConnection) database;
                SQLiteStatement sQLiteStatement4 = db4.prepare("UPDATE mh_tab SET is_show_card_background = ? WHERE id = ?");
                try {
                    sQLiteStatement4.bindLong(1, this.flag ? 1L : 0L);
                    sQLiteStatement4.bindLong(2, this.rowId);
                    sQLiteStatement4.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(db4);
                } finally {
                    sQLiteStatement4.close();
                }
            default:
                SQLiteConnection db5 = (SQLiteConnection) database;
                SQLiteStatement sQLiteStatement5 = db5.prepare("UPDATE mh_warehouse SET is_open = ? WHERE id = ?");
                try {
                    sQLiteStatement5.bindLong(1, this.flag ? 1L : 0L);
                    sQLiteStatement5.bindLong(2, this.rowId);
                    sQLiteStatement5.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(db5);
                } finally {
                    sQLiteStatement5.close();
                }
        }
    }
}
