/*
 * Builds dynamic SQLite queries over the comic tables and runs them through Room. queryList and
 * queryCount resolve defaulted arguments from a bitmask and pass everything to buildQuery, which
 * returns the SQL text and a positional argument array. They then wrap that in a
 * SimpleSQLiteQuery, convert it to a RoomRawQuery and run it with DBUtil.performSuspending on the
 * database of the DAO cast to RoomHolder. updateTab instead prepares a fixed UPDATE with one
 * placeholder per id and binds the values by hand. In every case the bound values must follow the
 * order in which placeholders appear in the text.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public interface ComicQueryBuilder {
    // Bits set in "defaults" make the matching arguments fall back to their default values.
    static Object queryList(ComicQueryBuilder dao, int page, int pageSize, boolean favoritesOnly, List tabIds,
            List tagIds, ComicListSortType sortType, List warehouseIds, SearchData searchData, Boolean withoutTab,
            Long excludedTagId, boolean bookmarksOnly, kotlin.coroutines.Continuation continuation, int defaults) {
        // No argument feeds this flag: it is true unless bit 4 is set. For example, defaults 0x14
        // gives onlyVisible false and tabs null.
        boolean onlyVisible = (defaults & 4) == 0;
        boolean favorites = (defaults & 8) != 0 ? false : favoritesOnly;
        List tabs = (defaults & 0x10) != 0 ? null : tabIds;
        List tags = (defaults & 0x20) != 0 ? null : tagIds;
        List warehouses = (defaults & 0x80) != 0 ? null : warehouseIds;
        SearchData search = (defaults & 0x100) != 0 ? null : searchData;
        Boolean noTab = (defaults & 0x200) != 0 ? null : withoutTab;
        Long excludedTag = (defaults & 0x400) != 0 ? null : excludedTagId;
        boolean bookmarks = (defaults & 0x800) != 0 ? false : bookmarksOnly;
        // historyOnly also comes only from the mask: it is true unless bit 0x1000 is set.
        boolean historyOnly = (defaults & 0x1000) == 0;
        kotlin.Pair query = buildQuery(QueryType.LIST, page, pageSize, onlyVisible, favorites, tabs, tags, sortType,
                warehouses, search, noTab, excludedTag, bookmarks, historyOnly);
        StringBuilder sqlBuilder = (StringBuilder) query.getFirst();
        Object[] args = (Object[]) query.getSecond();
        androidx.sqlite.db.SimpleSQLiteQuery simpleQuery = new androidx.sqlite.db.SimpleSQLiteQuery(sqlBuilder.toString(), args);
        RoomHolder impl = (RoomHolder) dao;
        // copyFrom takes over the SQL text and the argument bindings of the simple query.
        RoomRawQuery rawQuery = RoomSQLiteQuery.Companion.copyFrom(simpleQuery).toRoomRawQuery();
        String sql = rawQuery.getSql();
        // Runs read-only inside a transaction; the count query below runs read-only without one.
        return DBUtil.performSuspending(impl.db, true, true, new RoomItemQuery(sql, rawQuery, impl, 2), continuation);
    }

    // Bits set in "defaults" make the matching arguments fall back to their default values.
    static Object queryCount(ComicQueryBuilder dao, boolean favoritesOnly, List tabIds, List tagIds,
            ComicListSortType sortType, List warehouseIds, SearchData searchData, Boolean withoutTab,
            Long excludedTagId, boolean bookmarksOnly, kotlin.coroutines.Continuation continuation, int defaults) {
        boolean onlyVisible = (defaults & 1) == 0;
        boolean favorites = (defaults & 2) != 0 ? false : favoritesOnly;
        List tabs = (defaults & 4) != 0 ? null : tabIds;
        List tags = (defaults & 8) != 0 ? null : tagIds;
        List warehouses = (defaults & 0x20) != 0 ? null : warehouseIds;
        SearchData search;
        if ((defaults & 0x40) != 0) {
            search = null;
        } else {
            search = searchData;
        }
        Boolean noTab = (defaults & 0x80) != 0 ? null : withoutTab;
        Long excludedTag = (defaults & 0x100) != 0 ? null : excludedTagId;
        boolean bookmarks = (defaults & 0x200) != 0 ? false : bookmarksOnly;
        boolean historyOnly = (defaults & 0x400) == 0;
        // A random pick returns at most four rows.
        if (search != null && search.isRandom) {
            // No query runs in this case; the value is the fixed row limit used by buildQuery's
            // random branch.
            return Integer.valueOf(4);
        }
        // Page and page size are passed as zero because only the LIST mode appends LIMIT and
        // OFFSET.
        kotlin.Pair query = buildQuery(QueryType.COUNT, 0, 0, onlyVisible, favorites, tabs, tags, sortType, warehouses,
                search, noTab, excludedTag, bookmarks, historyOnly);
        StringBuilder sqlBuilder = (StringBuilder) query.getFirst();
        Object[] args = (Object[]) query.getSecond();
        androidx.sqlite.db.SimpleSQLiteQuery simpleQuery = new androidx.sqlite.db.SimpleSQLiteQuery(sqlBuilder.toString(), args);
        RoomHolder impl = (RoomHolder) dao;
        RoomRawQuery rawQuery = RoomSQLiteQuery.Companion.copyFrom(simpleQuery).toRoomRawQuery();
        String sql = rawQuery.getSql();
        return DBUtil.performSuspending(impl.db, true, false, new RoomItemQuery(sql, rawQuery, 1), continuation);
    }

    // Builds the SQL text and its bound arguments, in placeholder order.
    static kotlin.Pair buildQuery(QueryType mode, int page, int pageSize, boolean onlyVisible, boolean favoritesOnly,
            List tabIds, List tagIds, ComicListSortType sortType, List warehouseIds, SearchData searchData,
            Boolean withoutTab, Long excludedTagId, boolean bookmarksOnly, boolean historyOnly) {
        ArrayList args = new ArrayList<>();
        boolean searching = searchData != null;
        StringBuilder builder = new StringBuilder();
        // Ordinal 0 selects all columns of mh_root and mh_history, 1 a count, and 2 only id and
        // name. Any other mode makes the method return null.
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            builder.append("SELECT mh_root.* , mh_history.* ");
        } else if (ordinal == 1) {
            builder.append("SELECT COUNT(*) ");
        } else if (ordinal == 2) {
            builder.append("SELECT mh_root.id , mh_root.name ");
        } else {
            
            return null;
        }
        if (bookmarksOnly) {
            // The bookmark columns get a bookmarks_ prefix, which later clauses such as
            // bookmarks_note and bookmarks_date refer to.
            builder.append(", mh_bookmarks.image AS bookmarks_image , mh_bookmarks.root_id AS bookmarks_root_id , mh_bookmarks.child_id AS bookmarks_child_id , mh_bookmarks.page AS bookmarks_page , mh_bookmarks.start_loc AS bookmarks_start_loc , mh_bookmarks.append_info AS bookmarks_append_info , mh_bookmarks.note AS bookmarks_note , mh_bookmarks.date AS bookmarks_date , mh_bookmarks.id AS bookmarks_id ");
        }
        builder.append("FROM mh_root LEFT JOIN mh_history ON mh_root.id = mh_history.root_id LEFT JOIN mh_tab ON mh_root.tab_id = mh_tab.id LEFT JOIN mh_warehouse ON mh_root.warehouse_id = mh_warehouse.id ");
        if (favoritesOnly) {
            builder.append("LEFT JOIN mh_favorite ON mh_root.id = mh_favorite.root_id ");
        }
        if (bookmarksOnly) {
            // The right join yields one row per bookmark, so a comic with several bookmarks
            // appears several times.
            builder.append("RIGHT JOIN mh_bookmarks ON mh_root.id = mh_bookmarks.root_id ");
        }
        // Every later condition starts with AND, so this unconditional clause anchors the WHERE.
        builder.append("WHERE state < 100 ");
        // A non-empty tab list wins over withoutTab, which applies only when no tab ids are given
        // and it is exactly TRUE. For example, tabIds [3,5] appends tab_id IN (?,?) and adds 3 and
        // 5 to args.
        if (tabIds != null && !tabIds.isEmpty()) {
            args.addAll(tabIds);
            builder.append("AND tab_id IN ("
                    + String.join(",", java.util.Collections.nCopies(tabIds.size(), "?")) + ") ");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(withoutTab, Boolean.TRUE)) {
            builder.append("AND tab_id IS NULL ");
        }
        // Tags follow the same precedence: a non-empty list requires a link to any listed tag, and
        // excludedTagId is used only when no list is given.
        if (tagIds != null && !tagIds.isEmpty()) {
            args.addAll(tagIds);
            builder.append("AND EXISTS (SELECT 1 FROM mh_tag_link WHERE mh_tag_link.tag_id IN ("
                    + String.join(",", java.util.Collections.nCopies(tagIds.size(), "?"))
                    + ") AND mh_root.id = mh_tag_link.comic_id) ");
        } else if (excludedTagId != null) {
            args.add(excludedTagId);
            builder.append("AND NOT EXISTS (SELECT 1 FROM mh_tag_link WHERE mh_tag_link.tag_id = ? AND mh_root.id = mh_tag_link.comic_id) ");
        }
        HistoryFilter readState;
        boolean random;
        if (searchData != null) {
            String queryMorph = searchData.queryStrMorph;
            String query = searchData.queryStr;
            // An empty query string adds no text filter, but the random and read-state settings
            // below still apply.
            if (query.length() > 0) {
                String column;
                if (bookmarksOnly) {
                    column = "bookmarks_note";
                } else {
                    column = "mh_root.name";
                }
                // When a second form of the query is present, both LIKE tests are grouped in
                // parentheses so the OR stays inside the surrounding ANDs.
                boolean withMorph = queryMorph != null && queryMorph.length() != 0;
                args.add(query);
                builder.append("AND ");
                if (withMorph) {
                    builder.append("(");
                }
                // :query and :queryMorph are named parameters. SQLite numbers a named parameter
                // where it first appears, so they take the next positional slots and line up with
                // the args added here.
                builder.append(column.concat(" LIKE '%' || :query || '%' "));
                if (withMorph) {
                    args.add(queryMorph);
                    builder.append("OR " + column + " LIKE '%' || :queryMorph || '%') ");
                }
            }
            random = searchData.isRandom;
            readState = searchData.readType;
        } else {
            readState = null;
            random = false;
        }
        // historyOnly overrides the search's read type and forces the READ filter.
        HistoryFilter readFilter = historyOnly ? HistoryFilter.READ : readState;
        // Comics whose warehouse does not join are dropped too, because the comparison with NULL
        // is not true.
        builder.append("AND mh_warehouse.is_open == 1 ");
        if (warehouseIds != null && !warehouseIds.isEmpty()) {
            args.addAll(warehouseIds);
            builder.append("AND mh_root.warehouse_id IN ("
                    + String.join(",", java.util.Collections.nCopies(warehouseIds.size(), "?")) + ") ");
        }
        // With onlyVisible, any tab with a non-zero hide_type is hidden. Otherwise searches,
        // bookmarks, favorites and history show tabs with hide_type up to 1, unless the search
        // sets isSkipDecryptTab. When neither case applies, no visibility filter is added. Comics
        // without a tab pass, since their hide_type is NULL.
        if (onlyVisible) {
            builder.append("AND (mh_tab.hide_type IS NULL OR mh_tab.hide_type = 0) ");
        } else if ((searching || bookmarksOnly || favoritesOnly || historyOnly)
                && (searchData == null || !searchData.isSkipDecryptTab)) {
            // Tabs in this list stay visible whatever their hide type.
            List unlockedTabIds = new ArrayList(UnlockedTabs.ids);
            args.addAll(unlockedTabIds);
            builder.append("AND (CASE WHEN mh_tab.id IN ("
                    + String.join(",", java.util.Collections.nCopies(unlockedTabIds.size(), "?"))
                    + ") THEN 1 ELSE (mh_tab.hide_type IS NULL OR mh_tab.hide_type <= 1) END) ");
        }
        // READ keeps comics that have a history row and NO_READ keeps those without one. Any other
        // filter value makes the method return null.
        if (readFilter != null) {
            switch (readFilter) {
                case READ:
                    builder.append("AND mh_history.root_id IS NOT NULL ");
                    break;
                case NO_READ:
                    builder.append("AND mh_history.root_id IS NULL ");
                    break;
                default:
                    
                    return null;
            }
        }
        // The favorites left join on its own keeps every comic; this test turns it into a
        // favorites-only filter.
        if (favoritesOnly) {
            builder.append("AND mh_favorite.root_id IS NOT NULL ");
        }
        // A random pick skips both the sort clause and the paging clause.
        if (random) {
            builder.append("ORDER BY RANDOM() LIMIT 4");
        } else if (mode == QueryType.LIST) {
            // While searching, bookmark lists and then favorite lists replace sortType with their
            // own order; bookmarks win when both are set.
            ComicListSortType order = searching && bookmarksOnly ? ComicListSortType.ADD_BOOKMARKS_DOWN
                    : searching && favoritesOnly ? ComicListSortType.ADD_FAVORITE_DOWN : sortType;
            // Orders that depend on a join fall back to sort_name when that join is absent. For
            // example, ordinal 6 without bookmarksOnly sorts by sort_name DESC.
            switch (order.ordinal()) {
                case 0: {
                    builder.append("ORDER BY update_date DESC ");
                    break;
                }
                case 1: {
                    builder.append("ORDER BY update_date ASC ");
                    break;
                }
                case 2: {
                    builder.append("ORDER BY sort_name ASC ");
                    break;
                }
                case 3: {
                    builder.append("ORDER BY sort_name DESC ");
                    break;
                }
                case 4: {
                    builder.append("ORDER BY added_tab_date DESC ");
                    break;
                }
                case 5: {
                    builder.append("ORDER BY added_tab_date ASC ");
                    break;
                }
                case 6: {
                    if (bookmarksOnly) {
                        builder.append("ORDER BY bookmarks_date DESC ");
                        break;
                    }
                    builder.append("ORDER BY sort_name DESC ");
                    break;
                }
                case 7: {
                    if (bookmarksOnly) {
                        builder.append("ORDER BY bookmarks_date ASC ");
                        break;
                    }
                    builder.append("ORDER BY sort_name ASC ");
                    break;
                }
                case 8: {
                    if (favoritesOnly) {
                        builder.append("ORDER BY mh_favorite.date DESC ");
                        break;
                    }
                    builder.append("ORDER BY sort_name DESC ");
                    break;
                }
                case 9: {
                    if (favoritesOnly) {
                        builder.append("ORDER BY mh_favorite.date ASC ");
                        break;
                    }
                    builder.append("ORDER BY sort_name ASC ");
                    break;
                }
                // Ties on read date are broken by name, except in history-only mode.
                case 10: {
                    builder.append("ORDER BY mh_history.date DESC ");
                    if (!historyOnly) {
                        builder.append(", sort_name DESC ");
                    }
                    break;
                }
                case 11: {
                    if (historyOnly) {
                        builder.append("ORDER BY mh_history.date ASC ");
                        break;
                    }
                    // Outside history-only mode, never-read comics sort last, then the rest by
                    // date and name.
                    builder.append("ORDER BY CASE WHEN mh_history.date IS NULL THEN 1 ELSE 0 END, mh_history.date ASC , sort_name ASC ");
                    break;
                }
                default:
                    
                    return null;
            }
            // :pageSize appears twice but is a single parameter, so only pageSize and then page
            // are bound, in order of first appearance. For example, page 2 with pageSize 20 gives
            // LIMIT 20 OFFSET 40.
            builder.append("LIMIT :pageSize OFFSET (:page * :pageSize)");
            args.add(Integer.valueOf(pageSize));
            args.add(Integer.valueOf(page));
        }
        Object[] argArray = args.toArray(new Object[0]);
        // The StringBuilder itself is returned; callers call toString on it.
        return new kotlin.Pair(builder, argArray);
    }

    // Bit 2 in "defaults" makes the tab id fall back to null.
    static Object updateTab(ComicQueryBuilder dao, List ids, Long tabId, kotlin.coroutines.Continuation continuation, int defaults) {
        // Here bit 2 is the only defaulted argument.
        Long newTabId = (defaults & 2) != 0 ? null : tabId;
        // The time is read once before the database call, so every updated row gets the same
        // added_tab_date.
        long currentTimeMillis = System.currentTimeMillis();
        RoomHolder impl = (RoomHolder) dao;
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE mh_root SET tab_id = ? ,added_tab_date = CASE WHEN ? IS NOT NULL THEN ? ELSE NULL END WHERE id IN (");
        // One placeholder per id; ids bind in list order after the three fixed slots.
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        Object result = DBUtil.performSuspending(impl.db, false, true,
                connection -> {
                    // tab_id, then the CASE test and value for added_tab_date, then the ids.
                    androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare(sql);
                    try {
                        int index = 1;
                        // A null tab id binds NULL to both the column and the CASE test, so
                        // added_tab_date becomes NULL. For example, tab id 7 on ids [1,2] binds 7,
                        // 7, now, 1, 2.
                        if (newTabId == null) {
                            statement.bindNull(index++);
                            statement.bindNull(index++);
                        } else {
                            statement.bindLong(index++, newTabId);
                            statement.bindLong(index++, newTabId);
                        }
                        statement.bindLong(index++, currentTimeMillis);
                        for (Object id : ids) {
                            // Each id must be a Number; its long value is bound.
                            statement.bindLong(index++, ((Number) id).longValue());
                        }
                        // A single step runs the UPDATE, and the finally block closes the
                        // statement even if binding or stepping throws.
                        statement.step();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }, continuation);
        // If the database call suspended, the suspension marker is passed up to the caller;
        // otherwise the result is Unit.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
