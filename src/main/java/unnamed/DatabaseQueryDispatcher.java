/*
 * Maps an integer fixed at construction to one task, run each time invoke receives its single
 * argument. Fifteen of the indexes 0 to 28, plus the default branch, run SQL on the
 * SQLiteConnection passed in. They write and report a count or kotlin.Unit, read one number, or
 * step through rows into WarehouseEntity, WarehouseCacheSize, MHConfigBean, WarehouseItem or MHTag
 * values, decoding stored ids through the converter classes and throwing IllegalStateException
 * when a required value ends up null. The other indexes unwrap a Context, build a file
 * coordinator, read a field or return a constant. Statements are closed in finally blocks, and
 * every Throwable leaves through rethrowUnchecked.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import com.zenrevo.mh_ark.widget.view.MHImageView;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one query or helper by the index given at construction. invoke takes a
 * single argument whose required type depends on that index: a SQLiteConnection for the SQL
 * branches, and a Context, File, ValuePair, FileItem or holder for the others. An argument of the
 * wrong type fails its cast with ClassCastException.
 */
public final class DatabaseQueryDispatcher implements Function1 {
    /**
     * Selects the branch that invoke runs. It is final and set once by either constructor, so an
     * instance always runs the same task and can be called repeatedly without any other state to
     * reset. Values from 0 to 28 that have a case run that case. Every other value, including
     * negative ones, falls to the default branch, which lists mh_warehouse rows whose type is 0.
     */
    public final int queryIndex;

    /**
     * No range check is made here. An index such as 99 is accepted and later runs the default
     * warehouse query, so a mistyped index is noticed only when invoke casts arg to a type it is
     * not, or when the caller receives a kind of value it did not expect.
     */
    public DatabaseQueryDispatcher(int i) {
        this.queryIndex = i;
    }

    /**
     * Every branch returns a value or throws. The write branches return either a changed-row count
     * or kotlin.Unit.INSTANCE, never null. Nulls come only from indexes 0 and 2 and from the
     * single-row config reads.
     */
    @Override
    public final Object invoke(Object arg) {
        // The try covers the whole switch, so any exception from a cast, a prepare, a step, a
        // converter or one of the non-null checks reaches the single catch at the end of invoke.
        // Each SQL branch still closes its own statement in its own finally block, and that close
        // runs before the exception reaches the catch.
        try {
            // Several indexes share code. 12 and 13 enter one case, and 14 and 16 enter another;
            // each case then tests queryIndex again to pick a branch. 11 and 24 read the same
            // field, 25 and 26 run the same query, and 28 hands off to queryWarehouses. A change
            // to one of these pairs usually has to be repeated in its twin.
            switch (this.queryIndex) {
                case 0:
                    Context context = (Context) arg;
                    // Only one level is unwrapped. For a ContextWrapper whose base is itself a
                    // wrapper, the inner wrapper is returned, not the innermost Context. A Context
                    // that is not a ContextWrapper yields null, and an arg that is not a Context
                    // fails the cast on the line above with ClassCastException.
                    if (context instanceof ContextWrapper) {
                        return ((ContextWrapper) context).getBaseContext();
                    }
                    return null;

                case 1:
                    // An argument that is not a SqliteDatabaseHandle fails this cast with
                    // ClassCastException, which the outer catch rethrows unchanged.
                    // Room's pokeOpen lambda: it only needs the database open and yields null.
                    ((androidx.sqlite.db.SupportSQLiteDatabase) arg).getClass();
                    // This line is reached only with a non-null database. A null arg passes the
                    // cast, but calling getClass on it throws NullPointerException, which the
                    // outer catch rethrows unchanged. When the line is reached, the result is null
                    // whatever object was passed.
                    return null;

                case 2:
                    // The cast accepts any CoroutineContext.Element. A null arg also passes the
                    // cast, then fails the instanceof test below, so it yields null instead of
                    // throwing.
                    kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) arg;
                    // Returns the same element object when it is a ThreadContextElement and null
                    // for every other element. A caller that maps each element of a context
                    // through this function can keep the non-null results and so pick out only
                    // those elements.
                    return element instanceof kotlinx.coroutines.ThreadContextElement ? (kotlinx.coroutines.ThreadContextElement) element : null;

                case 3:
                    // This index never returns a value. arg is not examined, and every call ends
                    // in a new ClassCastException. The outer catch passes that exception to the
                    // caller unchanged, with no message attached.
                    throw new ClassCastException();

                case 4:
                    File path = (File) arg;
                    // getCanonicalFile resolves "." and ".." segments and symbolic links, so two
                    // File objects that name the same file give the same string. For example, a
                    // path ending in a/b/../c.pb becomes the absolute path ending in a/c.pb. It
                    // can throw IOException, a checked exception, which leaves through the outer
                    // catch even though invoke declares no throws clause.
                    String string = path.getCanonicalFile().getAbsolutePath();
                    // A new coordinator is built on every call. This branch keeps no cache, so two
                    // calls with the same file produce two separate coordinator objects bound to
                    // the same canonical path string.
                    return new androidx.datastore.core.SingleProcessCoordinator(string);

                case 5:
                    // A constant returned boxed as a Long. Boxing goes through Long.valueOf, whose
                    // cache covers 50, so the same Long instance comes back on every call. arg is
                    // ignored and never cast, so null is accepted.
                    return 50L;

                case 6:
                    // Two casts happen here. arg must be a kotlin.Pair, and its first component
                    // must be a String or null. A Pair whose first value is, say, an Integer fails
                    // the String cast with ClassCastException. The second component is never read.
                    return (String) ((kotlin.Pair) arg).getFirst();

                case 7:
                    // Returns a fresh, empty builder on every call, so two callers never share
                    // builder state. arg is not read and may be null.
                    return new coil.request.Parameters.Builder();

                case 8: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // The LEFT JOIN keeps warehouses without roots, but the INNER JOIN on mh_child
                    // then drops any row that has no child. So a warehouse appears only if at
                    // least one of its roots has a child row; it is never listed with a zero
                    // total. SUM adds the children's cache_file_size for each warehouse and skips
                    // NULL sizes, and IFNULL turns a group whose sizes are all NULL into 0. For
                    // sizes 100, NULL and 250, cacheSize is 350. Only warehouses whose type is at
                    // least 10 are kept, largest cache first.
                    SQLiteStatement statement = db.prepare("SELECT w.* , IFNULL(SUM(c.cache_file_size), 0) as cacheSize FROM mh_warehouse w LEFT JOIN mh_root r ON w.id = r.warehouse_id INNER JOIN mh_child c ON r.id = c.root_id WHERE w.type >= 10 GROUP BY w.id ORDER BY cacheSize DESC");
                    try {
                        // Column positions are looked up by name once, before the first step, and
                        // reused for every row. Because w.* is selected, the warehouse columns
                        // come from mh_warehouse, and cacheSize is the computed alias. A missing
                        // column makes the lookup throw here, even when the query would return no
                        // rows.
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int coverNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coverName");
                        int toTabIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to_tab_id");
                        int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
                        int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password");
                        int isOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_open");
                        int scanDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scan_date");
                        int warehouseVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_version");
                        int threadCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thread_count");
                        int isStreamReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_stream_read");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int cacheSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cacheSize");

                        // The list is raw-typed and holds WarehouseCacheSize pairs in the order
                        // the rows arrive; the ORDER BY makes that order descending by cacheSize.
                        // With no matching rows the loop never runs, and an empty list is
                        // returned, not null.
                        ArrayList result = new ArrayList<>();
                        // Each step advances to the next grouped warehouse. After the last row it
                        // returns false and ends the loop. Locals are declared fresh inside the
                        // loop, so no value carries over from one row to the next.
                        while (statement.step()) {
                            long cacheSize;

                            WarehouseType type;
                            Uri pathUri;
                            String name;
                            String coverName;
                            Long toTabId;
                            String userName;
                            String password;
                            boolean isOpen;
                            long scanDate;
                            int warehouseVersion;
                            int threadCount;
                            boolean isStreamRead;
                            long warehoseId;

                            // Read as a long, so large totals keep their full value. IFNULL
                            // ensures this column is never NULL, so no isNull check is needed for
                            // it.
                            cacheSize = statement.getLong(cacheSizeIndex);
                            // A NULL type column gives a null typeId and skips the converter. A
                            // non-null value is narrowed to int first, so only the low 32 bits of
                            // the stored number reach toWarehouseType.
                            Integer typeId = statement.isNull(typeIndex) ? null : (int) statement.getLong(typeIndex);
                            type = typeId == null ? null : WarehouseConverters.toWarehouseType(typeId);
                            // This check catches both a NULL column and any id that the converter
                            // maps to null. Throwing here abandons the whole query: rows already
                            // collected are discarded, the finally block closes the statement, and
                            // the caller receives the IllegalStateException instead of a shorter
                            // list.
                            if (type == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.WarehouseType', but it was NULL.");
                            }
                            // Text is fetched only after isNull reports a value, so a NULL path
                            // never reaches Uri.parse.
                            String pathStr = statement.isNull(pathIndex) ? null : statement.getText(pathIndex);
                            pathUri = pathStr == null ? null : Uri.parse(pathStr);
                            // pathStr being null leads straight to pathUri being null, so a NULL
                            // path column always ends in this exception. Every entity that reaches
                            // the list therefore carries a non-null Uri.
                            if (pathUri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            // name is read without an isNull check. In contrast, coverName,
                            // userName and password on the next lines keep an SQL NULL as a Java
                            // null.
                            name = statement.getText(nameIndex);
                            coverName = statement.isNull(coverNameIndex) ? null : statement.getText(coverNameIndex);
                            // to_tab_id stays a boxed Long, so a NULL column reaches the entity as
                            // null instead of being read as the number 0.
                            toTabId = statement.isNull(toTabIdIndex) ? null : statement.getLong(toTabIdIndex);
                            userName = statement.isNull(userNameIndex) ? null : statement.getText(userNameIndex);
                            password = statement.isNull(passwordIndex) ? null : statement.getText(passwordIndex);
                            // Booleans are stored as integers. The long is narrowed to int before
                            // the test, so 1 gives true and 0 gives false. A value such as
                            // 4294967296, whose low 32 bits are all zero, would read as false.
                            isOpen = (int) statement.getLong(isOpenIndex) != 0;
                            scanDate = statement.getLong(scanDateIndex);
                            // The create_version column fills the argument named warehouseVersion.
                            // Like thread_count on the next line, it is narrowed from long to int,
                            // which keeps only the low 32 bits of the stored value.
                            warehouseVersion = (int) statement.getLong(warehouseVersionIndex);
                            threadCount = (int) statement.getLong(threadCountIndex);
                            isStreamRead = (int) statement.getLong(isStreamReadIndex) != 0;
                            warehoseId = statement.getLong(idIndex);
                            // Each row becomes one WarehouseCacheSize that pairs the rebuilt
                            // WarehouseEntity with its summed cache size. The thirteen entity
                            // arguments are positional and must follow the constructor's order.
                            // The compiler would not catch a swap of the two booleans, the two
                            // ints, or two of the Strings, such as name and coverName.
                            result.add(new WarehouseCacheSize(
                                    new WarehouseEntity(type, pathUri, name, coverName, toTabId, userName, password, isOpen, scanDate, warehouseVersion, threadCount, isStreamRead, warehoseId),
                                    cacheSize
                            ));
                        }
                        // Reached only after every row has been mapped. A row that fails a check
                        // throws before this point, so a caller never receives a partly built
                        // list.
                        return result;

                    } finally {
                        // The statement is closed on every exit from the try, whether the list was
                        // returned or a check threw, so no path through this branch leaves the
                        // prepared statement open.
                        statement.close();
                    }
                }

                case 9: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // The WHERE clause leaves out zero, negative and NULL sizes before summing.
                    // For sizes 100, 0, -5 and 300, the total is 400. Unlike the query at index 8,
                    // there is no IFNULL, so when no row passes the filter, SUM yields SQL NULL
                    // rather than 0.
                    SQLiteStatement statement = db.prepare("SELECT SUM(cache_file_size) FROM mh_child WHERE cache_file_size > 0");
                    try {
                        // An aggregate query without GROUP BY returns exactly one row, so step
                        // finds a row, and the 0L fallback below runs only if it does not. The
                        // value returned when SUM is NULL therefore depends on how getLong reads a
                        // NULL column, not on that fallback.
                        if (statement.step()) {
                            return statement.getLong(0);
                        }
                        // Returned boxed as a Long, the same type as the value read above, so
                        // callers receive a Long on both paths.
                        return 0L;
                    } finally {
                        statement.close();
                    }
                }

