/*
 * Turns the rows of one bound raw query into Java objects on a connection supplied by the caller.
 * A caller builds an instance with the SQL text, the RoomRawQuery whose binding function fills its
 * parameters, and a kind, then calls invoke with the connection. Every branch follows the same
 * order: prepare the text, apply the binding function, resolve result columns by name once, step
 * through the rows building objects, then close the statement. The fields are final and each call
 * prepares its own statement, so one instance can run its query again with no state carried
 * between calls. Anything thrown inside is passed on through sneakyThrow without wrapping.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import android.net.Uri;

import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

/**
 * Runs one raw query against a SQLiteConnection and maps its rows. kind picks the result shape: 0
 * gives HistoryEntry rows, 1 gives a single int, 2 and 3 give ComicBundle rows, and any other
 * value gives NameIdPair rows. Every branch prepares, binds, reads and closes the statement inside
 * the same call.
 */
public final class RoomItemQuery implements Function1 {

    /**
     * Supplies the binding function that every branch applies to the freshly prepared statement
     * before the first step; the SQL itself is taken from sql, not from this object.
     */
    public final RoomRawQuery query;
    /**
     * Text passed to prepare on each call; its placeholders must match what the binding function
     * of query binds, and its result column names are what the branches look up, except kind 1,
     * which reads column 0 by position.
     */
    public final String sql;
    /**
     * Selects the switch branch in invoke; 0, 1, 2 and 3 have their own branches, and every other
     * value, negative ones included, falls to default.
     */
    public final int kind;

    /**
     * Stores the three values as given with no checks, so a bad sql or query shows up only when
     * invoke uses it.
     */
    public RoomItemQuery(String sql, RoomRawQuery query, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.query = query;
    }

    public RoomItemQuery(String sql, RoomRawQuery query, Object object, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.query = query;
    }