                // arg is ignored and never cast, so any value, including null, is accepted.
                case 10:
                    // This returns the shared kotlin.Unit.INSTANCE instead of null, the same marker
                    // the write branches below use when they report no count.
                    return kotlin.Unit.INSTANCE;

                case 11:
                    // arg must be a CacheSizeHolder. Its cacheFileSize field is returned as it
                    // stands, boxed if it is a primitive, and a null arg throws
                    // NullPointerException when the field is read.
                    CacheSizeHolder holder = (CacheSizeHolder) arg;
                    return holder.cacheFileSize;

                // Indexes 12 and 13 share this case and then split on queryIndex. 13 takes the
                // first branch and reads the row with is_default_h = 1, while 12 takes the else
                // branch and reads the row with is_default = 1. Both branches map the same columns
                // into MHConfigBean in the same way, and both return null when no row matches.
                case 12:
                case 13: {
                    if (this.queryIndex != 12) {
                        SQLiteConnection db = (SQLiteConnection) arg;
                        // Only the first row stepped is mapped. If several rows have is_default_h
                        // = 1, the others are ignored, and because there is no ORDER BY, SQLite
                        // does not promise which of them comes first.
                        SQLiteStatement stmt = db.prepare("SELECT * FROM mh_view_config WHERE is_default_h = 1");
                        try {
                            // All column positions are resolved before stepping, so a schema
                            // without one of these columns throws even when the table holds no
                            // matching row. The order of the lookups has no effect; only the
                            // column names matter.
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
                            // is_default and is_default_h are read back into the bean even though
                            // the WHERE clause already fixes one of them to 1, so the bean carries
                            // both flags exactly as stored.
                            int isDefaultHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default_h");

                            int scrollingTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scrolling_type");
                            int splitTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "split_type");
                            // The flip_sensitivity column is stored as text. It later becomes the
                            // BigDecimal named number, the sixth constructor argument.
                            int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_sensitivity");
                            int imgMoreSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_double_scale");
                            // The position named longPressScaleTypeColumn holds
                            // double_tap_h_scale_type, and longPressScaleColumn on the next line
                            // holds double_tap_v_scale_type. Their values become
                            // doubleTapHScaleType and doubleTapVScaleType, the eighth and ninth
                            // constructor arguments.
                            int longPressScaleTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_h_scale_type");
                            int longPressScaleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_v_scale_type");
                            int doubleTapScaleFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_scale_factor");
                            // The next three positions cover the long-press settings.
                            // topPutTabColumn is is_long_press_scale, autoPauseAsNumberColumn is
                            // long_press_scale_type, and clickMenuRegionColumn is
                            // long_press_scale_factor. They are read as longPressScale,
                            // longPressScaleType and longPressScaleFactor.
                            int topPutTabColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_long_press_scale");
                            int autoPauseAsNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_type");
                            int clickMenuRegionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_factor");
                            int longPressScaleScrollFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_scroll_factor");

                            int pageShowShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_page_show");
                            int everBrightOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ever_bright");
                            // begin_pre_load and end_pre_load are text columns read into the
                            // BigDecimals preReadNumber and preReadNumber_B. max_fling, two lines
                            // below, becomes the BigDecimal longImageCutOpen.
                            int preReadNumberAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "begin_pre_load");
                            int preReadNumberAsNumber_BIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "end_pre_load");
                            int longImageCutOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "max_fling");

                            // This group maps the trimming columns: is_trim_image to the boolean
                            // isTrimImage, trim_type to the TrimType held in floatWindowZoomType,
                            // and trim_factor to the BigDecimal floatWindowZoomSize. is_trim_no_h
                            // and is_trim_safe become plain booleans.
                            int floatWindowAutoZoomIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_image");
                            int floatWindowZoomTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_type");
                            int floatWindowZoomSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_factor");
                            int isTrimNoHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_no_h");
                            int isTrimSafeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_safe");

                            int volumeKeyFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_volume_key_flip");
                            int otherDeviceFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_other_device_flip");
                            int clickFlipTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "click_flip_type");
                            int clickFlipSwitchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_click_flip_switch");

                            // Each value in this group lands in the local shown here.
                            // nightModeOpen reads is_start_read_show_click_flip_tip,
                            // autoReadControlShow reads auto_flip_length_type,
                            // autoSpeedModeAsNumber reads is_flip_animation,
                            // readPageDirectionAsNumber reads is_real_size, and
                            // flipAnimationAsNumber reads device_orientations_type.
                            int nightModeOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_start_read_show_click_flip_tip");
                            int autoReadControlShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "auto_flip_length_type");
                            int autoSpeedModeAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_flip_animation");
                            int readPageDirectionAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_real_size");
                            int flipAnimationAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "device_orientations_type");

                            // image_horizontal_margin is read as the int isAdvancedMenu, and
                            // read_background_type as the ReadBackgroundType floatAutoRead.
                            // is_fast_epub and is_image_argb_color become the booleans
                            // pdfLoadSizeOffset and flipAnimationTimeOffset.
                            int isAdvancedMenuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_horizontal_margin");
                            int floatAutoReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "read_background_type");
                            int pdfLoadSizeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_fast_epub");
                            int flipAnimationTimeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_image_argb_color");

                            // pdf_load_size_offset and flip_animation_time_offset are read as the
                            // ints imgScrollFactor and imgMoreDrag. skip_empty_page becomes the
                            // int arAxTextColor, and is_file_child_load_all_image becomes the
                            // boolean isEncryptEpub.
                            int imgScrollFactorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pdf_load_size_offset");
                            int imgMoreDragIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_animation_time_offset");
                            int imageReadScaleTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_read_scale_type");
                            int doublePageShowTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_show_type");
                            int doublePageAdjustTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_read_type");
                            int arAxTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "skip_empty_page");
                            int isEncryptEpubIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_file_child_load_all_image");
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                            // A single step. true means at least one row matched; that row is
                            // mapped and returned. false means none matched, and control falls
                            // through to return null after this block.
                            if (stmt.step()) {
                                String name = stmt.getText(nameIndex);
                                boolean isDefault = (int) stmt.getLong(isDefaultIndex) != 0;
                                boolean isDefaultH = (int) stmt.getLong(isDefaultHIndex) != 0;
                                // Each enum column follows the same pattern. NULL gives a null id;
                                // a non-null value is narrowed to int and converted. A null result
                                // from either path throws, so a config with a missing id, or an id
                                // the converter maps to null, is never built.
                                Integer scrollingTypeId = stmt.isNull(scrollingTypeColumn) ? null : (int) stmt.getLong(scrollingTypeColumn);
                                ScrollType scrollingType = scrollingTypeId == null ? null : LayoutConverters.toScrollType(scrollingTypeId);
                                if (scrollingType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScrollType', but it was NULL.");
                                }
                                Integer splitTypeId = stmt.isNull(splitTypeColumn) ? null : (int) stmt.getLong(splitTypeColumn);
                                SplitType splitType = splitTypeId == null ? null : EnumConverters.toSplitType(splitTypeId);
                                if (splitType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SplitType', but it was NULL.");
                                }
                                // Decimal settings are stored as text. The converter receives null
                                // for a NULL column. Whatever it returns for missing or unparsable
                                // text, a null result stops the read with IllegalStateException
                                // below.
                                String numberStr = stmt.isNull(numberColumn) ? null : stmt.getText(numberColumn);
                                BigDecimal number = DecimalAndEnumConverter.toBigDecimal(numberStr);
                                if (number == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                // is_double_scale becomes imgMoreSize, the seventh constructor
                                // argument. It uses the same int narrowing as every boolean column
                                // here: the value reads false only when its low 32 bits are zero.
                                boolean imgMoreSize = (int) stmt.getLong(imgMoreSizeColumn) != 0;
                                Integer doubleTapHScaleTypeId = stmt.isNull(longPressScaleTypeColumn) ? null : (int) stmt.getLong(longPressScaleTypeColumn);
                                ScaleType2 doubleTapHScaleType = doubleTapHScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapHScaleTypeId);
                                if (doubleTapHScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                Integer doubleTapVScaleTypeId = stmt.isNull(longPressScaleColumn) ? null : (int) stmt.getLong(longPressScaleColumn);
                                ScaleType2 doubleTapVScaleType = doubleTapVScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapVScaleTypeId);
                                if (doubleTapVScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String doubleTapScaleFactorStr = stmt.isNull(doubleTapScaleFactorColumn) ? null : stmt.getText(doubleTapScaleFactorColumn);
                                BigDecimal doubleTapScaleFactor = DecimalAndEnumConverter.toBigDecimal(doubleTapScaleFactorStr);
                                if (doubleTapScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean longPressScale = (int) stmt.getLong(topPutTabColumn) != 0;
                                Integer longPressScaleTypeId = stmt.isNull(autoPauseAsNumberColumn) ? null : (int) stmt.getLong(autoPauseAsNumberColumn);
                                ScaleType2 longPressScaleType = longPressScaleTypeId == null ? null : LayoutConverters.toScaleType(longPressScaleTypeId);
                                if (longPressScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String longPressScaleFactorStr = stmt.isNull(clickMenuRegionColumn) ? null : stmt.getText(clickMenuRegionColumn);
                                BigDecimal longPressScaleFactor = DecimalAndEnumConverter.toBigDecimal(longPressScaleFactorStr);
                                if (longPressScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                // long_press_scale_scroll_factor is a plain int column, read with
                                // no NULL check and narrowed from long. It is passed as the
                                // fourteenth constructor argument.
                                int longPressScaleScrollFactor = (int) stmt.getLong(longPressScaleScrollFactorColumn);
                                boolean pageShowShow = (int) stmt.getLong(pageShowShowIndex) != 0;
                                boolean isEverBright = (int) stmt.getLong(everBrightOpenIndex) != 0;
                                String preReadNumberStr = stmt.isNull(preReadNumberAsNumberIndex) ? null : stmt.getText(preReadNumberAsNumberIndex);
                                BigDecimal preReadNumber = DecimalAndEnumConverter.toBigDecimal(preReadNumberStr);
                                if (preReadNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String preReadNumber_BStr = stmt.isNull(preReadNumberAsNumber_BIndex) ? null : stmt.getText(preReadNumberAsNumber_BIndex);
                                BigDecimal preReadNumber_B = DecimalAndEnumConverter.toBigDecimal(preReadNumber_BStr);
                                if (preReadNumber_B == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String longImageCutOpenStr = stmt.isNull(longImageCutOpenIndex) ? null : stmt.getText(longImageCutOpenIndex);
                                BigDecimal longImageCutOpen = DecimalAndEnumConverter.toBigDecimal(longImageCutOpenStr);
                                if (longImageCutOpen == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimImage = (int) stmt.getLong(floatWindowAutoZoomIndex) != 0;
                                Integer floatWindowZoomTypeInt = stmt.isNull(floatWindowZoomTypeIndex) ? null : (int) stmt.getLong(floatWindowZoomTypeIndex);
                                TrimType floatWindowZoomType = floatWindowZoomTypeInt == null ? null : EnumConverters.toTrimType(floatWindowZoomTypeInt);
                                if (floatWindowZoomType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TrimType', but it was NULL.");
                                }
                                String floatWindowZoomSizeStr = stmt.isNull(floatWindowZoomSizeIndex) ? null : stmt.getText(floatWindowZoomSizeIndex);
                                BigDecimal floatWindowZoomSize = DecimalAndEnumConverter.toBigDecimal(floatWindowZoomSizeStr);
                                if (floatWindowZoomSize == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimNoH = (int) stmt.getLong(isTrimNoHIndex) != 0;
                                boolean isTrimSafe = (int) stmt.getLong(isTrimSafeIndex) != 0;
                                boolean volumeKeyFlipOpen = (int) stmt.getLong(volumeKeyFlipOpenIndex) != 0;
                                boolean otherDeviceFlipOpen = (int) stmt.getLong(otherDeviceFlipOpenIndex) != 0;
                                // The click-flip, auto-flip and double-page-read ids are decoded
                                // by DecimalAndEnumConverter. Scroll, scale, orientation,
                                // background, image-scale and double-page-show ids go through
                                // LayoutConverters, and split and trim ids through EnumConverters.
                                // Moving a column to a different converter class changes how its
                                // stored id is decoded.
                                Integer clickFlipTypeInt = stmt.isNull(clickFlipTypeIndex) ? null : (int) stmt.getLong(clickFlipTypeIndex);
                                ClickFlipType clickFlipType = clickFlipTypeInt == null ? null : DecimalAndEnumConverter.toClickFlipType(clickFlipTypeInt);
                                if (clickFlipType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ClickFlipType', but it was NULL.");
                                }
                                boolean clickFlipSwitch = (int) stmt.getLong(clickFlipSwitchIndex) != 0;
                                boolean nightModeOpen = (int) stmt.getLong(nightModeOpenIndex) != 0;
                                Integer autoReadControlShowInt = stmt.isNull(autoReadControlShowIndex) ? null : (int) stmt.getLong(autoReadControlShowIndex);
                                AutoFlipLengthType autoReadControlShow = autoReadControlShowInt == null ? null : DecimalAndEnumConverter.toAutoFlipLengthType(autoReadControlShowInt);
                                if (autoReadControlShow == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.AutoFlipLengthType', but it was NULL.");
                                }
                                boolean autoSpeedModeAsNumber = (int) stmt.getLong(autoSpeedModeAsNumberIndex) != 0;
                                boolean readPageDirectionAsNumber = (int) stmt.getLong(readPageDirectionAsNumberIndex) != 0;
                                Integer flipAnimationAsNumberInt = stmt.isNull(flipAnimationAsNumberIndex) ? null : (int) stmt.getLong(flipAnimationAsNumberIndex);
                                DeviceOrientationsType flipAnimationAsNumber = flipAnimationAsNumberInt == null ? null : LayoutConverters.toDeviceOrientationsType(flipAnimationAsNumberInt);
                                if (flipAnimationAsNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DeviceOrientationsType', but it was NULL.");
                                }
                                // image_horizontal_margin is kept as a raw int with no conversion
                                // and no check, so any stored number goes straight into the bean
                                // after narrowing to int.
                                int isAdvancedMenu = (int) stmt.getLong(isAdvancedMenuIndex);
                                Integer floatAutoReadInt = stmt.isNull(floatAutoReadIndex) ? null : (int) stmt.getLong(floatAutoReadIndex);
                                ReadBackgroundType floatAutoRead = floatAutoReadInt == null ? null : LayoutConverters.toReadBackgroundType(floatAutoReadInt);
                                if (floatAutoRead == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ReadBackgroundType', but it was NULL.");
                                }
                                boolean pdfLoadSizeOffset = (int) stmt.getLong(pdfLoadSizeOffsetIndex) != 0;
                                boolean flipAnimationTimeOffset = (int) stmt.getLong(flipAnimationTimeOffsetIndex) != 0;
                                int imgScrollFactor = (int) stmt.getLong(imgScrollFactorIndex);
                                int imgMoreDrag = (int) stmt.getLong(imgMoreDragIndex);
                                Integer imageReadScaleTypeInt = stmt.isNull(imageReadScaleTypeIndex) ? null : (int) stmt.getLong(imageReadScaleTypeIndex);
                                ImageReadScaleType imageReadScaleType = imageReadScaleTypeInt == null ? null : LayoutConverters.toImageReadScaleType(imageReadScaleTypeInt);
                                if (imageReadScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ImageReadScaleType', but it was NULL.");
                                }
                                Integer doublePageShowTypeInt = stmt.isNull(doublePageShowTypeIndex) ? null : (int) stmt.getLong(doublePageShowTypeIndex);
                                DoublePageShowType doublePageShowType = doublePageShowTypeInt == null ? null : LayoutConverters.toDoublePageShowType(doublePageShowTypeInt);
                                if (doublePageShowType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageShowType', but it was NULL.");
                                }
                                Integer doublePageAdjustTypeInt = stmt.isNull(doublePageAdjustTypeIndex) ? null : (int) stmt.getLong(doublePageAdjustTypeIndex);
                                DoublePageReadType doublePageAdjustType = doublePageAdjustTypeInt == null ? null : DecimalAndEnumConverter.toDoublePageReadType(doublePageAdjustTypeInt);
                                if (doublePageAdjustType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageReadType', but it was NULL.");
                                }
                                int arAxTextColor = (int) stmt.getLong(arAxTextColorIndex);
                                boolean isEncryptEpub = (int) stmt.getLong(isEncryptEpubIndex) != 0;
                                // The id column is read last and becomes the final constructor
                                // argument, so the bean carries the identity of its row.
                                long id = stmt.getLong(idIndex);
                                // The locals are passed by position. Swapping two arguments of the
                                // same type, such as two of the many booleans or two ScaleType2
                                // values, still compiles but silently exchanges settings, so this
                                // order must track the MHConfigBean constructor exactly.
                                return new MHConfigBean(
                                        name, isDefault, isDefaultH, scrollingType, splitType, number, imgMoreSize, doubleTapHScaleType, doubleTapVScaleType, doubleTapScaleFactor,
                                        longPressScale, longPressScaleType, longPressScaleFactor, longPressScaleScrollFactor, pageShowShow, isEverBright, preReadNumber, preReadNumber_B,
                                        longImageCutOpen, isTrimImage, floatWindowZoomType, floatWindowZoomSize, isTrimNoH, isTrimSafe, volumeKeyFlipOpen, otherDeviceFlipOpen,
                                        clickFlipType, clickFlipSwitch, nightModeOpen, autoReadControlShow, autoSpeedModeAsNumber, readPageDirectionAsNumber, flipAnimationAsNumber,
                                        isAdvancedMenu, floatAutoRead, pdfLoadSizeOffset, flipAnimationTimeOffset, imgScrollFactor, imgMoreDrag, imageReadScaleType,
                                        doublePageShowType, doublePageAdjustType, arAxTextColor, isEncryptEpub, id
                                );
                            }
                            // No row had is_default_h = 1, so this index yields null. Callers must
                            // handle null here, unlike the list queries, which return an empty
                            // list.
                            return null;
                        } finally {
                            // Closing here covers the normal return, the null return and every
                            // IllegalStateException thrown while the row is mapped.
                            stmt.close();
                        }
                    } else {
                        // Index 12 reaches this branch. Apart from the WHERE column it repeats the
                        // index 13 code, so a schema change to mh_view_config must be made in both
                        // branches and in the two list branches for indexes 14 and 16.
                        SQLiteConnection db = (SQLiteConnection) arg;
                        // Filters on is_default instead of is_default_h. As in the other branch,
                        // only the first matching row is mapped when more than one row is flagged.
                        SQLiteStatement stmt = db.prepare("SELECT * FROM mh_view_config WHERE is_default = 1");
                        try {
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
                            int isDefaultHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default_h");

                            int scrollingTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scrolling_type");
                            int splitTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "split_type");
                            int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_sensitivity");
                            int imgMoreSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_double_scale");
                            int longPressScaleTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_h_scale_type");
                            int longPressScaleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_v_scale_type");
                            int doubleTapScaleFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_scale_factor");
                            int topPutTabColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_long_press_scale");
                            int autoPauseAsNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_type");
                            int clickMenuRegionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_factor");
                            int longPressScaleScrollFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_scroll_factor");

                            int pageShowShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_page_show");
                            int everBrightOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ever_bright");
                            int preReadNumberAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "begin_pre_load");
                            int preReadNumberAsNumber_BIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "end_pre_load");
                            int longImageCutOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "max_fling");

                            int floatWindowAutoZoomIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_image");
                            int floatWindowZoomTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_type");
                            int floatWindowZoomSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_factor");
                            int isTrimNoHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_no_h");
                            int isTrimSafeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_safe");

                            int volumeKeyFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_volume_key_flip");
                            int otherDeviceFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_other_device_flip");
                            int clickFlipTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "click_flip_type");
                            int clickFlipSwitchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_click_flip_switch");

                            int nightModeOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_start_read_show_click_flip_tip");
                            int autoReadControlShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "auto_flip_length_type");
                            int autoSpeedModeAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_flip_animation");
                            int readPageDirectionAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_real_size");
                            int flipAnimationAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "device_orientations_type");

                            int isAdvancedMenuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_horizontal_margin");
                            int floatAutoReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "read_background_type");
                            int pdfLoadSizeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_fast_epub");
                            int flipAnimationTimeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_image_argb_color");

                            int imgScrollFactorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pdf_load_size_offset");
                            int imgMoreDragIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_animation_time_offset");
                            int imageReadScaleTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_read_scale_type");
                            int doublePageShowTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_show_type");
                            int doublePageAdjustTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_read_type");
                            int arAxTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "skip_empty_page");
                            int isEncryptEpubIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_file_child_load_all_image");
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                            // false here means no row has is_default = 1, which leads to the null
                            // return below.
                            if (stmt.step()) {
                                String name = stmt.getText(nameIndex);
                                boolean isDefault = (int) stmt.getLong(isDefaultIndex) != 0;
                                boolean isDefaultH = (int) stmt.getLong(isDefaultHIndex) != 0;
                                Integer scrollingTypeId = stmt.isNull(scrollingTypeColumn) ? null : (int) stmt.getLong(scrollingTypeColumn);
                                ScrollType scrollingType = scrollingTypeId == null ? null : LayoutConverters.toScrollType(scrollingTypeId);
                                if (scrollingType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScrollType', but it was NULL.");
                                }
                                Integer splitTypeId = stmt.isNull(splitTypeColumn) ? null : (int) stmt.getLong(splitTypeColumn);
                                SplitType splitType = splitTypeId == null ? null : EnumConverters.toSplitType(splitTypeId);
                                if (splitType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SplitType', but it was NULL.");
                                }
                                String numberStr = stmt.isNull(numberColumn) ? null : stmt.getText(numberColumn);
                                BigDecimal number = DecimalAndEnumConverter.toBigDecimal(numberStr);
                                if (number == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean imgMoreSize = (int) stmt.getLong(imgMoreSizeColumn) != 0;
                                Integer doubleTapHScaleTypeId = stmt.isNull(longPressScaleTypeColumn) ? null : (int) stmt.getLong(longPressScaleTypeColumn);
                                ScaleType2 doubleTapHScaleType = doubleTapHScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapHScaleTypeId);
                                if (doubleTapHScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                Integer doubleTapVScaleTypeId = stmt.isNull(longPressScaleColumn) ? null : (int) stmt.getLong(longPressScaleColumn);
                                ScaleType2 doubleTapVScaleType = doubleTapVScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapVScaleTypeId);
                                if (doubleTapVScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String doubleTapScaleFactorStr = stmt.isNull(doubleTapScaleFactorColumn) ? null : stmt.getText(doubleTapScaleFactorColumn);
                                BigDecimal doubleTapScaleFactor = DecimalAndEnumConverter.toBigDecimal(doubleTapScaleFactorStr);
                                if (doubleTapScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean longPressScale = (int) stmt.getLong(topPutTabColumn) != 0;
                                Integer longPressScaleTypeId = stmt.isNull(autoPauseAsNumberColumn) ? null : (int) stmt.getLong(autoPauseAsNumberColumn);
                                ScaleType2 longPressScaleType = longPressScaleTypeId == null ? null : LayoutConverters.toScaleType(longPressScaleTypeId);
                                if (longPressScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String longPressScaleFactorStr = stmt.isNull(clickMenuRegionColumn) ? null : stmt.getText(clickMenuRegionColumn);
                                BigDecimal longPressScaleFactor = DecimalAndEnumConverter.toBigDecimal(longPressScaleFactorStr);
                                if (longPressScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                int longPressScaleScrollFactor = (int) stmt.getLong(longPressScaleScrollFactorColumn);
                                boolean pageShowShow = (int) stmt.getLong(pageShowShowIndex) != 0;
                                boolean isEverBright = (int) stmt.getLong(everBrightOpenIndex) != 0;
                                String preReadNumberStr = stmt.isNull(preReadNumberAsNumberIndex) ? null : stmt.getText(preReadNumberAsNumberIndex);
                                BigDecimal preReadNumber = DecimalAndEnumConverter.toBigDecimal(preReadNumberStr);
                                if (preReadNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String preReadNumber_BStr = stmt.isNull(preReadNumberAsNumber_BIndex) ? null : stmt.getText(preReadNumberAsNumber_BIndex);
                                BigDecimal preReadNumber_B = DecimalAndEnumConverter.toBigDecimal(preReadNumber_BStr);
                                if (preReadNumber_B == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String longImageCutOpenStr = stmt.isNull(longImageCutOpenIndex) ? null : stmt.getText(longImageCutOpenIndex);
                                BigDecimal longImageCutOpen = DecimalAndEnumConverter.toBigDecimal(longImageCutOpenStr);
                                if (longImageCutOpen == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimImage = (int) stmt.getLong(floatWindowAutoZoomIndex) != 0;
                                Integer floatWindowZoomTypeInt = stmt.isNull(floatWindowZoomTypeIndex) ? null : (int) stmt.getLong(floatWindowZoomTypeIndex);
                                TrimType floatWindowZoomType = floatWindowZoomTypeInt == null ? null : EnumConverters.toTrimType(floatWindowZoomTypeInt);
                                if (floatWindowZoomType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TrimType', but it was NULL.");
                                }
                                String floatWindowZoomSizeStr = stmt.isNull(floatWindowZoomSizeIndex) ? null : stmt.getText(floatWindowZoomSizeIndex);
                                BigDecimal floatWindowZoomSize = DecimalAndEnumConverter.toBigDecimal(floatWindowZoomSizeStr);
                                if (floatWindowZoomSize == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimNoH = (int) stmt.getLong(isTrimNoHIndex) != 0;
                                boolean isTrimSafe = (int) stmt.getLong(isTrimSafeIndex) != 0;
                                boolean volumeKeyFlipOpen = (int) stmt.getLong(volumeKeyFlipOpenIndex) != 0;
                                boolean otherDeviceFlipOpen = (int) stmt.getLong(otherDeviceFlipOpenIndex) != 0;
                                Integer clickFlipTypeInt = stmt.isNull(clickFlipTypeIndex) ? null : (int) stmt.getLong(clickFlipTypeIndex);
                                ClickFlipType clickFlipType = clickFlipTypeInt == null ? null : DecimalAndEnumConverter.toClickFlipType(clickFlipTypeInt);
                                if (clickFlipType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ClickFlipType', but it was NULL.");
                                }
                                boolean clickFlipSwitch = (int) stmt.getLong(clickFlipSwitchIndex) != 0;
                                boolean nightModeOpen = (int) stmt.getLong(nightModeOpenIndex) != 0;
                                Integer autoReadControlShowInt = stmt.isNull(autoReadControlShowIndex) ? null : (int) stmt.getLong(autoReadControlShowIndex);
                                AutoFlipLengthType autoReadControlShow = autoReadControlShowInt == null ? null : DecimalAndEnumConverter.toAutoFlipLengthType(autoReadControlShowInt);
                                if (autoReadControlShow == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.AutoFlipLengthType', but it was NULL.");
                                }
                                boolean autoSpeedModeAsNumber = (int) stmt.getLong(autoSpeedModeAsNumberIndex) != 0;
                                boolean readPageDirectionAsNumber = (int) stmt.getLong(readPageDirectionAsNumberIndex) != 0;
                                Integer flipAnimationAsNumberInt = stmt.isNull(flipAnimationAsNumberIndex) ? null : (int) stmt.getLong(flipAnimationAsNumberIndex);
                                DeviceOrientationsType flipAnimationAsNumber = flipAnimationAsNumberInt == null ? null : LayoutConverters.toDeviceOrientationsType(flipAnimationAsNumberInt);
                                if (flipAnimationAsNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DeviceOrientationsType', but it was NULL.");
                                }
                                int isAdvancedMenu = (int) stmt.getLong(isAdvancedMenuIndex);
                                Integer floatAutoReadInt = stmt.isNull(floatAutoReadIndex) ? null : (int) stmt.getLong(floatAutoReadIndex);
                                ReadBackgroundType floatAutoRead = floatAutoReadInt == null ? null : LayoutConverters.toReadBackgroundType(floatAutoReadInt);
                                if (floatAutoRead == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ReadBackgroundType', but it was NULL.");
                                }
                                boolean pdfLoadSizeOffset = (int) stmt.getLong(pdfLoadSizeOffsetIndex) != 0;
                                boolean flipAnimationTimeOffset = (int) stmt.getLong(flipAnimationTimeOffsetIndex) != 0;
                                int imgScrollFactor = (int) stmt.getLong(imgScrollFactorIndex);
                                int imgMoreDrag = (int) stmt.getLong(imgMoreDragIndex);
                                Integer imageReadScaleTypeInt = stmt.isNull(imageReadScaleTypeIndex) ? null : (int) stmt.getLong(imageReadScaleTypeIndex);
                                ImageReadScaleType imageReadScaleType = imageReadScaleTypeInt == null ? null : LayoutConverters.toImageReadScaleType(imageReadScaleTypeInt);
                                if (imageReadScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ImageReadScaleType', but it was NULL.");
                                }
                                Integer doublePageShowTypeInt = stmt.isNull(doublePageShowTypeIndex) ? null : (int) stmt.getLong(doublePageShowTypeIndex);
                                DoublePageShowType doublePageShowType = doublePageShowTypeInt == null ? null : LayoutConverters.toDoublePageShowType(doublePageShowTypeInt);
                                if (doublePageShowType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageShowType', but it was NULL.");
                                }
                                Integer doublePageAdjustTypeInt = stmt.isNull(doublePageAdjustTypeIndex) ? null : (int) stmt.getLong(doublePageAdjustTypeIndex);
                                DoublePageReadType doublePageAdjustType = doublePageAdjustTypeInt == null ? null : DecimalAndEnumConverter.toDoublePageReadType(doublePageAdjustTypeInt);
                                if (doublePageAdjustType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageReadType', but it was NULL.");
                                }
                                int arAxTextColor = (int) stmt.getLong(arAxTextColorIndex);
                                boolean isEncryptEpub = (int) stmt.getLong(isEncryptEpubIndex) != 0;
                                long id = stmt.getLong(idIndex);
                                // Same positional order as in the index 13 branch. Keeping the two
                                // constructor calls identical means both default lookups fill
                                // MHConfigBean the same way.
                                return new MHConfigBean(
                                        name, isDefault, isDefaultH, scrollingType, splitType, number, imgMoreSize, doubleTapHScaleType, doubleTapVScaleType, doubleTapScaleFactor,
                                        longPressScale, longPressScaleType, longPressScaleFactor, longPressScaleScrollFactor, pageShowShow, isEverBright, preReadNumber, preReadNumber_B,
                                        longImageCutOpen, isTrimImage, floatWindowZoomType, floatWindowZoomSize, isTrimNoH, isTrimSafe, volumeKeyFlipOpen, otherDeviceFlipOpen,
                                        clickFlipType, clickFlipSwitch, nightModeOpen, autoReadControlShow, autoSpeedModeAsNumber, readPageDirectionAsNumber, flipAnimationAsNumber,
                                        isAdvancedMenu, floatAutoRead, pdfLoadSizeOffset, flipAnimationTimeOffset, imgScrollFactor, imgMoreDrag, imageReadScaleType,
                                        doublePageShowType, doublePageAdjustType, arAxTextColor, isEncryptEpub, id
                                );
                            }
                            // No row had is_default = 1, so index 12 returns null.
                            return null;
                        } finally {
                            stmt.close();
                        }
                    }
                }

                // Indexes 14 and 16 share this case: 16 runs the first branch and 14 runs the else
                // branch. Both run the same unfiltered query and the same mapping, and each call
                // builds a new list, so the two indexes produce their lists the same way from the
                // same table.
                case 14:
                case 16: {
                    if (this.queryIndex != 14) {
                        SQLiteConnection db = (SQLiteConnection) arg;
                        // No WHERE and no ORDER BY, so every config row is read, in whatever order
                        // SQLite returns them. A caller that needs a fixed order must sort the
                        // list itself.
                        SQLiteStatement stmt = db.prepare("SELECT * FROM mh_view_config");
                        try {
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
                            int isDefaultHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default_h");

                            int scrollingTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scrolling_type");
                            int splitTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "split_type");
                            int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_sensitivity");
                            int imgMoreSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_double_scale");
                            int longPressScaleTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_h_scale_type");
                            int longPressScaleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_v_scale_type");
                            int doubleTapScaleFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_scale_factor");
                            int topPutTabColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_long_press_scale");
                            int autoPauseAsNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_type");
                            int clickMenuRegionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_factor");
                            int longPressScaleScrollFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_scroll_factor");

                            int pageShowShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_page_show");
                            int everBrightOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ever_bright");
                            int preReadNumberAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "begin_pre_load");
                            int preReadNumberAsNumber_BIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "end_pre_load");
                            int longImageCutOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "max_fling");

                            int floatWindowAutoZoomIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_image");
                            int floatWindowZoomTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_type");
                            int floatWindowZoomSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_factor");
                            int isTrimNoHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_no_h");
                            int isTrimSafeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_safe");

                            int volumeKeyFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_volume_key_flip");
                            int otherDeviceFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_other_device_flip");
                            int clickFlipTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "click_flip_type");
                            int clickFlipSwitchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_click_flip_switch");

                            int nightModeOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_start_read_show_click_flip_tip");
                            int autoReadControlShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "auto_flip_length_type");
                            int autoSpeedModeAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_flip_animation");
                            int readPageDirectionAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_real_size");
                            int flipAnimationAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "device_orientations_type");

                            int isAdvancedMenuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_horizontal_margin");
                            int floatAutoReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "read_background_type");
                            int pdfLoadSizeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_fast_epub");
                            int flipAnimationTimeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_image_argb_color");

                            int imgScrollFactorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pdf_load_size_offset");
                            int imgMoreDragIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_animation_time_offset");
                            int imageReadScaleTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_read_scale_type");
                            int doublePageShowTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_show_type");
                            int doublePageAdjustTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_read_type");
                            int arAxTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "skip_empty_page");
                            int isEncryptEpubIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_file_child_load_all_image");
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                            // Starts empty, so an empty table gives an empty list, not null. Each
                            // row that maps without error is appended in step order.
                            List<MHConfigBean> configList = new ArrayList<>();
                            // One row that fails a non-null check aborts the whole loop with
                            // IllegalStateException, so index 16 never returns a partial list.
                            while (stmt.step()) {
                                String name = stmt.getText(nameIndex);
                                boolean isDefault = (int) stmt.getLong(isDefaultIndex) != 0;
                                boolean isDefaultH = (int) stmt.getLong(isDefaultHIndex) != 0;
                                Integer scrollingTypeId = stmt.isNull(scrollingTypeColumn) ? null : (int) stmt.getLong(scrollingTypeColumn);
                                ScrollType scrollingType = scrollingTypeId == null ? null : LayoutConverters.toScrollType(scrollingTypeId);
                                if (scrollingType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScrollType', but it was NULL.");
                                }
                                Integer splitTypeId = stmt.isNull(splitTypeColumn) ? null : (int) stmt.getLong(splitTypeColumn);
                                SplitType splitType = splitTypeId == null ? null : EnumConverters.toSplitType(splitTypeId);
                                if (splitType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SplitType', but it was NULL.");
                                }
                                String numberStr = stmt.isNull(numberColumn) ? null : stmt.getText(numberColumn);
                                BigDecimal number = DecimalAndEnumConverter.toBigDecimal(numberStr);
                                if (number == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean imgMoreSize = (int) stmt.getLong(imgMoreSizeColumn) != 0;
                                Integer doubleTapHScaleTypeId = stmt.isNull(longPressScaleTypeColumn) ? null : (int) stmt.getLong(longPressScaleTypeColumn);
                                ScaleType2 doubleTapHScaleType = doubleTapHScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapHScaleTypeId);
                                if (doubleTapHScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                Integer doubleTapVScaleTypeId = stmt.isNull(longPressScaleColumn) ? null : (int) stmt.getLong(longPressScaleColumn);
                                ScaleType2 doubleTapVScaleType = doubleTapVScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapVScaleTypeId);
                                if (doubleTapVScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String doubleTapScaleFactorStr = stmt.isNull(doubleTapScaleFactorColumn) ? null : stmt.getText(doubleTapScaleFactorColumn);
                                BigDecimal doubleTapScaleFactor = DecimalAndEnumConverter.toBigDecimal(doubleTapScaleFactorStr);
                                if (doubleTapScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean longPressScale = (int) stmt.getLong(topPutTabColumn) != 0;
                                Integer longPressScaleTypeId = stmt.isNull(autoPauseAsNumberColumn) ? null : (int) stmt.getLong(autoPauseAsNumberColumn);
                                ScaleType2 longPressScaleType = longPressScaleTypeId == null ? null : LayoutConverters.toScaleType(longPressScaleTypeId);
                                if (longPressScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String longPressScaleFactorStr = stmt.isNull(clickMenuRegionColumn) ? null : stmt.getText(clickMenuRegionColumn);
                                BigDecimal longPressScaleFactor = DecimalAndEnumConverter.toBigDecimal(longPressScaleFactorStr);
                                if (longPressScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                int longPressScaleScrollFactor = (int) stmt.getLong(longPressScaleScrollFactorColumn);
                                boolean pageShowShow = (int) stmt.getLong(pageShowShowIndex) != 0;
                                boolean isEverBright = (int) stmt.getLong(everBrightOpenIndex) != 0;
                                String preReadNumberStr = stmt.isNull(preReadNumberAsNumberIndex) ? null : stmt.getText(preReadNumberAsNumberIndex);
                                BigDecimal preReadNumber = DecimalAndEnumConverter.toBigDecimal(preReadNumberStr);
                                if (preReadNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String preReadNumber_BStr = stmt.isNull(preReadNumberAsNumber_BIndex) ? null : stmt.getText(preReadNumberAsNumber_BIndex);
                                BigDecimal preReadNumber_B = DecimalAndEnumConverter.toBigDecimal(preReadNumber_BStr);
                                if (preReadNumber_B == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String longImageCutOpenStr = stmt.isNull(longImageCutOpenIndex) ? null : stmt.getText(longImageCutOpenIndex);
                                BigDecimal longImageCutOpen = DecimalAndEnumConverter.toBigDecimal(longImageCutOpenStr);
                                if (longImageCutOpen == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimImage = (int) stmt.getLong(floatWindowAutoZoomIndex) != 0;
                                Integer floatWindowZoomTypeInt = stmt.isNull(floatWindowZoomTypeIndex) ? null : (int) stmt.getLong(floatWindowZoomTypeIndex);
                                TrimType floatWindowZoomType = floatWindowZoomTypeInt == null ? null : EnumConverters.toTrimType(floatWindowZoomTypeInt);
                                if (floatWindowZoomType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TrimType', but it was NULL.");
                                }
                                String floatWindowZoomSizeStr = stmt.isNull(floatWindowZoomSizeIndex) ? null : stmt.getText(floatWindowZoomSizeIndex);
                                BigDecimal floatWindowZoomSize = DecimalAndEnumConverter.toBigDecimal(floatWindowZoomSizeStr);
                                if (floatWindowZoomSize == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimNoH = (int) stmt.getLong(isTrimNoHIndex) != 0;
                                boolean isTrimSafe = (int) stmt.getLong(isTrimSafeIndex) != 0;
                                boolean volumeKeyFlipOpen = (int) stmt.getLong(volumeKeyFlipOpenIndex) != 0;
                                boolean otherDeviceFlipOpen = (int) stmt.getLong(otherDeviceFlipOpenIndex) != 0;
                                Integer clickFlipTypeInt = stmt.isNull(clickFlipTypeIndex) ? null : (int) stmt.getLong(clickFlipTypeIndex);
                                ClickFlipType clickFlipType = clickFlipTypeInt == null ? null : DecimalAndEnumConverter.toClickFlipType(clickFlipTypeInt);
                                if (clickFlipType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ClickFlipType', but it was NULL.");
                                }
                                boolean clickFlipSwitch = (int) stmt.getLong(clickFlipSwitchIndex) != 0;
                                boolean nightModeOpen = (int) stmt.getLong(nightModeOpenIndex) != 0;
                                Integer autoReadControlShowInt = stmt.isNull(autoReadControlShowIndex) ? null : (int) stmt.getLong(autoReadControlShowIndex);
                                AutoFlipLengthType autoReadControlShow = autoReadControlShowInt == null ? null : DecimalAndEnumConverter.toAutoFlipLengthType(autoReadControlShowInt);
                                if (autoReadControlShow == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.AutoFlipLengthType', but it was NULL.");
                                }
                                boolean autoSpeedModeAsNumber = (int) stmt.getLong(autoSpeedModeAsNumberIndex) != 0;
                                boolean readPageDirectionAsNumber = (int) stmt.getLong(readPageDirectionAsNumberIndex) != 0;
                                Integer flipAnimationAsNumberInt = stmt.isNull(flipAnimationAsNumberIndex) ? null : (int) stmt.getLong(flipAnimationAsNumberIndex);
                                DeviceOrientationsType flipAnimationAsNumber = flipAnimationAsNumberInt == null ? null : LayoutConverters.toDeviceOrientationsType(flipAnimationAsNumberInt);
                                if (flipAnimationAsNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DeviceOrientationsType', but it was NULL.");
                                }
                                int isAdvancedMenu = (int) stmt.getLong(isAdvancedMenuIndex);
                                Integer floatAutoReadInt = stmt.isNull(floatAutoReadIndex) ? null : (int) stmt.getLong(floatAutoReadIndex);
                                ReadBackgroundType floatAutoRead = floatAutoReadInt == null ? null : LayoutConverters.toReadBackgroundType(floatAutoReadInt);
                                if (floatAutoRead == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ReadBackgroundType', but it was NULL.");
                                }
                                boolean pdfLoadSizeOffset = (int) stmt.getLong(pdfLoadSizeOffsetIndex) != 0;
                                boolean flipAnimationTimeOffset = (int) stmt.getLong(flipAnimationTimeOffsetIndex) != 0;
                                int imgScrollFactor = (int) stmt.getLong(imgScrollFactorIndex);
                                int imgMoreDrag = (int) stmt.getLong(imgMoreDragIndex);
                                Integer imageReadScaleTypeInt = stmt.isNull(imageReadScaleTypeIndex) ? null : (int) stmt.getLong(imageReadScaleTypeIndex);
                                ImageReadScaleType imageReadScaleType = imageReadScaleTypeInt == null ? null : LayoutConverters.toImageReadScaleType(imageReadScaleTypeInt);
                                if (imageReadScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ImageReadScaleType', but it was NULL.");
                                }
                                Integer doublePageShowTypeInt = stmt.isNull(doublePageShowTypeIndex) ? null : (int) stmt.getLong(doublePageShowTypeIndex);
                                DoublePageShowType doublePageShowType = doublePageShowTypeInt == null ? null : LayoutConverters.toDoublePageShowType(doublePageShowTypeInt);
                                if (doublePageShowType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageShowType', but it was NULL.");
                                }
                                Integer doublePageAdjustTypeInt = stmt.isNull(doublePageAdjustTypeIndex) ? null : (int) stmt.getLong(doublePageAdjustTypeIndex);
                                DoublePageReadType doublePageAdjustType = doublePageAdjustTypeInt == null ? null : DecimalAndEnumConverter.toDoublePageReadType(doublePageAdjustTypeInt);
                                if (doublePageAdjustType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageReadType', but it was NULL.");
                                }
                                int arAxTextColor = (int) stmt.getLong(arAxTextColorIndex);
                                boolean isEncryptEpub = (int) stmt.getLong(isEncryptEpubIndex) != 0;
                                long id = stmt.getLong(idIndex);
                                // Built for each row with the same positional argument order as
                                // the single-row branches above. A swap of two arguments of the
                                // same type would compile and silently exchange settings in every
                                // bean in the list.
                                MHConfigBean config = new MHConfigBean(
                                        name, isDefault, isDefaultH, scrollingType, splitType, number, imgMoreSize, doubleTapHScaleType, doubleTapVScaleType, doubleTapScaleFactor,
                                        longPressScale, longPressScaleType, longPressScaleFactor, longPressScaleScrollFactor, pageShowShow, isEverBright, preReadNumber, preReadNumber_B,
                                        longImageCutOpen, isTrimImage, floatWindowZoomType, floatWindowZoomSize, isTrimNoH, isTrimSafe, volumeKeyFlipOpen, otherDeviceFlipOpen,
                                        clickFlipType, clickFlipSwitch, nightModeOpen, autoReadControlShow, autoSpeedModeAsNumber, readPageDirectionAsNumber, flipAnimationAsNumber,
                                        isAdvancedMenu, floatAutoRead, pdfLoadSizeOffset, flipAnimationTimeOffset, imgScrollFactor, imgMoreDrag, imageReadScaleType,
                                        doublePageShowType, doublePageAdjustType, arAxTextColor, isEncryptEpub, id
                                );
                                configList.add(config);
                            }
                            // Returned through the List interface, backed by a new ArrayList that
                            // belongs to this call. The finally block closes the statement before
                            // the caller receives the list.
                            return configList;
                        } finally {
                            stmt.close();
                        }
                    } else {
                        // Path for index 14. It uses the same query text and mapping as the index
                        // 16 branch; only the name of the local list differs.
                        SQLiteConnection db = (SQLiteConnection) arg;
                        SQLiteStatement stmt = db.prepare("SELECT * FROM mh_view_config");
                        try {
                            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
                            int isDefaultHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default_h");

                            int scrollingTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scrolling_type");
                            int splitTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "split_type");
                            int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_sensitivity");
                            int imgMoreSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_double_scale");
                            int longPressScaleTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_h_scale_type");
                            int longPressScaleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_v_scale_type");
                            int doubleTapScaleFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_tap_scale_factor");
                            int topPutTabColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_long_press_scale");
                            int autoPauseAsNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_type");
                            int clickMenuRegionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_factor");
                            int longPressScaleScrollFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "long_press_scale_scroll_factor");

                            int pageShowShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_page_show");
                            int everBrightOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ever_bright");
                            int preReadNumberAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "begin_pre_load");
                            int preReadNumberAsNumber_BIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "end_pre_load");
                            int longImageCutOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "max_fling");

                            int floatWindowAutoZoomIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_image");
                            int floatWindowZoomTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_type");
                            int floatWindowZoomSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "trim_factor");
                            int isTrimNoHIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_no_h");
                            int isTrimSafeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_trim_safe");

                            int volumeKeyFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_volume_key_flip");
                            int otherDeviceFlipOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_other_device_flip");
                            int clickFlipTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "click_flip_type");
                            int clickFlipSwitchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_click_flip_switch");

                            int nightModeOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_start_read_show_click_flip_tip");
                            int autoReadControlShowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "auto_flip_length_type");
                            int autoSpeedModeAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_flip_animation");
                            int readPageDirectionAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_real_size");
                            int flipAnimationAsNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "device_orientations_type");

                            int isAdvancedMenuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_horizontal_margin");
                            int floatAutoReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "read_background_type");
                            int pdfLoadSizeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_fast_epub");
                            int flipAnimationTimeOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_image_argb_color");

                            int imgScrollFactorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pdf_load_size_offset");
                            int imgMoreDragIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flip_animation_time_offset");
                            int imageReadScaleTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "image_read_scale_type");
                            int doublePageShowTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_show_type");
                            int doublePageAdjustTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "double_page_read_type");
                            int arAxTextColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "skip_empty_page");
                            int isEncryptEpubIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_file_child_load_all_image");
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                            // A fresh list for each call, so results from earlier calls are never
                            // shared with this one.
                            List<MHConfigBean> copyList = new ArrayList<>();
                            while (stmt.step()) {
                                String name = stmt.getText(nameIndex);
                                boolean isDefault = (int) stmt.getLong(isDefaultIndex) != 0;
                                boolean isDefaultH = (int) stmt.getLong(isDefaultHIndex) != 0;
                                Integer scrollingTypeId = stmt.isNull(scrollingTypeColumn) ? null : (int) stmt.getLong(scrollingTypeColumn);
                                ScrollType scrollingType = scrollingTypeId == null ? null : LayoutConverters.toScrollType(scrollingTypeId);
                                if (scrollingType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScrollType', but it was NULL.");
                                }
                                Integer splitTypeId = stmt.isNull(splitTypeColumn) ? null : (int) stmt.getLong(splitTypeColumn);
                                SplitType splitType = splitTypeId == null ? null : EnumConverters.toSplitType(splitTypeId);
                                if (splitType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SplitType', but it was NULL.");
                                }
                                String numberStr = stmt.isNull(numberColumn) ? null : stmt.getText(numberColumn);
                                BigDecimal number = DecimalAndEnumConverter.toBigDecimal(numberStr);
                                if (number == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean imgMoreSize = (int) stmt.getLong(imgMoreSizeColumn) != 0;
                                Integer doubleTapHScaleTypeId = stmt.isNull(longPressScaleTypeColumn) ? null : (int) stmt.getLong(longPressScaleTypeColumn);
                                ScaleType2 doubleTapHScaleType = doubleTapHScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapHScaleTypeId);
                                if (doubleTapHScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                Integer doubleTapVScaleTypeId = stmt.isNull(longPressScaleColumn) ? null : (int) stmt.getLong(longPressScaleColumn);
                                ScaleType2 doubleTapVScaleType = doubleTapVScaleTypeId == null ? null : LayoutConverters.toScaleType(doubleTapVScaleTypeId);
                                if (doubleTapVScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String doubleTapScaleFactorStr = stmt.isNull(doubleTapScaleFactorColumn) ? null : stmt.getText(doubleTapScaleFactorColumn);
                                BigDecimal doubleTapScaleFactor = DecimalAndEnumConverter.toBigDecimal(doubleTapScaleFactorStr);
                                if (doubleTapScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean longPressScale = (int) stmt.getLong(topPutTabColumn) != 0;
                                Integer longPressScaleTypeId = stmt.isNull(autoPauseAsNumberColumn) ? null : (int) stmt.getLong(autoPauseAsNumberColumn);
                                ScaleType2 longPressScaleType = longPressScaleTypeId == null ? null : LayoutConverters.toScaleType(longPressScaleTypeId);
                                if (longPressScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                                }
                                String longPressScaleFactorStr = stmt.isNull(clickMenuRegionColumn) ? null : stmt.getText(clickMenuRegionColumn);
                                BigDecimal longPressScaleFactor = DecimalAndEnumConverter.toBigDecimal(longPressScaleFactorStr);
                                if (longPressScaleFactor == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                int longPressScaleScrollFactor = (int) stmt.getLong(longPressScaleScrollFactorColumn);
                                boolean pageShowShow = (int) stmt.getLong(pageShowShowIndex) != 0;
                                boolean isEverBright = (int) stmt.getLong(everBrightOpenIndex) != 0;
                                String preReadNumberStr = stmt.isNull(preReadNumberAsNumberIndex) ? null : stmt.getText(preReadNumberAsNumberIndex);
                                BigDecimal preReadNumber = DecimalAndEnumConverter.toBigDecimal(preReadNumberStr);
                                if (preReadNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String preReadNumber_BStr = stmt.isNull(preReadNumberAsNumber_BIndex) ? null : stmt.getText(preReadNumberAsNumber_BIndex);
                                BigDecimal preReadNumber_B = DecimalAndEnumConverter.toBigDecimal(preReadNumber_BStr);
                                if (preReadNumber_B == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                String longImageCutOpenStr = stmt.isNull(longImageCutOpenIndex) ? null : stmt.getText(longImageCutOpenIndex);
                                BigDecimal longImageCutOpen = DecimalAndEnumConverter.toBigDecimal(longImageCutOpenStr);
                                if (longImageCutOpen == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimImage = (int) stmt.getLong(floatWindowAutoZoomIndex) != 0;
                                Integer floatWindowZoomTypeInt = stmt.isNull(floatWindowZoomTypeIndex) ? null : (int) stmt.getLong(floatWindowZoomTypeIndex);
                                TrimType floatWindowZoomType = floatWindowZoomTypeInt == null ? null : EnumConverters.toTrimType(floatWindowZoomTypeInt);
                                if (floatWindowZoomType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TrimType', but it was NULL.");
                                }
                                String floatWindowZoomSizeStr = stmt.isNull(floatWindowZoomSizeIndex) ? null : stmt.getText(floatWindowZoomSizeIndex);
                                BigDecimal floatWindowZoomSize = DecimalAndEnumConverter.toBigDecimal(floatWindowZoomSizeStr);
                                if (floatWindowZoomSize == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                                }
                                boolean isTrimNoH = (int) stmt.getLong(isTrimNoHIndex) != 0;
                                boolean isTrimSafe = (int) stmt.getLong(isTrimSafeIndex) != 0;
                                boolean volumeKeyFlipOpen = (int) stmt.getLong(volumeKeyFlipOpenIndex) != 0;
                                boolean otherDeviceFlipOpen = (int) stmt.getLong(otherDeviceFlipOpenIndex) != 0;
                                Integer clickFlipTypeInt = stmt.isNull(clickFlipTypeIndex) ? null : (int) stmt.getLong(clickFlipTypeIndex);
                                ClickFlipType clickFlipType = clickFlipTypeInt == null ? null : DecimalAndEnumConverter.toClickFlipType(clickFlipTypeInt);
                                if (clickFlipType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ClickFlipType', but it was NULL.");
                                }
                                boolean clickFlipSwitch = (int) stmt.getLong(clickFlipSwitchIndex) != 0;
                                boolean nightModeOpen = (int) stmt.getLong(nightModeOpenIndex) != 0;
                                Integer autoReadControlShowInt = stmt.isNull(autoReadControlShowIndex) ? null : (int) stmt.getLong(autoReadControlShowIndex);
                                AutoFlipLengthType autoReadControlShow = autoReadControlShowInt == null ? null : DecimalAndEnumConverter.toAutoFlipLengthType(autoReadControlShowInt);
                                if (autoReadControlShow == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.AutoFlipLengthType', but it was NULL.");
                                }
                                boolean autoSpeedModeAsNumber = (int) stmt.getLong(autoSpeedModeAsNumberIndex) != 0;
                                boolean readPageDirectionAsNumber = (int) stmt.getLong(readPageDirectionAsNumberIndex) != 0;
                                Integer flipAnimationAsNumberInt = stmt.isNull(flipAnimationAsNumberIndex) ? null : (int) stmt.getLong(flipAnimationAsNumberIndex);
                                DeviceOrientationsType flipAnimationAsNumber = flipAnimationAsNumberInt == null ? null : LayoutConverters.toDeviceOrientationsType(flipAnimationAsNumberInt);
                                if (flipAnimationAsNumber == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DeviceOrientationsType', but it was NULL.");
                                }
                                int isAdvancedMenu = (int) stmt.getLong(isAdvancedMenuIndex);
                                Integer floatAutoReadInt = stmt.isNull(floatAutoReadIndex) ? null : (int) stmt.getLong(floatAutoReadIndex);
                                ReadBackgroundType floatAutoRead = floatAutoReadInt == null ? null : LayoutConverters.toReadBackgroundType(floatAutoReadInt);
                                if (floatAutoRead == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ReadBackgroundType', but it was NULL.");
                                }
                                boolean pdfLoadSizeOffset = (int) stmt.getLong(pdfLoadSizeOffsetIndex) != 0;
                                boolean flipAnimationTimeOffset = (int) stmt.getLong(flipAnimationTimeOffsetIndex) != 0;
                                int imgScrollFactor = (int) stmt.getLong(imgScrollFactorIndex);
                                int imgMoreDrag = (int) stmt.getLong(imgMoreDragIndex);
                                Integer imageReadScaleTypeInt = stmt.isNull(imageReadScaleTypeIndex) ? null : (int) stmt.getLong(imageReadScaleTypeIndex);
                                ImageReadScaleType imageReadScaleType = imageReadScaleTypeInt == null ? null : LayoutConverters.toImageReadScaleType(imageReadScaleTypeInt);
                                if (imageReadScaleType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ImageReadScaleType', but it was NULL.");
                                }
                                Integer doublePageShowTypeInt = stmt.isNull(doublePageShowTypeIndex) ? null : (int) stmt.getLong(doublePageShowTypeIndex);
                                DoublePageShowType doublePageShowType = doublePageShowTypeInt == null ? null : LayoutConverters.toDoublePageShowType(doublePageShowTypeInt);
                                if (doublePageShowType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageShowType', but it was NULL.");
                                }
                                Integer doublePageAdjustTypeInt = stmt.isNull(doublePageAdjustTypeIndex) ? null : (int) stmt.getLong(doublePageAdjustTypeIndex);
                                DoublePageReadType doublePageAdjustType = doublePageAdjustTypeInt == null ? null : DecimalAndEnumConverter.toDoublePageReadType(doublePageAdjustTypeInt);
                                if (doublePageAdjustType == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageReadType', but it was NULL.");
                                }
                                int arAxTextColor = (int) stmt.getLong(arAxTextColorIndex);
                                boolean isEncryptEpub = (int) stmt.getLong(isEncryptEpubIndex) != 0;
                                long id = stmt.getLong(idIndex);
                                MHConfigBean config = new MHConfigBean(
                                        name, isDefault, isDefaultH, scrollingType, splitType, number, imgMoreSize, doubleTapHScaleType, doubleTapVScaleType, doubleTapScaleFactor,
                                        longPressScale, longPressScaleType, longPressScaleFactor, longPressScaleScrollFactor, pageShowShow, isEverBright, preReadNumber, preReadNumber_B,
                                        longImageCutOpen, isTrimImage, floatWindowZoomType, floatWindowZoomSize, isTrimNoH, isTrimSafe, volumeKeyFlipOpen, otherDeviceFlipOpen,
                                        clickFlipType, clickFlipSwitch, nightModeOpen, autoReadControlShow, autoSpeedModeAsNumber, readPageDirectionAsNumber, flipAnimationAsNumber,
                                        isAdvancedMenu, floatAutoRead, pdfLoadSizeOffset, flipAnimationTimeOffset, imgScrollFactor, imgMoreDrag, imageReadScaleType,
                                        doublePageShowType, doublePageAdjustType, arAxTextColor, isEncryptEpub, id
                                );
                                copyList.add(config);
                            }
                            // Same contract as the index 16 branch: an empty list for an empty
                            // table, and IllegalStateException at the first row that fails a
                            // check.
                            return copyList;
                        } finally {
                            stmt.close();
                        }
                    }
                }

                // Sets is_default_h to 0 on every config row where it is 1, and reports how many
                // rows changed.
                case 15: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // Filtering on is_default_h = 1 leaves rows already at 0 untouched, so the
                    // count covers only rows actually switched off. If no row had the flag, the
                    // update changes nothing and the count is 0.
                    SQLiteStatement stmt = db.prepare("UPDATE mh_view_config SET is_default_h = 0 WHERE is_default_h = 1");
                    try {
                        // A write statement produces no result rows, so a single step runs it to
                        // completion, and the boolean that step returns is not needed.
                        stmt.step();
                        // The changed-row count is read on the same connection right after the
                        // step, so it reflects this UPDATE. For two flagged rows it is 2. Running
                        // another write on db before this line would change what it reports.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        stmt.close();
                    }
                }

                case 17:
                    // Returns the same one-character string on every call. arg is ignored and may
                    // be null.
                    return "?";

                // Deletes the mh_root rows whose state equals the id that WarehouseConverters
                // gives for RootState.SCAN_DELETE, then returns the number of rows deleted.
                case 18: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    SQLiteStatement stmt = db.prepare("DELETE FROM mh_root WHERE state = ?");
                    try {
                        // The stored number is taken from the converter at call time rather than
                        // written into the SQL text, so this delete follows whatever id
                        // fromRootState gives for SCAN_DELETE.
                        Integer deleteStatusId = WarehouseConverters.fromRootState(RootState.SCAN_DELETE);
                        if (deleteStatusId == null) {
                            // Binding NULL makes the condition state = NULL, which SQL never
                            // treats as true. A null id therefore deletes no rows, and the branch
                            // returns 0.
                            stmt.bindNull(1);
                        } else {
                            // bindLong widens the Integer id to a long. Parameter positions in
                            // SQLite statements start at 1, matching the single ? in the query.
                            stmt.bindLong(1, deleteStatusId);
                        }
                        stmt.step();
                        // The count is read after the step and inside the try, before the
                        // statement is closed. For three rows in the delete state it returns 3.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        stmt.close();
                    }
                }

                // Sets h_config_id to NULL on every root that has a value there. Unlike the other
                // write branches, it returns kotlin.Unit.INSTANCE instead of a count.
                case 19: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // The IS NOT NULL filter limits the write to rows that will actually change,
                    // so a root whose h_config_id is already NULL is not touched.
                    SQLiteStatement stmt = db.prepare("UPDATE mh_root SET h_config_id = NULL WHERE h_config_id IS NOT NULL");
                    try {
                        stmt.step();
                    } finally {
                        stmt.close();
                    }
                    // Placed after the finally, so the statement is closed before this marker is
                    // returned. A failed step skips this line, and its exception propagates
                    // instead.
                    return kotlin.Unit.INSTANCE;
                }

                // Counts the mh_root rows whose state is at least 100 and returns the count boxed
                // as an Integer.
                case 20: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // COUNT(*) never yields NULL and always produces exactly one row; for an empty
                    // table or no matches, that row holds 0.
                    SQLiteStatement stmt = db.prepare("SELECT COUNT(*) FROM mh_root WHERE state >= 100");
                    try {
                        if (stmt.step()) {
                            // The long count is narrowed to int. Any count up to 2147483647 comes
                            // back unchanged.
                            return (int) stmt.getLong(0);
                        }
                        // Fallback for a step that finds no row, boxed as an Integer like the
                        // value above, so callers always receive an Integer.
                        return 0;
                    } finally {
                        stmt.close();
                    }
                }

                // Moves every root in the SCAN_NEW state to the NEW state in one UPDATE and
                // returns the number of rows changed.
                case 21: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // Parameter 1 is the new value in SET, and parameter 2 is the filter in WHERE.
                    // Binding them the other way round would move NEW roots to SCAN_NEW instead.
                    SQLiteStatement stmt = db.prepare("UPDATE mh_root SET state = ? WHERE state = ?");
                    try {
                        // If the converter returns null for NEW, the matching rows receive a NULL
                        // state, because binding NULL in a SET clause stores NULL.
                        Integer newStateId = WarehouseConverters.fromRootState(RootState.NEW);
                        if (newStateId == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindLong(1, newStateId);
                        }
                        // A null id for SCAN_NEW binds NULL into the WHERE test, which matches no
                        // row, so nothing changes and the count is 0.
                        Integer scanNewStateId = WarehouseConverters.fromRootState(RootState.SCAN_NEW);
                        if (scanNewStateId == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindLong(2, scanNewStateId);
                        }
                        stmt.step();
                        // Reported right after the single step. For five roots in SCAN_NEW it
                        // returns 5. Provided NEW and SCAN_NEW map to different ids, an immediate
                        // second call returns 0, because no roots remain in that state.
                        return SQLiteConnectionUtil.getTotalChangedRows(db);
                    } finally {
                        stmt.close();
                    }
                }

                case 22:
                    // arg must be a FileItem, and its name is returned directly. A null arg throws
                    // NullPointerException, which the outer catch rethrows.
                    return ((FileItem) arg).getName();

                // arg is never read, so any value, including null, is accepted. The branch always
                // returns kotlin.Unit.INSTANCE.
                case 23:
                    int defaultStyle = MHImageView.DEFAULT_STYLE;
                    return kotlin.Unit.INSTANCE;

                case 24:
                    // Same behaviour as index 11: arg is cast to CacheSizeHolder and its
                    // cacheFileSize field is returned.
                    CacheSizeHolder cacheHolder = (CacheSizeHolder) arg;
                    return cacheHolder.cacheFileSize;

                // Lists every mh_tab row, building one WarehouseItem per row. The rows come in
                // whatever order SQLite returns them, because the query has no ORDER BY.
                case 25: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    SQLiteStatement stmt = db.prepare("SELECT * FROM mh_tab");
                    try {
                        // Thirteen columns are resolved by name once, before stepping. A missing
                        // column makes the lookup throw, even for an empty table.
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int hideTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hide_type");
                        int hidePasswordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hide_password");
                        int isQuickHideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_quick_hide");
                        int sortTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sort_type");
                        int showTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "show_type");
                        int isShowCardBackgroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_show_card_background");
                        int isOnlyShowCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_only_show_cover");
                        int comicNameSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "comic_name_size");
                        int isNameDoubleLineIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_name_double_line");
                        int listHPaddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "list_h_padding");
                        int listVPaddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "list_v_padding");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                        List<WarehouseItem> warehouseList = new ArrayList<>();
                        while (stmt.step()) {
                            String name = stmt.getText(nameIndex);
                            // hide_type follows the enum pattern. A NULL column, or an id the
                            // converter maps to null, stops the read with IllegalStateException
                            // and discards the rows already collected.
                            Integer hideTypeInt = stmt.isNull(hideTypeIndex) ? null : (int) stmt.getLong(hideTypeIndex);
                            TabHideType hideType = hideTypeInt == null ? null : EnumConverters.toTabHideType(hideTypeInt);
                            if (hideType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TabHideType', but it was NULL.");
                            }
                            // hide_password keeps an SQL NULL as a Java null and is passed through
                            // as text, with no conversion.
                            String hidePassword = stmt.isNull(hidePasswordIndex) ? null : stmt.getText(hidePasswordIndex);
                            boolean isQuickHide = (int) stmt.getLong(isQuickHideIndex) != 0;
                            // sort_type is decoded by DecimalAndEnumConverter, while show_type and
                            // the three size columns below use EnumConverters.
                            Integer sortTypeInt = stmt.isNull(sortTypeIndex) ? null : (int) stmt.getLong(sortTypeIndex);
                            ComicListSortType sortType = sortTypeInt == null ? null : DecimalAndEnumConverter.toComicListSortType(sortTypeInt);
                            if (sortType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListSortType', but it was NULL.");
                            }
                            Integer showTypeInt = stmt.isNull(showTypeIndex) ? null : (int) stmt.getLong(showTypeIndex);
                            ComicListShowType showType = showTypeInt == null ? null : EnumConverters.toComicListShowType(showTypeInt);
                            if (showType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListShowType', but it was NULL.");
                            }
                            boolean isShowCardBackground = (int) stmt.getLong(isShowCardBackgroundIndex) != 0;
                            boolean isOnlyShowCover = (int) stmt.getLong(isOnlyShowCoverIndex) != 0;
                            // comic_name_size, list_h_padding and list_v_padding all decode
                            // through toSizeType into the same SizeType type. Their three
                            // constructor positions could therefore be swapped without a compile
                            // error, so their order must track the WarehouseItem constructor.
                            Integer comicNameSizeInt = stmt.isNull(comicNameSizeIndex) ? null : (int) stmt.getLong(comicNameSizeIndex);
                            SizeType comicNameSize = comicNameSizeInt == null ? null : EnumConverters.toSizeType(comicNameSizeInt);
                            if (comicNameSize == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            boolean isNameDoubleLine = (int) stmt.getLong(isNameDoubleLineIndex) != 0;
                            Integer listHPaddingInt = stmt.isNull(listHPaddingIndex) ? null : (int) stmt.getLong(listHPaddingIndex);
                            SizeType listHPadding = listHPaddingInt == null ? null : EnumConverters.toSizeType(listHPaddingInt);
                            if (listHPadding == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            Integer listVPaddingInt = stmt.isNull(listVPaddingIndex) ? null : (int) stmt.getLong(listVPaddingIndex);
                            SizeType listVPadding = listVPaddingInt == null ? null : EnumConverters.toSizeType(listVPaddingInt);
                            if (listVPadding == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            long id = stmt.getLong(idIndex);
                            // Thirteen positional arguments: the String name and the nullable
                            // hidePassword, three enums, three SizeType values, four booleans and
                            // the long id. The two Strings, or any two of the booleans, could be
                            // exchanged without a compile error.
                            WarehouseItem item = new WarehouseItem(
                                    name, hideType, hidePassword, isQuickHide, sortType, showType, isShowCardBackground,
                                    isOnlyShowCover, comicNameSize, isNameDoubleLine, listHPadding, listVPadding, id
                            );
                            warehouseList.add(item);
                        }
                        // An empty table yields an empty list. The finally block closes the
                        // statement before the list reaches the caller.
                        return warehouseList;
                    } finally {
                        stmt.close();
                    }
                }

                // Index 26 runs the same query and mapping as index 25, so both build their lists
                // from mh_tab the same way. A schema change must be applied to both branches.
                case 26: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    SQLiteStatement stmt = db.prepare("SELECT * FROM mh_tab");
                    try {
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int hideTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hide_type");
                        int hidePasswordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hide_password");
                        int isQuickHideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_quick_hide");
                        int sortTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sort_type");
                        int showTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "show_type");
                        int isShowCardBackgroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_show_card_background");
                        int isOnlyShowCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_only_show_cover");
                        int comicNameSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "comic_name_size");
                        int isNameDoubleLineIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_name_double_line");
                        int listHPaddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "list_h_padding");
                        int listVPaddingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "list_v_padding");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                        List<WarehouseItem> warehouseList = new ArrayList<>();
                        while (stmt.step()) {
                            String name = stmt.getText(nameIndex);
                            Integer hideTypeInt = stmt.isNull(hideTypeIndex) ? null : (int) stmt.getLong(hideTypeIndex);
                            TabHideType hideType = hideTypeInt == null ? null : EnumConverters.toTabHideType(hideTypeInt);
                            if (hideType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TabHideType', but it was NULL.");
                            }
                            String hidePassword = stmt.isNull(hidePasswordIndex) ? null : stmt.getText(hidePasswordIndex);
                            boolean isQuickHide = (int) stmt.getLong(isQuickHideIndex) != 0;
                            Integer sortTypeInt = stmt.isNull(sortTypeIndex) ? null : (int) stmt.getLong(sortTypeIndex);
                            ComicListSortType sortType = sortTypeInt == null ? null : DecimalAndEnumConverter.toComicListSortType(sortTypeInt);
                            if (sortType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListSortType', but it was NULL.");
                            }
                            Integer showTypeInt = stmt.isNull(showTypeIndex) ? null : (int) stmt.getLong(showTypeIndex);
                            ComicListShowType showType = showTypeInt == null ? null : EnumConverters.toComicListShowType(showTypeInt);
                            if (showType == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListShowType', but it was NULL.");
                            }
                            boolean isShowCardBackground = (int) stmt.getLong(isShowCardBackgroundIndex) != 0;
                            boolean isOnlyShowCover = (int) stmt.getLong(isOnlyShowCoverIndex) != 0;
                            Integer comicNameSizeInt = stmt.isNull(comicNameSizeIndex) ? null : (int) stmt.getLong(comicNameSizeIndex);
                            SizeType comicNameSize = comicNameSizeInt == null ? null : EnumConverters.toSizeType(comicNameSizeInt);
                            if (comicNameSize == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            boolean isNameDoubleLine = (int) stmt.getLong(isNameDoubleLineIndex) != 0;
                            Integer listHPaddingInt = stmt.isNull(listHPaddingIndex) ? null : (int) stmt.getLong(listHPaddingIndex);
                            SizeType listHPadding = listHPaddingInt == null ? null : EnumConverters.toSizeType(listHPaddingInt);
                            if (listHPadding == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            Integer listVPaddingInt = stmt.isNull(listVPaddingIndex) ? null : (int) stmt.getLong(listVPaddingIndex);
                            SizeType listVPadding = listVPaddingInt == null ? null : EnumConverters.toSizeType(listVPaddingInt);
                            if (listVPadding == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                            }
                            long id = stmt.getLong(idIndex);
                            WarehouseItem item = new WarehouseItem(
                                    name, hideType, hidePassword, isQuickHide, sortType, showType, isShowCardBackground,
                                    isOnlyShowCover, comicNameSize, isNameDoubleLine, listHPadding, listVPadding, id
                            );
                            warehouseList.add(item);
                        }
                        // Same contract as index 25: a new list for each call, empty for an empty
                        // table.
                        return warehouseList;
                    } finally {
                        stmt.close();
                    }
                }

                case 27: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // Every mh_tag row is read. Only the name and id columns are used; any other
                    // columns the table has are ignored.
                    SQLiteStatement stmt = db.prepare("SELECT * FROM mh_tag");
                    try {
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                        List<MHTag> tagList = new ArrayList<>();
                        while (stmt.step()) {
                            // name is read without a NULL check, and id becomes the second MHTag
                            // argument.
                            String name = stmt.getText(nameIndex);
                            long id = stmt.getLong(idIndex);
                            tagList.add(new MHTag(name, id));
                        }
                        // An empty table gives an empty list. The order follows SQLite's return
                        // order, since the query has no ORDER BY.
                        return tagList;
                    } finally {
                        stmt.close();
                    }
                }

                case 28:
                    // Hands off to queryWarehouses, which maps warehouses whose type is at least
                    // 10. Because the call is inside the try, its exceptions reach the same catch
                    // as those from the inline branches.
                    return queryWarehouses(arg);

                // Every index without its own case lands here, including negative values and
                // numbers above 28, and runs the listing of warehouses whose type is 0.
                default: {
                    SQLiteConnection db = (SQLiteConnection) arg;
                    // SQLite accepts == as a synonym for =, so this keeps only rows whose type
                    // equals 0. A row with a NULL type never matches.
                    SQLiteStatement stmt = db.prepare("SELECT * FROM mh_warehouse WHERE type == 0");
                    try {
                        // These thirteen columns and the mapping below match queryWarehouses
                        // except for the query's filter. A column added to mh_warehouse has to be
                        // mapped here, in queryWarehouses and in index 8.
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                        int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "path");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int coverNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "coverName");
                        int toTabIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "to_tab_id");
                        int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user_name");
                        int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "password");
                        int isOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_open");
                        int scanDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_date");
                        int warehouseVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "create_version");
                        int threadCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "thread_count");
                        int isStreamReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_stream_read");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

                        List<WarehouseEntity> warehouses = new ArrayList<>();
                        while (stmt.step()) {
                            WarehouseType type;
                            Uri pathUri;
                            long id;
                            // Rows with a NULL type cannot pass the WHERE clause, so the check
                            // below fires only if the converter maps 0 to null.
                            Integer typeId = stmt.isNull(typeIndex) ? null : (int) stmt.getLong(typeIndex);
                            type = typeId == null ? null : WarehouseConverters.toWarehouseType(typeId);
                            if (type == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.WarehouseType', but it was NULL.");
                            }
                            String pathStr = stmt.isNull(pathIndex) ? null : stmt.getText(pathIndex);
                            // pathUri is null exactly when the path column is NULL, and that case
                            // throws below, so every entity returned has a Uri.
                            pathUri = pathStr == null ? null : Uri.parse(pathStr);
                            if (pathUri == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                            }
                            String name = stmt.getText(nameIndex);
                            String coverName = stmt.isNull(coverNameIndex) ? null : stmt.getText(coverNameIndex);
                            Long toTabId = stmt.isNull(toTabIdIndex) ? null : stmt.getLong(toTabIdIndex);
                            String userName = stmt.isNull(userNameIndex) ? null : stmt.getText(userNameIndex);
                            String password = stmt.isNull(passwordIndex) ? null : stmt.getText(passwordIndex);
                            boolean isOpen = (int) stmt.getLong(isOpenIndex) != 0;
                            long scanDate = stmt.getLong(scanDateIndex);
                            int warehouseVersion = (int) stmt.getLong(warehouseVersionIndex);
                            int threadCount = (int) stmt.getLong(threadCountIndex);
                            boolean isStreamRead = (int) stmt.getLong(isStreamReadIndex) != 0;
                            // id is assigned last and passed as the thirteenth argument, the same
                            // position it takes in index 8 and in queryWarehouses.
                            id = stmt.getLong(idIndex);
                            warehouses.add(new WarehouseEntity(
                                    type, pathUri, name, coverName, toTabId, userName, password, isOpen,
                                    scanDate, warehouseVersion, threadCount, isStreamRead, id
                            ));
                        }
                        // A new list for each call; it is empty when no warehouse has type 0.
                        return warehouses;
                    } finally {
                        // Closes the statement on every path, including each IllegalStateException
                        // thrown inside the loop.
                        stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Catches every Throwable, including Errors and the IllegalStateException checks, and
            // rethrows the same object. The throw keyword satisfies the compiler's need for a
            // terminating statement, because rethrowUnchecked never returns normally.
            throw rethrowUnchecked(thrown);
        }
    }
    /**
     * Lists the mh_warehouse rows whose type is at least 10 as WarehouseEntity objects, for index
     * 28. It declares throws Exception, and its only call site in invoke is inside the try, so
     * anything it throws passes through rethrowUnchecked.
     */
    private final Object queryWarehouses(Object arg) throws Exception {
        SQLiteConnection db = (SQLiteConnection) arg;
        // Unlike index 8, this query has no joins and no cache sum, so warehouses without roots or
        // children are included. No ORDER BY fixes the order of the rows.
        SQLiteStatement stmt = db.prepare("SELECT * FROM mh_warehouse WHERE type >= 10");
        try {
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "path");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int coverNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "coverName");
            int toTabIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "to_tab_id");
            int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user_name");
            int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "password");
            int isOpenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_open");
            int scanDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "scan_date");
            int warehouseVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "create_version");
            int threadCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "thread_count");
            int isStreamReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_stream_read");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");

            // Starts empty, so when no row matches, an empty list is returned rather than null.
            List<WarehouseEntity> warehouseList = new ArrayList<>();
            while (stmt.step()) {
                WarehouseType type;
                Uri pathUri;
                long id;
                // Same null-and-convert rule as the other warehouse reads. A NULL type, or one the
                // converter maps to null, aborts the whole list with IllegalStateException.
                Integer typeId = stmt.isNull(typeIndex) ? null : (int) stmt.getLong(typeIndex);
                type = typeId == null ? null : WarehouseConverters.toWarehouseType(typeId);
                if (type == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.WarehouseType', but it was NULL.");
                }
                String pathStr = stmt.isNull(pathIndex) ? null : stmt.getText(pathIndex);
                pathUri = pathStr == null ? null : Uri.parse(pathStr);
                if (pathUri == null) {
                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                }
                String name = stmt.getText(nameIndex);
                String coverName = stmt.isNull(coverNameIndex) ? null : stmt.getText(coverNameIndex);
                // to_tab_id stays null for a NULL column instead of being read as 0.
                Long toTabId = stmt.isNull(toTabIdIndex) ? null : stmt.getLong(toTabIdIndex);
                String userName = stmt.isNull(userNameIndex) ? null : stmt.getText(userNameIndex);
                String password = stmt.isNull(passwordIndex) ? null : stmt.getText(passwordIndex);
                // is_open here, and is_stream_read four lines below, are narrowed to int before
                // the zero test, like every other boolean read in this file.
                boolean isOpen = (int) stmt.getLong(isOpenIndex) != 0;
                long scanDate = stmt.getLong(scanDateIndex);
                // create_version is read into createVersion and passed as the tenth argument, the
                // slot that index 8 fills with warehouseVersion.
                int createVersion = (int) stmt.getLong(warehouseVersionIndex);
                int threadCount = (int) stmt.getLong(threadCountIndex);
                boolean isStreamRead = (int) stmt.getLong(isStreamReadIndex) != 0;
                id = stmt.getLong(idIndex);
                warehouseList.add(new WarehouseEntity(
                        type, pathUri, name, coverName, toTabId, userName, password, isOpen,
                        scanDate, createVersion, threadCount, isStreamRead, id
                ));
            }
            return warehouseList;
        } finally {
            // Closes the statement on the normal return and on any exception from the loop.
            stmt.close();
        }
    }

    /**
     * Instances built here dispatch exactly like those from the one-argument constructor, because
     * only the index is stored.
     */
    public DatabaseQueryDispatcher(int i, Object arg) {
        this.queryIndex = i;
    }

    // Rethrows checked exceptions from the queries without declaring them on invoke.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast to a type variable is
        // erased, so no check happens at run time. The original Throwable, checked or not,
        // propagates with its own class and stack trace. The declared return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