    /**
     * The argument must be a SQLiteConnection, or the cast throws ClassCastException, which is
     * rethrown unchanged. In every branch the statement is closed in finally, whether binding,
     * stepping or mapping throws.
     */
    @Override
    public Object invoke(Object object) {
        // Everything from the connection cast to the row mapping sits inside this try, so the
        // catch below sees failures from prepare, binding, stepping and conversion alike.
        try {
            // Both fields are copied to locals once; every branch prepares the same sql and binds
            // with the same query.
            String str = this.sql;
            RoomRawQuery roomRawQuery = this.query;
            SQLiteConnection _this$database;
            SQLiteStatement _prepared;
            // The branches differ in how rows are mapped; each repeats the cast, prepare and bind
            // so that its own finally owns exactly the statement it prepared.
            switch (this.kind) {
                case 0: {
                    _this$database = (SQLiteConnection) object;
                    // prepare comes before the inner try, so if prepare throws there is no
                    // statement yet and no finally runs for it.
                    _prepared = _this$database.prepare(str);
                    try {
                        // Parameters must be bound before the first step; the binding function
                        // receives the prepared statement and writes the query's arguments into
                        // it.
                        roomRawQuery.getBindingFunction().invoke(_prepared);
                        // Column positions are looked up by name once per call, not once per row;
                        // the code treats -1 as a column absent from the result, so the query may
                        // return its columns in any order or leave some out.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_prepared, "id");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_prepared, "name");
                        ArrayList arrayList = new ArrayList();
                        // step returns false once the rows run out, ending the loop; each true
                        // step exposes one row to the column reads that follow.
                        while (_prepared.step()) {
                            long _tmpId;
                            // A missing id column is not an error here: every row then gets id 0.
                            if (_columnIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _prepared.getLong(_columnIndexOfId);
                            }
                            // The name column is required, but the check runs inside the loop, so
                            // a query without a name column that returns no rows yields an empty
                            // list instead of throwing.
                            if (_columnIndexOfName == -1) {
                                throw new IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpName = _prepared.getText(_columnIndexOfName);
                            // Rows are appended in step order, so the list keeps the order the SQL
                            // produces; an empty result gives an empty list, never null.
                            arrayList.add(new ComicIdItem(_tmpId, _tmpName));
                        }
                        // Returning from inside the try still runs the finally, so the statement
                        // is closed after the list is complete and before the caller sees it.
                        return arrayList;
                    } finally {
                        // Closing here releases the prepared statement on every exit path,
                        // including the IllegalStateException thrown for a missing column.
                        _prepared.close();
                    }
                }
                case 1: {
                    _this$database = (SQLiteConnection) object;
                    _prepared = _this$database.prepare(str);
                    int _result;
                    try {
                        roomRawQuery.getBindingFunction().invoke(_prepared);
                        // Only the first row is read, from column 0 whatever its name; any further
                        // rows are never stepped to.
                        if (_prepared.step()) {
                            // The 64-bit value is narrowed to int by dropping its high bits, so
                            // 4294967297 becomes 1 and 2147483648 becomes -2147483648.
                            _result = (int) _prepared.getLong(0);
                        } else {
                            // No row at all yields 0, so a caller cannot tell an empty result from
                            // a row whose first column holds 0.
                            _result = 0;
                        }
                        // Autoboxed to Integer because invoke returns Object.
                        return _result;
                    } finally {
                        _prepared.close();
                    }
                }
                case 2: {
                    _this$database = (SQLiteConnection) object;
                    _prepared = _this$database.prepare(str);
                    try {
                        roomRawQuery.getBindingFunction().invoke(_prepared);
                        // Kinds 2 and 3 look up the same 30 columns: 14 feed ComicCover, 6 feed
                        // ChapterFilter, 9 feed Attachment, and tag goes straight into
                        // ComicBundle.
                        int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndex(_prepared, "tag");
                        int _columnIndexOfWarehouseId = SQLiteStatementUtil.getColumnIndex(_prepared, "warehouse_id");
                        int _columnIndexOfState = SQLiteStatementUtil.getColumnIndex(_prepared, "state");
                        int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndex(_prepared, "uri");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_prepared, "name");
                        int _columnIndexOfSortName = SQLiteStatementUtil.getColumnIndex(_prepared, "sort_name");
                        int _columnIndexOfIsOffprint = SQLiteStatementUtil.getColumnIndex(_prepared, "is_offprint");
                        int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndex(_prepared, "cover");
                        int _columnIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndex(_prepared, "update_date");
                        int _columnIndexOfTabId = SQLiteStatementUtil.getColumnIndex(_prepared, "tab_id");
                        int _columnIndexOfAddedTabDate = SQLiteStatementUtil.getColumnIndex(_prepared, "added_tab_date");
                        int _columnIndexOfConfigId = SQLiteStatementUtil.getColumnIndex(_prepared, "config_id");
                        int _columnIndexOfHConfigId = SQLiteStatementUtil.getColumnIndex(_prepared, "h_config_id");
                        int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndex(_prepared, "summary");
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_prepared, "id");
                        int _columnIndexOfRootId = SQLiteStatementUtil.getColumnIndex(_prepared, "root_id");
                        int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndex(_prepared, "child_id");
                        int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndex(_prepared, "page");
                        int _columnIndexOfStartLoc = SQLiteStatementUtil.getColumnIndex(_prepared, "start_loc");
                        int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndex(_prepared, "date");
                        int _columnIndexOfAppendInfo = SQLiteStatementUtil.getColumnIndex(_prepared, "append_info");
                        int _columnIndexOfBookmarksImage = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_image");
                        int _columnIndexOfBookmarksRootId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_root_id");
                        int _columnIndexOfBookmarksChildId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_child_id");
                        int _columnIndexOfBookmarksPage = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_page");
                        int _columnIndexOfBookmarksStartLoc = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_start_loc");
                        int _columnIndexOfBookmarksAppendInfo = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_append_info");
                        int _columnIndexOfBookmarksNote = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_note");
                        int _columnIndexOfBookmarksDate = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_date");
                        int _columnIndexOfBookmarksId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_id");
                        ArrayList _result = new ArrayList();
                        // One ComicBundle is built per row, and all four of its parts are read
                        // from that same row.
                        while (_prepared.step()) {
                            String _tmpTag;
                            // tag is optional in both senses: an absent column and a NULL value
                            // both give a null tag.
                            if (_columnIndexOfTag == -1 || _prepared.isNull(_columnIndexOfTag)) {
                                _tmpTag = null;
                            } else {
                                _tmpTag = _prepared.getText(_columnIndexOfTag);
                            }
                            // warehouse_id falls back to 0 when the column is absent; no NULL
                            // check is made when it is present.
                            long _tmpWarehouseId = _columnIndexOfWarehouseId == -1 ? 0L : _prepared.getLong(_columnIndexOfWarehouseId);
                            // state is checked for presence before its value is read; an absent
                            // column throws here, and a NULL value is rejected a few steps later.
                            if (_columnIndexOfState == -1) {
                                throw new IllegalStateException("Missing column 'state' for a NON-NULL value, column not found in result.");
                            }
                            Integer _tmpStateValue;
                            // The stored value is first held as a nullable Integer, so NULL stays
                            // apart from 0 before conversion.
                            if (_prepared.isNull(_columnIndexOfState)) {
                                _tmpStateValue = null;
                            } else {
                                // The long is narrowed to int before conversion, so only its low
                                // 32 bits reach the converter.
                                _tmpStateValue = (int) _prepared.getLong(_columnIndexOfState);
                            }
                            RootState rootState;
                            if (_tmpStateValue == null) {
                                rootState = null;
                            } else {
                                // Whatever WarehouseConverters returns is checked for null right
                                // after, so a null from it fails the row the same way a NULL
                                // column does.
                                rootState = WarehouseConverters.toRootState(_tmpStateValue);
                            }
                            // A NULL state column and a null from the converter both end here;
                            // either aborts the whole call, and the rows already collected are
                            // dropped with it.
                            if (rootState == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.RootState', but it was NULL.");
                            }
                            // uri follows the same pattern as state: the column must exist, its
                            // text must be non-NULL, and the parsed Uri must be non-null.
                            if (_columnIndexOfUri == -1) {
                                throw new IllegalStateException("Missing column 'uri' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpUriText;
                            if (_prepared.isNull(_columnIndexOfUri)) {
                                _tmpUriText = null;
                            } else {
                                _tmpUriText = _prepared.getText(_columnIndexOfUri);
                            }
                            Uri uri;
                            if (_tmpUriText == null) {
                                uri = null;
                            } else {
                                uri = Uri.parse(_tmpUriText);
                            }
                            if (uri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            // name and sort_name must exist as columns but are read with getText
                            // without a NULL check, unlike tag and summary.
                            if (_columnIndexOfName == -1) {
                                throw new IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.");
                            }
                            String name = _prepared.getText(_columnIndexOfName);
                            if (_columnIndexOfSortName == -1) {
                                throw new IllegalStateException("Missing column 'sort_name' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpSortName = _prepared.getText(_columnIndexOfSortName);
                            boolean _tmpIsOffprint;
                            // is_offprint: an absent column gives false; otherwise the value is
                            // narrowed to int and any nonzero result means true, so 1 and 2 both
                            // give true while 0 gives false.
                            if (_columnIndexOfIsOffprint == -1) {
                                _tmpIsOffprint = false;
                            } else {
                                _tmpIsOffprint = ((int) _prepared.getLong(_columnIndexOfIsOffprint)) != 0;
                            }
                            MHBaseImageBean coverFile;
                            // cover is optional at every step: an absent column, a NULL value or
                            // null text all give a null coverFile, and Converters.toImageBean is
                            // only called with non-null text.
                            if (_columnIndexOfCover == -1) {
                                coverFile = null;
                            } else {
                                String _tmpCoverText;
                                if (_prepared.isNull(_columnIndexOfCover)) {
                                    _tmpCoverText = null;
                                } else {
                                    _tmpCoverText = _prepared.getText(_columnIndexOfCover);
                                }
                                coverFile = _tmpCoverText == null ? null : Converters.toImageBean(_tmpCoverText);
                            }
                            // Plain long fields such as update_date default to 0 when absent,
                            // while the boxed fields below use null, so a missing value looks like
                            // 0 only for the primitives.
                            long _tmpUpdateDate = _columnIndexOfUpdateDate == -1 ? 0L : _prepared.getLong(_columnIndexOfUpdateDate);
                            // Each boxed Long is null when its column is absent or NULL and the
                            // stored value otherwise, so a tab_id of 7 gives 7L and a NULL tab_id
                            // gives null rather than 0.
                            Long _tmpTabId = _columnIndexOfTabId == -1 || _prepared.isNull(_columnIndexOfTabId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfTabId));
                            // The -1 test comes first in each of these conditions, so isNull is
                            // only called with an index the result actually has.
                            Long _tmpAddedTabDate = _columnIndexOfAddedTabDate == -1 || _prepared.isNull(_columnIndexOfAddedTabDate) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfAddedTabDate));
                            Long _tmpConfigId = _columnIndexOfConfigId == -1 || _prepared.isNull(_columnIndexOfConfigId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfConfigId));
                            Long _tmpHConfigId = _columnIndexOfHConfigId == -1 || _prepared.isNull(_columnIndexOfHConfigId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfHConfigId));
                            String _tmpSummary;
                            if (_columnIndexOfSummary == -1 || _prepared.isNull(_columnIndexOfSummary)) {
                                _tmpSummary = null;
                            } else {
                                _tmpSummary = _prepared.getText(_columnIndexOfSummary);
                            }
                            // A missing id column gives 0, the same fallback as warehouse_id.
                            long _tmpId = _columnIndexOfId == -1 ? 0L : _prepared.getLong(_columnIndexOfId);
                            // The cover record is built before the optional parts, so every
                            // failure on a required cover column happens before any ChapterFilter
                            // or Attachment column is read.
                            ComicCover comicCover = new ComicCover(_tmpWarehouseId, rootState, uri, name, _tmpSortName, _tmpIsOffprint, coverFile, _tmpUpdateDate, _tmpTabId, _tmpAddedTabDate, _tmpConfigId, _tmpHConfigId, _tmpSummary, _tmpId);
                            ChapterFilter chapterFilter;
                            // ChapterFilter is null only when all six of its columns are absent or
                            // NULL in this row; a single present non-NULL value, such as page
                            // holding 3 while the other five are NULL, builds a ChapterFilter
                            // instead.
                            if ((_columnIndexOfRootId == -1 || _prepared.isNull(_columnIndexOfRootId)) && ((_columnIndexOfChildId == -1
                                    || _prepared.isNull(_columnIndexOfChildId)) && ((_columnIndexOfPage == -1
                                    || _prepared.isNull(_columnIndexOfPage)) && ((_columnIndexOfStartLoc == -1
                                    || _prepared.isNull(_columnIndexOfStartLoc)) && ((_columnIndexOfDate == -1
                                    || _prepared.isNull(_columnIndexOfDate))
                                    && (_columnIndexOfAppendInfo == -1 || _prepared.isNull(_columnIndexOfAppendInfo))))))) {
                                chapterFilter = null;
                            } else {
                                // Inside this branch only absence is tested for the numeric
                                // fields; a present column is read with getLong even when its own
                                // value is NULL, while append_info keeps its NULL check below.
                                long _tmpRootId = _columnIndexOfRootId == -1 ? 0L : _prepared.getLong(_columnIndexOfRootId);
                                long _tmpChildId = _columnIndexOfChildId == -1 ? 0L : _prepared.getLong(_columnIndexOfChildId);
                                // page and start_loc are narrowed from long to int, so values
                                // beyond the int range keep only their low 32 bits.
                                int _tmpPage = _columnIndexOfPage == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfPage);
                                int _tmpStartLoc = _columnIndexOfStartLoc == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfStartLoc);
                                long _tmpDate = _columnIndexOfDate == -1 ? 0L : _prepared.getLong(_columnIndexOfDate);
                                String _tmpAppendInfo = _columnIndexOfAppendInfo == -1 || _prepared.isNull(_columnIndexOfAppendInfo) ? null
                                        : _prepared.getText(_columnIndexOfAppendInfo);
                                chapterFilter = new ChapterFilter(_tmpRootId, _tmpChildId, _tmpPage, _tmpStartLoc, _tmpDate, _tmpAppendInfo);
                            }
                            Attachment attachment;
                            // Attachment follows the same all-or-nothing rule over the nine
                            // bookmarks_ columns: null when every one is absent or NULL, built
                            // otherwise.
                            if ((_columnIndexOfBookmarksImage == -1 || _prepared.isNull(_columnIndexOfBookmarksImage)) && ((_columnIndexOfBookmarksRootId == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksRootId)) && ((_columnIndexOfBookmarksChildId == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksChildId)) && ((_columnIndexOfBookmarksPage == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksPage)) && ((_columnIndexOfBookmarksStartLoc == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksStartLoc)) && ((_columnIndexOfBookmarksAppendInfo == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksAppendInfo)) && ((_columnIndexOfBookmarksNote == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksNote)) && ((_columnIndexOfBookmarksDate == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksDate))
                                    && (_columnIndexOfBookmarksId == -1 || _prepared.isNull(_columnIndexOfBookmarksId)))))))))) {
                                attachment = null;
                            } else {
                                // Once any bookmark column has a value the image becomes
                                // mandatory: a row where only bookmarks_note holds text and
                                // bookmarks_image is NULL reaches the null check below and throws
                                // instead of yielding an attachment without an image.
                                if (_columnIndexOfBookmarksImage == -1) {
                                    throw new IllegalStateException("Missing column 'bookmarks_image' for a NON-NULL value, column not found in result.");
                                }
                                String _tmpImageText;
                                if (_prepared.isNull(_columnIndexOfBookmarksImage)) {
                                    _tmpImageText = null;
                                } else {
                                    _tmpImageText = _prepared.getText(_columnIndexOfBookmarksImage);
                                }
                                MHBaseImageBean _tmpImage;
                                if (_tmpImageText == null) {
                                    _tmpImage = null;
                                } else {
                                    _tmpImage = Converters.toImageBean(_tmpImageText);
                                }
                                // A null from Converters.toImageBean is rejected the same way as
                                // NULL text.
                                if (_tmpImage == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.load.MHBaseImageBean', but it was NULL.");
                                }
                                // The remaining bookmark fields fall back to 0 or null when their
                                // column is absent, so only the image is required.
                                long _tmpBookmarkRootId = _columnIndexOfBookmarksRootId == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksRootId);
                                long _tmpBookmarkChildId = _columnIndexOfBookmarksChildId == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksChildId);
                                // Page and start location are narrowed to int, as in
                                // ChapterFilter.
                                int _tmpBookmarkPage = _columnIndexOfBookmarksPage == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfBookmarksPage);
                                int _tmpBookmarkStartLoc = _columnIndexOfBookmarksStartLoc == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfBookmarksStartLoc);
                                String _tmpBookmarkAppendInfo = _columnIndexOfBookmarksAppendInfo == -1 || _prepared.isNull(_columnIndexOfBookmarksAppendInfo) ? null
                                        : _prepared.getText(_columnIndexOfBookmarksAppendInfo);
                                // The note is read only when its column exists and holds a
                                // non-NULL value; otherwise it stays null.
                                String _tmpBookmarkNote = null;
                                if (_columnIndexOfBookmarksNote != -1 && !_prepared.isNull(_columnIndexOfBookmarksNote)) {
                                    _tmpBookmarkNote = _prepared.getText(_columnIndexOfBookmarksNote);
                                }
                                // Date and id default to 0 when their columns are absent, with no
                                // NULL check when present.
                                long _tmpBookmarkDate = _columnIndexOfBookmarksDate == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksDate);
                                long _tmpBookmarkId = _columnIndexOfBookmarksId == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksId);
                                attachment = new Attachment(_tmpImage, _tmpBookmarkRootId, _tmpBookmarkChildId, _tmpBookmarkPage, _tmpBookmarkStartLoc, _tmpBookmarkAppendInfo, _tmpBookmarkNote, _tmpBookmarkDate, _tmpBookmarkId);
                            }
                            // The bundle takes the cover record, the two optional parts, either of
                            // which may be null, and the tag.
                            _result.add(new ComicBundle(comicCover, chapterFilter, attachment, _tmpTag));
                        }
                        // The list holds ComicBundle objects in step order; with no rows it is
                        // empty.
                        return _result;
                    } finally {
                        // Runs after the return above and after any throw from binding or mapping.
                        _prepared.close();
                    }
                }
                case 3: {
                    _this$database = (SQLiteConnection) object;
                    _prepared = _this$database.prepare(str);
                    try {
                        roomRawQuery.getBindingFunction().invoke(_prepared);
                        // Repeats the lookups of kind 2 column for column, and the row mapping
                        // below builds the same fields from the same row by the same rules.
                        int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndex(_prepared, "tag");
                        int _columnIndexOfWarehouseId = SQLiteStatementUtil.getColumnIndex(_prepared, "warehouse_id");
                        int _columnIndexOfState = SQLiteStatementUtil.getColumnIndex(_prepared, "state");
                        int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndex(_prepared, "uri");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_prepared, "name");
                        int _columnIndexOfSortName = SQLiteStatementUtil.getColumnIndex(_prepared, "sort_name");
                        int _columnIndexOfIsOffprint = SQLiteStatementUtil.getColumnIndex(_prepared, "is_offprint");
                        int _columnIndexOfCover = SQLiteStatementUtil.getColumnIndex(_prepared, "cover");
                        int _columnIndexOfUpdateDate = SQLiteStatementUtil.getColumnIndex(_prepared, "update_date");
                        int _columnIndexOfTabId = SQLiteStatementUtil.getColumnIndex(_prepared, "tab_id");
                        int _columnIndexOfAddedTabDate = SQLiteStatementUtil.getColumnIndex(_prepared, "added_tab_date");
                        int _columnIndexOfConfigId = SQLiteStatementUtil.getColumnIndex(_prepared, "config_id");
                        int _columnIndexOfHConfigId = SQLiteStatementUtil.getColumnIndex(_prepared, "h_config_id");
                        int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndex(_prepared, "summary");
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_prepared, "id");
                        int _columnIndexOfRootId = SQLiteStatementUtil.getColumnIndex(_prepared, "root_id");
                        int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndex(_prepared, "child_id");
                        int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndex(_prepared, "page");
                        int _columnIndexOfStartLoc = SQLiteStatementUtil.getColumnIndex(_prepared, "start_loc");
                        int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndex(_prepared, "date");
                        int _columnIndexOfAppendInfo = SQLiteStatementUtil.getColumnIndex(_prepared, "append_info");
                        int _columnIndexOfBookmarksImage = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_image");
                        int _columnIndexOfBookmarksRootId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_root_id");
                        int _columnIndexOfBookmarksChildId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_child_id");
                        int _columnIndexOfBookmarksPage = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_page");
                        int _columnIndexOfBookmarksStartLoc = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_start_loc");
                        int _columnIndexOfBookmarksAppendInfo = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_append_info");
                        int _columnIndexOfBookmarksNote = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_note");
                        int _columnIndexOfBookmarksDate = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_date");
                        int _columnIndexOfBookmarksId = SQLiteStatementUtil.getColumnIndex(_prepared, "bookmarks_id");
                        ArrayList _result = new ArrayList();
                        while (_prepared.step()) {
                            // Declared inside the loop, so each row starts with a null note and
                            // nothing carries over from the previous row.
                            String _tmpBookmarkNote = null;
                            String _tmpTag;
                            if (_columnIndexOfTag == -1 || _prepared.isNull(_columnIndexOfTag)) {
                                _tmpTag = null;
                            } else {
                                _tmpTag = _prepared.getText(_columnIndexOfTag);
                            }
                            // Reset to 0 for every row; this 0 stays in place whenever the
                            // bookmarks_id column is absent.
                            long _tmpBookmarkId = 0L;
                            long _tmpWarehouseId = _columnIndexOfWarehouseId == -1 ? 0L : _prepared.getLong(_columnIndexOfWarehouseId);
                            if (_columnIndexOfState == -1) {
                                throw new IllegalStateException("Missing column 'state' for a NON-NULL value, column not found in result.");
                            }
                            Integer _tmpStateValue;
                            if (_prepared.isNull(_columnIndexOfState)) {
                                _tmpStateValue = null;
                            } else {
                                // Same narrowing as kind 2: only the low 32 bits of the stored
                                // state reach the converter.
                                _tmpStateValue = (int) _prepared.getLong(_columnIndexOfState);
                            }
                            RootState rootState;
                            if (_tmpStateValue == null) {
                                rootState = null;
                            } else {
                                rootState = WarehouseConverters.toRootState(_tmpStateValue);
                            }
                            if (rootState == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.RootState', but it was NULL.");
                            }
                            if (_columnIndexOfUri == -1) {
                                throw new IllegalStateException("Missing column 'uri' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpUriText;
                            if (_prepared.isNull(_columnIndexOfUri)) {
                                _tmpUriText = null;
                            } else {
                                _tmpUriText = _prepared.getText(_columnIndexOfUri);
                            }
                            Uri uri;
                            if (_tmpUriText == null) {
                                uri = null;
                            } else {
                                uri = Uri.parse(_tmpUriText);
                            }
                            if (uri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            // name and sort_name are again required columns read without a NULL
                            // check.
                            if (_columnIndexOfName == -1) {
                                throw new IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.");
                            }
                            String name = _prepared.getText(_columnIndexOfName);
                            if (_columnIndexOfSortName == -1) {
                                throw new IllegalStateException("Missing column 'sort_name' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpSortName = _prepared.getText(_columnIndexOfSortName);
                            // Same rule as kind 2: absent gives false, and any nonzero value after
                            // narrowing to int gives true.
                            boolean _tmpIsOffprint = _columnIndexOfIsOffprint == -1 ? false : (int) _prepared.getLong(_columnIndexOfIsOffprint) != 0;
                            MHBaseImageBean coverFile;
                            if (_columnIndexOfCover != -1) {
                                String _tmpCoverText;
                                if (_prepared.isNull(_columnIndexOfCover)) {
                                    _tmpCoverText = null;
                                } else {
                                    _tmpCoverText = _prepared.getText(_columnIndexOfCover);
                                }
                                // Converters.toImageBean runs only for non-null text; an absent or
                                // NULL cover column gives a null coverFile.
                                if (_tmpCoverText != null) {
                                    coverFile = Converters.toImageBean(_tmpCoverText);
                                } else {
                                    coverFile = null;
                                }
                            } else {
                                coverFile = null;
                            }
                            long _tmpUpdateDate = _columnIndexOfUpdateDate == -1 ? 0L : _prepared.getLong(_columnIndexOfUpdateDate);
                            Long _tmpTabId = _columnIndexOfTabId == -1 || _prepared.isNull(_columnIndexOfTabId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfTabId));
                            Long _tmpAddedTabDate = _columnIndexOfAddedTabDate == -1 || _prepared.isNull(_columnIndexOfAddedTabDate) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfAddedTabDate));
                            Long _tmpConfigId = _columnIndexOfConfigId == -1 || _prepared.isNull(_columnIndexOfConfigId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfConfigId));
                            Long _tmpHConfigId = _columnIndexOfHConfigId == -1 || _prepared.isNull(_columnIndexOfHConfigId) ? null
                                    : Long.valueOf(_prepared.getLong(_columnIndexOfHConfigId));
                            String _tmpSummary;
                            if (_columnIndexOfSummary == -1 || _prepared.isNull(_columnIndexOfSummary)) {
                                _tmpSummary = null;
                            } else {
                                _tmpSummary = _prepared.getText(_columnIndexOfSummary);
                            }
                            long _tmpId = _columnIndexOfId == -1 ? 0L : _prepared.getLong(_columnIndexOfId);
                            ComicCover comicCover = new ComicCover(_tmpWarehouseId, rootState, uri, name, _tmpSortName, _tmpIsOffprint, coverFile, _tmpUpdateDate, _tmpTabId, _tmpAddedTabDate, _tmpConfigId, _tmpHConfigId, _tmpSummary, _tmpId);
                            ChapterFilter chapterFilter;
                            // Same six-column test as kind 2: all absent or NULL gives a null
                            // ChapterFilter.
                            if ((_columnIndexOfRootId == -1 || _prepared.isNull(_columnIndexOfRootId)) && ((_columnIndexOfChildId == -1
                                    || _prepared.isNull(_columnIndexOfChildId)) && ((_columnIndexOfPage == -1
                                    || _prepared.isNull(_columnIndexOfPage)) && ((_columnIndexOfStartLoc == -1
                                    || _prepared.isNull(_columnIndexOfStartLoc)) && ((_columnIndexOfDate == -1
                                    || _prepared.isNull(_columnIndexOfDate))
                                    && (_columnIndexOfAppendInfo == -1 || _prepared.isNull(_columnIndexOfAppendInfo))))))) {
                                chapterFilter = null;
                            } else {
                                long _tmpRootId = _columnIndexOfRootId == -1 ? 0L : _prepared.getLong(_columnIndexOfRootId);
                                long _tmpChildId = _columnIndexOfChildId == -1 ? 0L : _prepared.getLong(_columnIndexOfChildId);
                                int _tmpPage;
                                if (_columnIndexOfPage == -1) {
                                    _tmpPage = 0;
                                } else {
                                    _tmpPage = (int) _prepared.getLong(_columnIndexOfPage);
                                }
                                int _tmpStartLoc = _columnIndexOfStartLoc == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfStartLoc);
                                long _tmpDate = _columnIndexOfDate == -1 ? 0L : _prepared.getLong(_columnIndexOfDate);
                                String _tmpAppendInfo = _columnIndexOfAppendInfo == -1 || _prepared.isNull(_columnIndexOfAppendInfo) ? null
                                        : _prepared.getText(_columnIndexOfAppendInfo);
                                chapterFilter = new ChapterFilter(_tmpRootId, _tmpChildId, _tmpPage, _tmpStartLoc, _tmpDate, _tmpAppendInfo);
                            }
                            Attachment attachment;
                            if ((_columnIndexOfBookmarksImage == -1 || _prepared.isNull(_columnIndexOfBookmarksImage)) && ((_columnIndexOfBookmarksRootId == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksRootId)) && ((_columnIndexOfBookmarksChildId == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksChildId)) && ((_columnIndexOfBookmarksPage == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksPage)) && ((_columnIndexOfBookmarksStartLoc == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksStartLoc)) && ((_columnIndexOfBookmarksAppendInfo == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksAppendInfo)) && ((_columnIndexOfBookmarksNote == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksNote)) && ((_columnIndexOfBookmarksDate == -1
                                    || _prepared.isNull(_columnIndexOfBookmarksDate))
                                    && (_columnIndexOfBookmarksId == -1 || _prepared.isNull(_columnIndexOfBookmarksId)))))))))) {
                                attachment = null;
                            } else {
                                if (_columnIndexOfBookmarksImage == -1) {
                                    throw new IllegalStateException("Missing column 'bookmarks_image' for a NON-NULL value, column not found in result.");
                                }
                                String _tmpImageText;
                                if (_prepared.isNull(_columnIndexOfBookmarksImage)) {
                                    _tmpImageText = null;
                                } else {
                                    _tmpImageText = _prepared.getText(_columnIndexOfBookmarksImage);
                                }
                                MHBaseImageBean _tmpImage;
                                if (_tmpImageText == null) {
                                    _tmpImage = null;
                                } else {
                                    _tmpImage = Converters.toImageBean(_tmpImageText);
                                }
                                // As in kind 2, an attachment cannot be built without an image
                                // bean.
                                if (_tmpImage == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.load.MHBaseImageBean', but it was NULL.");
                                }
                                long _tmpBookmarkRootId = _columnIndexOfBookmarksRootId == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksRootId);
                                long _tmpBookmarkChildId = _columnIndexOfBookmarksChildId == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksChildId);
                                int _tmpBookmarkPage;
                                if (_columnIndexOfBookmarksPage == -1) {
                                    _tmpBookmarkPage = 0;
                                } else {
                                    _tmpBookmarkPage = (int) _prepared.getLong(_columnIndexOfBookmarksPage);
                                }
                                int _tmpBookmarkStartLoc = _columnIndexOfBookmarksStartLoc == -1 ? 0 : (int) _prepared.getLong(_columnIndexOfBookmarksStartLoc);
                                String _tmpBookmarkAppendInfo = _columnIndexOfBookmarksAppendInfo == -1 || _prepared.isNull(_columnIndexOfBookmarksAppendInfo) ? null
                                        : _prepared.getText(_columnIndexOfBookmarksAppendInfo);
                                // Assigns into the note declared at the top of the loop; without
                                // this assignment the row keeps null.
                                if (_columnIndexOfBookmarksNote != -1 && !_prepared.isNull(_columnIndexOfBookmarksNote)) {
                                    _tmpBookmarkNote = _prepared.getText(_columnIndexOfBookmarksNote);
                                }
                                long _tmpBookmarkDate = _columnIndexOfBookmarksDate == -1 ? 0L : _prepared.getLong(_columnIndexOfBookmarksDate);
                                // Overwrites the per-row 0 only when the column exists; a present
                                // column is read without a NULL check.
                                if (_columnIndexOfBookmarksId != -1) {
                                    _tmpBookmarkId = _prepared.getLong(_columnIndexOfBookmarksId);
                                }
                                attachment = new Attachment(_tmpImage, _tmpBookmarkRootId, _tmpBookmarkChildId, _tmpBookmarkPage, _tmpBookmarkStartLoc, _tmpBookmarkAppendInfo, _tmpBookmarkNote, _tmpBookmarkDate, _tmpBookmarkId);
                            }
                            // Same bundle shape as kind 2, so lists from kinds 2 and 3 can be
                            // handled alike.
                            _result.add(new ComicBundle(comicCover, chapterFilter, attachment, _tmpTag));
                        }
                        return _result;
                    } finally {
                        _prepared.close();
                    }
                }
                // Any kind other than 0 to 3 lands here and reads name and id, the same two
                // columns as kind 0, but passes them to the constructor in the opposite order.
                default: {
                    _this$database = (SQLiteConnection) object;
                    _prepared = _this$database.prepare(str);
                    try {
                        roomRawQuery.getBindingFunction().invoke(_prepared);
                        // Only name and id are looked up; any other columns in the result are
                        // ignored.
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_prepared, "name");
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_prepared, "id");
                        ArrayList arrayList = new ArrayList();
                        while (_prepared.step()) {
                            // As in kind 0, a missing name column throws only once a row is
                            // stepped, so an empty result returns an empty list.
                            if (_columnIndexOfName == -1) {
                                throw new IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.");
                            }
                            String _tmpName = _prepared.getText(_columnIndexOfName);
                            long _tmpId;
                            // A missing id column gives 0 for every tag.
                            if (_columnIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _prepared.getLong(_columnIndexOfId);
                            }
                            // MHTag receives name first and id second.
                            arrayList.add(new MHTag(_tmpName, _tmpId));
                        }
                        return arrayList;
                    } finally {
                        _prepared.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, leaves through here as the same object; the
            // throw statement never completes normally because sneakyThrow throws first, and its
            // return type only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site as an unchecked type, so invoke needs no throws clause;
        // at runtime the cast to T is erased and checks nothing, and the original object is thrown
        // as is.
        throw (T) thrown;
    }
}
