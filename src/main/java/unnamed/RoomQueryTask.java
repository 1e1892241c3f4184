/*
 * Implements a raw Kotlin Function1 that runs one database operation against the object passed to
 * invoke. The opCode field picks the operation and the key field is its argument. Ops 0 and 1
 * change size settings on a SupportSQLiteDatabase. Every other op prepares one SQL statement on an
 * androidx SQLiteConnection, binds key, steps it and closes it in a finally block. Reads map rows
 * into bean objects through converter helpers and throw IllegalStateException when a required
 * column is NULL or fails to convert. Writes return a changed-row count or Unit, and any exception
 * leaves invoke unwrapped through rethrow.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

import android.net.Uri;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Because Function1 is implemented raw, invoke takes and returns Object. Callers must cast the
 * result to what the chosen op produces, such as an ArrayList for op 2, an Integer row count for
 * op 3, a Long sum for op 5 or Unit for op 6.
 */
public final class RoomQueryTask implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 24 each have their own case. Any other value,
     * negative or above 24, falls to the default case, which deletes a warehouse row, so opCode 25
     * and opCode -1 both delete the warehouse whose id is key.
     */
    public final int opCode;
    /**
     * The single argument for the chosen op. Depending on the case it is bound as a row id, as a
     * root_id, warehouse_id or comic_id filter, or as a child id to exclude. In op 18 it is the
     * new update_date value, and in ops 0 and 1 it is a size handed straight to the database.
     */
    public final long key;

    /**
     * Parameter order here is opCode then key, the reverse of the two-argument constructor, so a
     * call site must match the overload it means to use.
     */
    public RoomQueryTask(int opCode, long key, Object extra) {
        this.opCode = opCode;
        this.key = key;
    }

    /**
     * Reads the first mh_view_config row whose id equals key into an MHConfigBean, or returns null
     * when no row matches. All 45 column indexes are resolved by name before stepping, so a
     * missing column fails in getColumnIndexOrThrow even when the table has no row with this id.
     */
    private final Object queryViewConfig(Object database) throws Exception {
        long key = this.key;
        // Casting to SQLiteConnection throws ClassCastException if the caller passes another
        // connection type. invoke rethrows that exception unchanged.
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        // getClass is called only for its side effect: on a null connection it throws
        // NullPointerException here, before prepare is reached.
        migrationDatabase.getClass();
        // SELECT * is read by column name rather than position below. Reordering the table's
        // columns does not shift the values, but renaming one makes the matching lookup throw.
        SQLiteStatement statement = migrationDatabase.prepare("SELECT * FROM mh_view_config WHERE id = ?");
        Object result;
        // The try covers binding and reading. The finally closes the statement on the normal path
        // and on every exception, including the IllegalStateException thrown for a bad column.
        try {
            // SQLite parameters are 1-based, so index 1 is the single placeholder in the WHERE
            // clause.
            statement.bindLong(1, key);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default_h");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scrolling_type");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "split_type");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flip_sensitivity");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_double_scale");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "double_tap_h_scale_type");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "double_tap_v_scale_type");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "double_tap_scale_factor");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_long_press_scale");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "long_press_scale_type");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "long_press_scale_factor");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "long_press_scale_scroll_factor");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_page_show");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ever_bright");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "begin_pre_load");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_pre_load");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "max_fling");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_trim_image");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trim_type");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trim_factor");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_trim_no_h");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_trim_safe");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_volume_key_flip");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_other_device_flip");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "click_flip_type");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_click_flip_switch");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                    "is_start_read_show_click_flip_tip");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_flip_length_type");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_flip_animation");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_real_size");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_orientations_type");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_horizontal_margin");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "read_background_type");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_fast_epub");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_image_argb_color");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pdf_load_size_offset");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flip_animation_time_offset");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_read_scale_type");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "double_page_show_type");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "double_page_read_type");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "skip_empty_page");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_file_child_load_all_image");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            // Only one step is taken, so if several rows shared this id only the first one
            // returned would be mapped. A false result means no match, and the method returns the
            // null set just below.
            boolean step = statement.step();
            DoublePageReadType doublePageReadType = null;
            result = null;
            if (step) {
                // name is read with getText without an isNull check, unlike the nullable columns
                // handled with isNull further down.
                String name = statement.getText(columnIndexOrThrow);
                // Flags are stored as integers. The long is narrowed to int before the comparison,
                // so any value whose low 32 bits are non-zero, such as 1 or 2, reads as true, and
                // 0 reads as false.
                boolean isDefault = (int) statement.getLong(columnIndexOrThrow1) != 0;
                boolean isDefaultH = (int) statement.getLong(columnIndexOrThrow2) != 0;
                Integer scrollingTypeValue;
                // Enum columns follow a three-step pattern: a NULL column becomes null, otherwise
                // the value is narrowed to int, and then it goes through a converter. A NULL
                // column and a converter that returns null both end in the IllegalStateException
                // below, so this field is required.
                if (statement.isNull(columnIndexOrThrow3)) {
                    scrollingTypeValue = null;
                } else {
                    scrollingTypeValue = (int) statement.getLong(columnIndexOrThrow3);
                }
                ScrollType scrollType;
                if (scrollingTypeValue == null) {
                    scrollType = null;
                } else {
                    scrollType = LayoutConverters.toScrollType(scrollingTypeValue);
                }
                // Throwing here aborts the whole row and the method. The finally block still
                // closes the statement before the exception reaches invoke.
                if (scrollType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScrollType', but it was NULL.");
                }
                Integer splitTypeValue;
                if (statement.isNull(columnIndexOrThrow4)) {
                    splitTypeValue = null;
                } else {
                    splitTypeValue = (int) statement.getLong(columnIndexOrThrow4);
                }
                SplitType splitType;
                if (splitTypeValue == null) {
                    splitType = null;
                } else {
                    // Split type goes through EnumConverters, while scroll type used
                    // LayoutConverters. Each column must keep its own converter so that a stored
                    // code maps back to the same constant it was written from.
                    splitType = EnumConverters.toSplitType(splitTypeValue);
                }
                if (splitType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SplitType', but it was NULL.");
                }
                // Decimal columns are read as text and handed to the converter, so the digits are
                // never routed through a double. A NULL column passes null to the converter, and a
                // null result throws.
                BigDecimal flipSensitivity = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5));
                if (flipSensitivity == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                boolean isDoubleScale = (int) statement.getLong(columnIndexOrThrow6) != 0;
                Integer doubleTapHScaleTypeValue;
                if (statement.isNull(columnIndexOrThrow7)) {
                    doubleTapHScaleTypeValue = null;
                } else {
                    doubleTapHScaleTypeValue = (int) statement.getLong(columnIndexOrThrow7);
                }
                ScaleType2 doubleTapHScaleType;
                if (doubleTapHScaleTypeValue == null) {
                    doubleTapHScaleType = null;
                } else {
                    // The horizontal and vertical double-tap scale types and the long-press scale
                    // type all go through toScaleType into ScaleType2. Only the column index tells
                    // them apart, so the index variable used for each must stay matched to its
                    // column name.
                    doubleTapHScaleType = LayoutConverters.toScaleType(doubleTapHScaleTypeValue);
                }
                if (doubleTapHScaleType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                }
                Integer doubleTapVScaleTypeValue;
                if (statement.isNull(columnIndexOrThrow8)) {
                    doubleTapVScaleTypeValue = null;
                } else {
                    doubleTapVScaleTypeValue = (int) statement.getLong(columnIndexOrThrow8);
                }
                ScaleType2 doubleTapVScaleType;
                if (doubleTapVScaleTypeValue == null) {
                    doubleTapVScaleType = null;
                } else {
                    doubleTapVScaleType = LayoutConverters.toScaleType(doubleTapVScaleTypeValue);
                }
                if (doubleTapVScaleType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                }
                BigDecimal doubleTapScaleFactor = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9));
                if (doubleTapScaleFactor == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                boolean isLongPressScale = (int) statement.getLong(columnIndexOrThrow10) != 0;
                Integer longPressScaleTypeValue;
                if (statement.isNull(columnIndexOrThrow11)) {
                    longPressScaleTypeValue = null;
                } else {
                    longPressScaleTypeValue = (int) statement.getLong(columnIndexOrThrow11);
                }
                ScaleType2 longPressScaleType;
                if (longPressScaleTypeValue == null) {
                    longPressScaleType = null;
                } else {
                    longPressScaleType = LayoutConverters.toScaleType(longPressScaleTypeValue);
                }
                if (longPressScaleType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ScaleType', but it was NULL.");
                }
                BigDecimal longPressScaleFactor = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow12) ? null : statement.getText(columnIndexOrThrow12));
                if (longPressScaleFactor == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                // Plain int columns are narrowed from long with no range check and are read
                // without isNull, so they are treated as NOT NULL integers.
                int longPressScaleScrollFactor = (int) statement.getLong(columnIndexOrThrow13);
                boolean isPageShow = (int) statement.getLong(columnIndexOrThrow14) != 0;
                boolean isEverBright = (int) statement.getLong(columnIndexOrThrow15) != 0;
                // beginPreLoad, endPreLoad and maxFling are three more required decimals read the
                // same way. If any one of them is NULL in the row, the whole lookup throws.
                BigDecimal beginPreLoad = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow16) ? null : statement.getText(columnIndexOrThrow16));
                if (beginPreLoad == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                BigDecimal endPreLoad = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow17) ? null : statement.getText(columnIndexOrThrow17));
                if (endPreLoad == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                BigDecimal maxFling = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow18) ? null : statement.getText(columnIndexOrThrow18));
                if (maxFling == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                boolean isTrimImage = (int) statement.getLong(columnIndexOrThrow19) != 0;
                Integer trimTypeValue;
                if (statement.isNull(columnIndexOrThrow20)) {
                    trimTypeValue = null;
                } else {
                    trimTypeValue = (int) statement.getLong(columnIndexOrThrow20);
                }
                TrimType trimType;
                if (trimTypeValue == null) {
                    trimType = null;
                } else {
                    trimType = EnumConverters.toTrimType(trimTypeValue);
                }
                if (trimType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TrimType', but it was NULL.");
                }
                BigDecimal trimFactor = DecimalAndEnumConverter.toBigDecimal(statement.isNull(columnIndexOrThrow21) ? null : statement.getText(columnIndexOrThrow21));
                if (trimFactor == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                }
                boolean isTrimNoH = (int) statement.getLong(columnIndexOrThrow22) != 0;
                boolean isTrimSafe = (int) statement.getLong(columnIndexOrThrow23) != 0;
                boolean isVolumeKeyFlip = (int) statement.getLong(columnIndexOrThrow24) != 0;
                boolean isOtherDeviceFlip = (int) statement.getLong(columnIndexOrThrow25) != 0;
                Integer clickFlipTypeValue;
                if (statement.isNull(columnIndexOrThrow26)) {
                    clickFlipTypeValue = null;
                } else {
                    clickFlipTypeValue = (int) statement.getLong(columnIndexOrThrow26);
                }
                ClickFlipType clickFlipType;
                if (clickFlipTypeValue == null) {
                    clickFlipType = null;
                } else {
                    // Click flip and auto flip length codes use DecimalAndEnumConverter rather
                    // than the layout or enum converters. Which helper maps a column matters when
                    // a field is added or moved.
                    clickFlipType = DecimalAndEnumConverter.toClickFlipType(clickFlipTypeValue);
                }
                if (clickFlipType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ClickFlipType', but it was NULL.");
                }
                boolean isClickFlipSwitch = (int) statement.getLong(columnIndexOrThrow27) != 0;
                boolean isStartReadShowClickFlipTip = (int) statement.getLong(columnIndexOrThrow28) != 0;
                Integer autoFlipLengthTypeValue;
                if (statement.isNull(columnIndexOrThrow29)) {
                    autoFlipLengthTypeValue = null;
                } else {
                    autoFlipLengthTypeValue = (int) statement.getLong(columnIndexOrThrow29);
                }
                AutoFlipLengthType autoFlipLengthType;
                if (autoFlipLengthTypeValue == null) {
                    autoFlipLengthType = null;
                } else {
                    autoFlipLengthType = DecimalAndEnumConverter.toAutoFlipLengthType(autoFlipLengthTypeValue);
                }
                if (autoFlipLengthType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.AutoFlipLengthType', but it was NULL.");
                }
                boolean isFlipAnimation = (int) statement.getLong(columnIndexOrThrow30) != 0;
                boolean isRealSize = (int) statement.getLong(columnIndexOrThrow31) != 0;
                Integer deviceOrientationsTypeValue;
                if (statement.isNull(columnIndexOrThrow32)) {
                    deviceOrientationsTypeValue = null;
                } else {
                    deviceOrientationsTypeValue = (int) statement.getLong(columnIndexOrThrow32);
                }
                DeviceOrientationsType deviceOrientationsType;
                if (deviceOrientationsTypeValue == null) {
                    deviceOrientationsType = null;
                } else {
                    deviceOrientationsType = LayoutConverters.toDeviceOrientationsType(deviceOrientationsTypeValue);
                }
                if (deviceOrientationsType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DeviceOrientationsType', but it was NULL.");
                }
                // The image horizontal margin is a raw int count. It is passed through
                // unconverted, and a NULL column is not distinguished from a stored value.
                int imageHorizontalMargin = (int) statement.getLong(columnIndexOrThrow33);
                Integer readBackgroundTypeValue;
                if (statement.isNull(columnIndexOrThrow34)) {
                    readBackgroundTypeValue = null;
                } else {
                    readBackgroundTypeValue = (int) statement.getLong(columnIndexOrThrow34);
                }
                ReadBackgroundType readBackgroundType;
                if (readBackgroundTypeValue == null) {
                    readBackgroundType = null;
                } else {
                    readBackgroundType = LayoutConverters.toReadBackgroundType(readBackgroundTypeValue);
                }
                if (readBackgroundType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ReadBackgroundType', but it was NULL.");
                }
                boolean isFastEpub = (int) statement.getLong(columnIndexOrThrow35) != 0;
                boolean isImageArgbColor = (int) statement.getLong(columnIndexOrThrow36) != 0;
                int pdfLoadSizeOffset = (int) statement.getLong(columnIndexOrThrow37);
                int flipAnimationTimeOffset = (int) statement.getLong(columnIndexOrThrow38);
                Integer imageReadScaleTypeValue;
                if (statement.isNull(columnIndexOrThrow39)) {
                    imageReadScaleTypeValue = null;
                } else {
                    imageReadScaleTypeValue = (int) statement.getLong(columnIndexOrThrow39);
                }
                ImageReadScaleType imageReadScaleType;
                if (imageReadScaleTypeValue == null) {
                    imageReadScaleType = null;
                } else {
                    imageReadScaleType = LayoutConverters.toImageReadScaleType(imageReadScaleTypeValue);
                }
                if (imageReadScaleType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ImageReadScaleType', but it was NULL.");
                }
                Integer doublePageShowTypeValue;
                if (statement.isNull(columnIndexOrThrow40)) {
                    doublePageShowTypeValue = null;
                } else {
                    doublePageShowTypeValue = (int) statement.getLong(columnIndexOrThrow40);
                }
                DoublePageShowType doublePageShowType;
                if (doublePageShowTypeValue == null) {
                    doublePageShowType = null;
                } else {
                    doublePageShowType = LayoutConverters.toDoublePageShowType(doublePageShowTypeValue);
                }
                if (doublePageShowType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageShowType', but it was NULL.");
                }
                Integer doublePageReadTypeValue;
                if (statement.isNull(columnIndexOrThrow41)) {
                    doublePageReadTypeValue = null;
                } else {
                    doublePageReadTypeValue = (int) statement.getLong(columnIndexOrThrow41);
                }
                // doublePageReadType is assigned only when the column is non-NULL. Otherwise it
                // keeps the null it was given before the row check and triggers the exception
                // below.
                if (doublePageReadTypeValue != null) {
                    doublePageReadType = DecimalAndEnumConverter.toDoublePageReadType(doublePageReadTypeValue);
                    result = doublePageReadType;
                }
                if (doublePageReadType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.DoublePageReadType', but it was NULL.");
                }
                // skipEmptyPage stays an int rather than becoming a boolean, so values other than
                // 0 and 1 reach the bean unchanged.
                int skipEmptyPage = (int) statement.getLong(columnIndexOrThrow42);
                boolean isFileChildLoadAllImage = (int) statement.getLong(columnIndexOrThrow43) != 0;
                // id is read last and passed as the final constructor argument.
                long id = statement.getLong(columnIndexOrThrow44);
                // The arguments are positional. Many neighbouring parameters share a type
                // (boolean, BigDecimal, ScaleType2), so swapping two of them still compiles and
                // silently stores values in the wrong fields.
                result = new MHConfigBean(name, isDefault, isDefaultH, scrollType, splitType, flipSensitivity, isDoubleScale, doubleTapHScaleType, doubleTapVScaleType, doubleTapScaleFactor, isLongPressScale, longPressScaleType, longPressScaleFactor, longPressScaleScrollFactor, isPageShow, isEverBright,
                        beginPreLoad, endPreLoad, maxFling, isTrimImage, trimType, trimFactor, isTrimNoH, isTrimSafe, isVolumeKeyFlip, isOtherDeviceFlip, clickFlipType, isClickFlipSwitch, isStartReadShowClickFlipTip, autoFlipLengthType, isFlipAnimation, isRealSize, deviceOrientationsType,
                        imageHorizontalMargin, readBackgroundType, isFastEpub, isImageArgbColor, pdfLoadSizeOffset, flipAnimationTimeOffset, imageReadScaleType, doublePageShowType, doublePageReadType, skipEmptyPage, isFileChildLoadAllImage, id);
            }
        } finally {
            // Closing in finally releases the prepared statement even when a converter or a null
            // check throws partway through the row.
            statement.close();
        }
        return result;
    }

    /**
     * Lists each mh_root row in the warehouse given by key as a RootSummary. The query has no
     * ORDER BY, so the order is whatever SQLite returns. An empty warehouse yields an empty list,
     * never null.
     */
    private final Object queryRootSummaries(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        // Columns are read by position 0 to 3 below, matching the order of this SELECT list.
        // Changing the list order without changing those indexes would mix up name, id, uri and
        // cover.
        SQLiteStatement statement = migrationDatabase.prepare("SELECT name , id , uri , cover FROM mh_root WHERE warehouse_id = ?");
        ArrayList list;
        try {
            statement.bindLong(1, key);
            list = new ArrayList<>();
            // Each call to step advances to the next row, and the loop ends when step returns
            // false after the last row.
            while (statement.step()) {
                String name = statement.getText(0);
                long id = statement.getLong(1);
                boolean uriIsNull = statement.isNull(2);
                MHBaseImageBean cover = null;
                String uriText;
                // uri is required. A NULL uri column skips Uri.parse and throws, which aborts the
                // whole list rather than skipping that one row.
                if (uriIsNull) {
                    uriText = null;
                } else {
                    uriText = statement.getText(2);
                }
                Uri uri;
                if (uriText == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(uriText);
                }
                if (uri == null) {
                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                }
                String coverText;
                if (statement.isNull(3)) {
                    coverText = null;
                } else {
                    coverText = statement.getText(3);
                }
                // cover is optional. A NULL column leaves cover null, and only non-NULL text is
                // handed to Converters.toImageBean.
                if (coverText != null) {
                    cover = Converters.toImageBean(coverText);
                }
                list.add(new RootSummary(name, id, uri, cover));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Returns the ids of roots in warehouse key whose cover text ends with the literal //isCustom,
     * boxed as Long in an ArrayList that is empty when nothing matches.
     */
    private final Object queryCachedRootIds(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        // In this LIKE pattern only the leading % is a wildcard, and the rest must match at the
        // end of the value. A cover with any text after the suffix is not returned, and a NULL
        // cover never matches.
        SQLiteStatement statement = migrationDatabase.prepare("SELECT id FROM mh_root WHERE warehouse_id = ? AND cover LIKE '%//isCustom'");
        ArrayList list;
        try {
            statement.bindLong(1, key);
            list = new ArrayList<>();
            while (statement.step()) {
                // Each id is boxed with Long.valueOf because the list holds objects.
                list.add(Long.valueOf(statement.getLong(0)));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Moves the mh_root rows that are in the SCAN_UPDATE state to UPDATE and writes key into their
     * update_date. It returns how many rows changed.
     */
    private final Object updateRootStates(Object database) throws Exception {
        long key = this.key;
        RootState update = RootState.UPDATE;
        RootState scanUpdate = RootState.SCAN_UPDATE;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        // The three placeholders are bound in order: 1 is the new update_date, 2 is the new state,
        // and 3 is the state to match.
        SQLiteStatement statement = migrationDatabase.prepare("UPDATE mh_root SET update_date = ? , state = ? WHERE state = ?");
        int totalChangedRows;
        try {
            statement.bindLong(1, key);
            Integer updateId = WarehouseConverters.fromRootState(update);
            // If the converter maps a state to null, that parameter is bound as NULL. For
            // parameter 3 this makes the WHERE clause compare state = NULL, which is never true in
            // SQL, so no rows change and the count is 0.
            if (updateId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, updateId.intValue());
            }
            Integer scanUpdateId = WarehouseConverters.fromRootState(scanUpdate);
            if (scanUpdateId == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, scanUpdateId.intValue());
            }
            // An UPDATE returns no rows, so the return value of step is ignored. The single call
            // runs the whole statement.
            statement.step();
            // getTotalChangedRows reports the rows changed by the latest write on this connection.
            // It is therefore read straight after step and before anything else runs on the
            // connection.
            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(migrationDatabase);
        } finally {
            statement.close();
        }
        // The int is autoboxed to Integer because the method returns Object.
        return totalChangedRows;
    }

    /**
     * Returns the first mh_favorite row whose root_id equals key as a FavoriteBean, or null when
     * the root has no favorite row.
     */
    private final Object queryFavorite(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        SQLiteStatement statement = migrationDatabase.prepare("SELECT * FROM mh_favorite WHERE root_id = ?");
        FavoriteBean favorite;
        try {
            statement.bindLong(1, key);
            // Both indexes are looked up before step, so a schema without root_id or date fails
            // even for a root that has no favorite.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "root_id");
            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            if (statement.step()) {
                long rootId = statement.getLong(columnIndexOrThrow);
                long date = statement.getLong(columnIndexOrThrow1);
                favorite = new FavoriteBean(rootId, date);
            } else {
                favorite = null;
            }
        } finally {
            statement.close();
        }
        return favorite;
    }

    /**
     * Returns the first mh_history row for root_id key as a ChapterFilter, or null when no history
     * exists for that root.
     */
    private final Object queryHistory(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        SQLiteStatement statement = migrationDatabase.prepare("SELECT * FROM mh_history WHERE root_id = ?");
        Object result;
        try {
            statement.bindLong(1, key);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "root_id");
            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "page");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_loc");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "append_info");
            boolean step = statement.step();
            String appendInfo = null;
            result = null;
            if (step) {
                long rootId = statement.getLong(columnIndexOrThrow);
                long childId = statement.getLong(columnIndexOrThrow1);
                // page and start_loc are narrowed from long to int without a range check.
                int page = (int) statement.getLong(columnIndexOrThrow2);
                int startLoc = (int) statement.getLong(columnIndexOrThrow3);
                long date = statement.getLong(columnIndexOrThrow4);
                // append_info is the only nullable column mapped here. It stays null when the
                // column is NULL and is passed to ChapterFilter as it is.
                if (!statement.isNull(columnIndexOrThrow5)) {
                    appendInfo = statement.getText(columnIndexOrThrow5);
                    result = appendInfo;
                }
                result = new ChapterFilter(rootId, childId, page, startLoc, date, appendInfo);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Reads the mh_tab row with id key into a WarehouseItem, or returns null when no row has that
     * id. Six of the mapped fields are required enums that throw on NULL or unconverted values:
     * hide type, sort type, show type and three sizes.
     */
    private final Object queryTab(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        SQLiteStatement statement = migrationDatabase.prepare("SELECT * FROM mh_tab WHERE id = ?");
        Object result;
        try {
            statement.bindLong(1, key);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hide_type");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hide_password");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_quick_hide");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_type");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "show_type");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_show_card_background");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_only_show_cover");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comic_name_size");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_name_double_line");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "list_h_padding");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "list_v_padding");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            boolean step = statement.step();
            SizeType sizeType = null;
            result = null;
            if (step) {
                String name = statement.getText(columnIndexOrThrow);
                Integer hideTypeValue;
                if (statement.isNull(columnIndexOrThrow1)) {
                    hideTypeValue = null;
                } else {
                    hideTypeValue = (int) statement.getLong(columnIndexOrThrow1);
                }
                TabHideType hideType;
                if (hideTypeValue == null) {
                    hideType = null;
                } else {
                    hideType = EnumConverters.toTabHideType(hideTypeValue);
                }
                if (hideType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.TabHideType', but it was NULL.");
                }
                // hide_password may be NULL and is then passed on as null. It is the only nullable
                // text column read in this method.
                String hidePassword = statement.isNull(columnIndexOrThrow2) ? null : statement.getText(columnIndexOrThrow2);
                boolean isQuickHide = (int) statement.getLong(columnIndexOrThrow3) != 0;
                Integer sortTypeValue;
                if (statement.isNull(columnIndexOrThrow4)) {
                    sortTypeValue = null;
                } else {
                    sortTypeValue = (int) statement.getLong(columnIndexOrThrow4);
                }
                ComicListSortType sortType;
                if (sortTypeValue == null) {
                    sortType = null;
                } else {
                    sortType = DecimalAndEnumConverter.toComicListSortType(sortTypeValue);
                }
                if (sortType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListSortType', but it was NULL.");
                }
                Integer showTypeValue;
                if (statement.isNull(columnIndexOrThrow5)) {
                    showTypeValue = null;
                } else {
                    showTypeValue = (int) statement.getLong(columnIndexOrThrow5);
                }
                ComicListShowType showType;
                if (showTypeValue == null) {
                    showType = null;
                } else {
                    showType = EnumConverters.toComicListShowType(showTypeValue);
                }
                if (showType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ComicListShowType', but it was NULL.");
                }
                boolean isShowCardBackground = (int) statement.getLong(columnIndexOrThrow6) != 0;
                boolean isOnlyShowCover = (int) statement.getLong(columnIndexOrThrow7) != 0;
                Integer comicNameSizeValue;
                if (statement.isNull(columnIndexOrThrow8)) {
                    comicNameSizeValue = null;
                } else {
                    comicNameSizeValue = (int) statement.getLong(columnIndexOrThrow8);
                }
                SizeType comicNameSize;
                if (comicNameSizeValue == null) {
                    comicNameSize = null;
                } else {
                    // comic_name_size, list_h_padding and list_v_padding all map through
                    // toSizeType, so the same stored code gives the same SizeType in each of the
                    // three fields.
                    comicNameSize = EnumConverters.toSizeType(comicNameSizeValue);
                }
                if (comicNameSize == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                }
                boolean isNameDoubleLine = (int) statement.getLong(columnIndexOrThrow9) != 0;
                Integer listHPaddingValue;
                if (statement.isNull(columnIndexOrThrow10)) {
                    listHPaddingValue = null;
                } else {
                    listHPaddingValue = (int) statement.getLong(columnIndexOrThrow10);
                }
                SizeType listHPadding;
                if (listHPaddingValue == null) {
                    listHPadding = null;
                } else {
                    listHPadding = EnumConverters.toSizeType(listHPaddingValue);
                }
                if (listHPadding == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                }
                Integer listVPaddingValue;
                if (statement.isNull(columnIndexOrThrow11)) {
                    listVPaddingValue = null;
                } else {
                    listVPaddingValue = (int) statement.getLong(columnIndexOrThrow11);
                }
                // list_v_padding ends up in the sizeType variable declared before the row check. A
                // NULL column leaves it null, and the check below throws.
                if (listVPaddingValue != null) {
                    sizeType = EnumConverters.toSizeType(listVPaddingValue);
                    result = sizeType;
                }
                if (sizeType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.SizeType', but it was NULL.");
                }
                long id = statement.getLong(columnIndexOrThrow12);
                // The twelfth argument, sizeType, carries the list_v_padding value and is placed
                // right after listHPadding.
                result = new WarehouseItem(name, hideType, hidePassword, isQuickHide, sortType, showType, isShowCardBackground, isOnlyShowCover, comicNameSize, isNameDoubleLine, listHPadding, sizeType, id);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Returns the tags linked to comic key as MHTag objects, ordered by mh_tag_link.sort_id from
     * smallest to largest.
     */
    private final Object queryComicTags(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        // Because of the LEFT JOIN, a link whose tag_id has no mh_tag row still produces a result
        // row with NULL name and id. These are read below with getText and getLong without an
        // isNull check.
        SQLiteStatement statement = migrationDatabase.prepare("SELECT mh_tag.name , mh_tag.id FROM mh_tag_link LEFT JOIN mh_tag ON mh_tag_link.tag_id = mh_tag.id WHERE mh_tag_link.comic_id = ? ORDER BY mh_tag_link.sort_id ASC");
        ArrayList list;
        try {
            statement.bindLong(1, key);
            list = new ArrayList<>();
            while (statement.step()) {
                String name = statement.getText(0);
                long id = statement.getLong(1);
                list.add(new MHTag(name, id));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Reads the mh_warehouse row with id key into a WarehouseEntity, or returns null when it is
     * absent. type and path are required, while coverName, to_tab_id, user_name and password may
     * be NULL.
     */
    private final Object queryWarehouse(Object database) throws Exception {
        long key = this.key;
        SQLiteConnection migrationDatabase = (SQLiteConnection) database;
        migrationDatabase.getClass();
        SQLiteStatement statement = migrationDatabase.prepare("SELECT * FROM mh_warehouse WHERE id = ?");
        Object result;
        try {
            statement.bindLong(1, key);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coverName");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to_tab_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_open");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scan_date");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_version");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thread_count");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_stream_read");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            boolean step = statement.step();
            String password = null;
            result = null;
            if (step) {
                Integer typeValue;
                if (statement.isNull(columnIndexOrThrow)) {
                    typeValue = null;
                } else {
                    typeValue = (int) statement.getLong(columnIndexOrThrow);
                }
                WarehouseType type;
                if (typeValue == null) {
                    type = null;
                } else {
                    type = WarehouseConverters.toWarehouseType(typeValue);
                }
                if (type == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.WarehouseType', but it was NULL.");
                }
                String path;
                if (statement.isNull(columnIndexOrThrow1)) {
                    path = null;
                } else {
                    path = statement.getText(columnIndexOrThrow1);
                }
                Uri uri;
                if (path == null) {
                    uri = null;
                } else {
                    // path is stored as text and parsed with Uri.parse. A NULL path throws below
                    // rather than producing a null Uri.
                    uri = Uri.parse(path);
                }
                if (uri == null) {
                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                }
                String name = statement.getText(columnIndexOrThrow2);
                String coverName = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
                // to_tab_id is boxed as Long so that a NULL column becomes null rather than 0.
                Long toTabId = statement.isNull(columnIndexOrThrow4) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow4));
                String userName = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
                // password stays at its initial null unless the column holds a value.
                if (!statement.isNull(columnIndexOrThrow6)) {
                    password = statement.getText(columnIndexOrThrow6);
                    result = password;
                }
                boolean isOpen = (int) statement.getLong(columnIndexOrThrow7) != 0;
                // scan_date is kept as a raw long, and its unit is not interpreted here.
                long scanDate = statement.getLong(columnIndexOrThrow8);
                int createVersion = (int) statement.getLong(columnIndexOrThrow9);
                int threadCount = (int) statement.getLong(columnIndexOrThrow10);
                boolean isStreamRead = (int) statement.getLong(columnIndexOrThrow11) != 0;
                long id = statement.getLong(columnIndexOrThrow12);
                result = new WarehouseEntity(type, uri, name, coverName, toTabId, userName, password, isOpen, scanDate, createVersion, threadCount, isStreamRead, id);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    // Runs the database operation selected by opCode on the given connection.
    @Override
    public final Object invoke(Object input) {
        // Every path through the switch runs inside this try, so any exception from a cast,
        // prepare, converter or null check reaches the catch below.
        try {
            int opCode = this.opCode;
            // unit is the value returned by the write ops that report no count, namely 6, 8, 9 and
            // 15.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // s and result are used only by op 14, to carry the optional summary and the mapped
            // row.
            String s = null;
            Object result = null;
            long key = this.key;
            // Ops 13, 16 to 20 and 22 to 24 delegate to the private helpers above. The other ops
            // run their statements inline in the case body.
            switch (opCode) {
                case 0:
                    // Ops 0 and 1 cast input to SupportSQLiteDatabase instead of SQLiteConnection. The caller
                    // must pass the input type that matches the opCode, or the cast throws.
                    return ((SupportSQLiteDatabase) input).setMaximumSize(key);
                // setPageSize returns nothing, so this op returns null rather than a value.
                case 1:
                    ((SupportSQLiteDatabase) input).setPageSize(key);
                    return null;
                case 2:
                    {
                        // Returns every bookmark for root key, each paired with the name of its
                        // chapter from mh_child, as BookMarksResult objects.
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // The LEFT JOIN keeps bookmarks whose child_id has no mh_child row.
                        // child_name is then NULL and is read with getText below without a null
                        // check.
                        SQLiteStatement statement = database.prepare("SELECT mh_bookmarks.* , mh_child.name AS child_name FROM mh_bookmarks LEFT JOIN mh_child ON mh_bookmarks.child_id = mh_child.id WHERE mh_bookmarks.root_id = ?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
                            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "root_id");
                            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
                            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "page");
                            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_loc");
                            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "append_info");
                            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
                            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_name");
                            // The list is created only after every column index has resolved, so a
                            // root without bookmarks returns an empty list, never null.
                            list = new ArrayList<>();
                            while (statement.step()) {
                                // child_name is read before the bookmark columns. The order of
                                // reads within a row does not matter, because each read uses its
                                // own column index.
                                String childName = statement.getText(columnIndexOrThrow9);
                                String imagePath;
                                if (statement.isNull(columnIndexOrThrow)) {
                                    imagePath = null;
                                } else {
                                    imagePath = statement.getText(columnIndexOrThrow);
                                }
                                MHBaseImageBean image;
                                if (imagePath == null) {
                                    image = null;
                                } else {
                                    image = Converters.toImageBean(imagePath);
                                }
                                // The image column is required. NULL text or a null result from
                                // toImageBean throws and stops the whole list.
                                if (image == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.load.MHBaseImageBean', but it was NULL.");
                                }
                                long rootId = statement.getLong(columnIndexOrThrow1);
                                long childId = statement.getLong(columnIndexOrThrow2);
                                int page = (int) statement.getLong(columnIndexOrThrow3);
                                int startLoc = (int) statement.getLong(columnIndexOrThrow4);
                                String appendInfo = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
                                String note = statement.isNull(columnIndexOrThrow6) ? null : statement.getText(columnIndexOrThrow6);
                                long date = statement.getLong(columnIndexOrThrow7);
                                long id = statement.getLong(columnIndexOrThrow8);
                                // Attachment holds the bookmark's own columns, and BookMarksResult
                                // pairs it with child_name from the join.
                                Attachment attachment = new Attachment(image, rootId, childId, page, startLoc, appendInfo, note, date, id);
                                list.add(new BookMarksResult(childName, attachment));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 3:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Deletes the bookmark whose id is key and returns the count of deleted
                        // rows, which is 0 when no bookmark has that id.
                        SQLiteStatement statement = database.prepare("DELETE FROM mh_bookmarks WHERE id = ?");
                        int totalChangedRows;
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(database);
                        } finally {
                            statement.close();
                        }
                        return totalChangedRows;
                    }
                case 4:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Lists the roots in warehouse key that have cached chapter data, largest
                        // total first. The INNER JOIN with mh_child drops roots with no child
                        // rows, GROUP BY sums cache_file_size per root, and HAVING cacheSize > 0
                        // drops roots whose sum is 0. For example, a root with children of cache
                        // sizes 100 and 0 appears with cacheSize 100.
                        SQLiteStatement statement = database.prepare("SELECT mh_root.* , mh_tab.hide_type as hideType , mh_tab.id as tabId , SUM(mh_child.cache_file_size) as cacheSize FROM mh_root LEFT JOIN mh_tab ON mh_root.tab_id = mh_tab.id INNER JOIN mh_child ON mh_root.id = mh_child.root_id WHERE mh_root.warehouse_id = ? GROUP BY mh_root.id HAVING cacheSize > 0 ORDER BY cacheSize DESC");
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            // mh_root.* supplies the root columns under their own names, while
                            // hideType, tabId and cacheSize are the aliases given in the SELECT.
                            // The lookups must use those exact alias spellings.
                            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "warehouse_id");
                            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uri");
                            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_name");
                            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_offprint");
                            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tab_id");
                            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_tab_date");
                            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "config_id");
                            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "h_config_id");
                            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary");
                            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hideType");
                            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tabId");
                            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cacheSize");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                Integer hideTypeValue;
                                if (statement.isNull(columnIndexOrThrow14)) {
                                    hideTypeValue = null;
                                } else {
                                    hideTypeValue = (int) statement.getLong(columnIndexOrThrow14);
                                }
                                // Because mh_tab is LEFT JOINed, hideType and tabId are null for a
                                // root without a matching tab. Unlike the root's own required
                                // columns, they do not throw.
                                TabHideType hideType = hideTypeValue == null ? null : EnumConverters.toTabHideType(hideTypeValue.intValue());
                                Long tabId = statement.isNull(columnIndexOrThrow15) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow15));
                                long cacheSize = statement.getLong(columnIndexOrThrow16);
                                long warehouseId = statement.getLong(columnIndexOrThrow);
                                Integer stateValue;
                                if (statement.isNull(columnIndexOrThrow1)) {
                                    stateValue = null;
                                } else {
                                    stateValue = (int) statement.getLong(columnIndexOrThrow1);
                                }
                                RootState state;
                                if (stateValue == null) {
                                    state = null;
                                } else {
                                    state = WarehouseConverters.toRootState(stateValue);
                                }
                                if (state == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.RootState', but it was NULL.");
                                }
                                String uriText;
                                if (statement.isNull(columnIndexOrThrow2)) {
                                    uriText = null;
                                } else {
                                    uriText = statement.getText(columnIndexOrThrow2);
                                }
                                Uri uri;
                                if (uriText == null) {
                                    uri = null;
                                } else {
                                    uri = Uri.parse(uriText);
                                }
                                if (uri == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                                }
                                String name = statement.getText(columnIndexOrThrow3);
                                String sortName = statement.getText(columnIndexOrThrow4);
                                boolean isOffprint = (int) statement.getLong(columnIndexOrThrow5) != 0;
                                String coverText;
                                if (statement.isNull(columnIndexOrThrow6)) {
                                    coverText = null;
                                } else {
                                    coverText = statement.getText(columnIndexOrThrow6);
                                }
                                MHBaseImageBean cover = coverText == null ? null : Converters.toImageBean(coverText);
                                long updateDate = statement.getLong(columnIndexOrThrow7);
                                // tabIdValue is mh_root.tab_id, while tabId above is mh_tab.id
                                // from the join. They differ when tab_id points to no mh_tab row,
                                // in which case tabId is null but tabIdValue is not.
                                Long tabIdValue = statement.isNull(columnIndexOrThrow8) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow8));
                                Long addedTabDate = statement.isNull(columnIndexOrThrow9) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow9));
                                Long configId = statement.isNull(columnIndexOrThrow10) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow10));
                                Long hConfigId;
                                if (statement.isNull(columnIndexOrThrow11)) {
                                    hConfigId = null;
                                } else {
                                    hConfigId = statement.getLong(columnIndexOrThrow11);
                                }
                                String summary = statement.isNull(columnIndexOrThrow12) ? null : statement.getText(columnIndexOrThrow12);
                                long id = statement.getLong(columnIndexOrThrow13);
                                ComicCover comicCover = new ComicCover(warehouseId, state, uri, name, sortName, isOffprint, cover, updateDate, tabIdValue, addedTabDate, configId, hConfigId, summary, id);
                                // Each CacheEntry2 wraps the mapped root together with the joined
                                // tab fields and the summed cache size.
                                list.add(new CacheEntry2(comicCover, hideType, tabId, cacheSize));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 5:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Returns the total cache_file_size of all chapters under roots in
                        // warehouse key. An aggregate without GROUP BY yields one row. When no
                        // chapters match, SUM is NULL, and that value is read here with getLong
                        // without an isNull check.
                        SQLiteStatement statement = database.prepare("SELECT SUM(mh_child.cache_file_size) FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE warehouse_id = ?");
                        long cacheSize;
                        try {
                            statement.bindLong(1, key);
                            cacheSize = statement.step() ? statement.getLong(0) : 0L;
                        } finally {
                            statement.close();
                        }
                        return cacheSize;
                    }
                case 6:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Zeroes the cache size and its update date for each chapter of warehouse
                        // key whose size is non-zero. The subquery selects the chapter ids by
                        // joining each chapter to its root and filtering on warehouse_id.
                        SQLiteStatement statement = database.prepare("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE cache_file_size != 0 AND id IN (SELECT mh_child.id FROM mh_child INNER JOIN mh_root ON mh_child.root_id = mh_root.id WHERE warehouse_id = ?)");
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        // Returns Unit rather than a count, so the caller cannot tell how many
                        // rows were reset.
                        return unit;
                    }
                case 7:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Sums cache_file_size over the chapters of root key. As in op 5, one
                        // aggregate row comes back even when the root has no chapters.
                        SQLiteStatement statement = database.prepare("SELECT SUM(mh_child.cache_file_size) FROM mh_child WHERE mh_child.root_id = ?");
                        long cacheSize;
                        try {
                            statement.bindLong(1, key);
                            cacheSize = statement.step() ? statement.getLong(0) : 0L;
                        } finally {
                            statement.close();
                        }
                        return cacheSize;
                    }
                case 8:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Resets the cache size of the chapter whose id is key. There is no
                        // non-zero filter as in ops 6 and 9, so a chapter already at 0 is written
                        // again.
                        SQLiteStatement statement = database.prepare("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE id = ?");
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 9:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Resets the cache sizes of root key's chapters that are non-zero. Rows
                        // already at 0 are left untouched.
                        SQLiteStatement statement = database.prepare("UPDATE mh_child SET cache_file_size = 0 , cache_file_size_update_date = 0 WHERE cache_file_size != 0 AND root_id = ?");
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 10:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Picks up to 40 cached chapters, oldest cache_file_size_update_date
                        // first, leaving out the chapter whose id is key. Each one is tagged with
                        // its root's warehouse_id. Chapters with equal update dates come back in
                        // whatever order SQLite returns.
                        SQLiteStatement statement = database.prepare("SELECT mh_root.warehouse_id , mh_child.* FROM mh_child LEFT JOIN mh_root ON mh_root.id = mh_child.root_id WHERE cache_file_size > 0 AND mh_child.id != ? ORDER BY cache_file_size_update_date ASC LIMIT 40");
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "warehouse_id");
                            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
                            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_file_size");
                            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_file_size");
                            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                                    "cache_file_size_update_date");
                            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "append_info");
                            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_type_list");
                            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "root_id");
                            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                // mh_root is LEFT JOINed, so a chapter whose root row is missing
                                // gives a NULL warehouse_id, which is read here by getLong without
                                // an isNull check.
                                long warehouseId = statement.getLong(columnIndexOrThrow);
                                Integer typeValue;
                                if (statement.isNull(columnIndexOrThrow1)) {
                                    typeValue = null;
                                } else {
                                    typeValue = (int) statement.getLong(columnIndexOrThrow1);
                                }
                                ChapterFormat chapterFormat;
                                // A NULL type column skips the search and goes straight to the
                                // exception below.
                                if (typeValue != null) {
                                    int intValue = typeValue;
                                    java.util.List<ChapterFormat> entries = ChapterFormat.getEntries();
                                    entries.getClass();
                                    // Finds the child type whose id matches the stored value.
                                    java.util.Iterator<ChapterFormat> wrapper = entries.iterator();
                                    // The loop exits through break, either on the first entry
                                    // whose value matches or with candidate null once the iterator
                                    // runs out. continue only skips entries that do not match. For
                                    // example, a stored 3 with no entry of value 3 leaves
                                    // chapterFormat null, and the row throws.
                                    while (true) {
                                        Object candidate;
                                        if (wrapper.hasNext()) {
                                            candidate = wrapper.next();
                                            if (((ChapterFormat) candidate).value != intValue) {
                                                continue;
                                            }
                                        } else {
                                            candidate = null;
                                        }
                                        chapterFormat = (ChapterFormat) candidate;
                                        break;
                                    }
                                } else {
                                    chapterFormat = null;
                                }
                                if (chapterFormat == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ChildType', but it was NULL.");
                                }
                                String pathText;
                                if (statement.isNull(columnIndexOrThrow2)) {
                                    pathText = null;
                                } else {
                                    pathText = statement.getText(columnIndexOrThrow2);
                                }
                                Uri uri;
                                if (pathText == null) {
                                    uri = null;
                                } else {
                                    uri = Uri.parse(pathText);
                                }
                                if (uri == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                                }
                                // name is read without an isNull check and is treated as NOT NULL.
                                String name = statement.getText(columnIndexOrThrow3);
                                Long webFileSize = statement.isNull(columnIndexOrThrow4) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow4));
                                long cacheFileSize = statement.getLong(columnIndexOrThrow5);
                                long cacheFileSizeUpdateDate = statement.getLong(columnIndexOrThrow6);
                                String appendInfo = statement.isNull(columnIndexOrThrow7) ? null : statement.getText(columnIndexOrThrow7);
                                String imageTypeList = statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8);
                                long rootId = statement.getLong(columnIndexOrThrow9);
                                long id = statement.getLong(columnIndexOrThrow10);
                                // CacheSizeHolder takes the mh_child columns in the same order
                                // used by op 11, so both ops build it the same way.
                                CacheSizeHolder holder = new CacheSizeHolder(chapterFormat, uri, name, webFileSize, cacheFileSize, cacheFileSizeUpdateDate, appendInfo, imageTypeList, rootId, id);
                                list.add(new ChildWithType(warehouseId, holder));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 11:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Lists every mh_child row for root key as CacheSizeHolder objects. It
                        // uses the same type lookup and required path as op 10, but without the
                        // warehouse id or the 40-row limit.
                        SQLiteStatement statement = database.prepare("SELECT * FROM mh_child WHERE root_id = ?");
                        ArrayList list;
                        try {
                            statement.bindLong(1, key);
                            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
                            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_file_size");
                            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_file_size");
                            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                                    "cache_file_size_update_date");
                            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "append_info");
                            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_type_list");
                            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "root_id");
                            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                Integer typeValue;
                                if (statement.isNull(columnIndexOrThrow)) {
                                    typeValue = null;
                                } else {
                                    typeValue = (int) statement.getLong(columnIndexOrThrow);
                                }
                                ChapterFormat chapterFormat;
                                if (typeValue != null) {
                                    int intValue = typeValue;
                                    java.util.List<ChapterFormat> entries = ChapterFormat.getEntries();
                                    entries.getClass();
                                    // Finds the child type whose id matches the stored value.
                                    java.util.Iterator<ChapterFormat> wrapper = entries.iterator();
                                    // This is the same linear search as op 10. The first
                                    // ChapterFormat whose value equals the stored code wins, so if
                                    // two entries shared a value the one earlier in getEntries
                                    // would be chosen.
                                    while (true) {
                                        Object candidate;
                                        if (wrapper.hasNext()) {
                                            candidate = wrapper.next();
                                            if (((ChapterFormat) candidate).value != intValue) {
                                                continue;
                                            }
                                        } else {
                                            candidate = null;
                                        }
                                        chapterFormat = (ChapterFormat) candidate;
                                        break;
                                    }
                                } else {
                                    chapterFormat = null;
                                }
                                if (chapterFormat == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.ChildType', but it was NULL.");
                                }
                                String pathText;
                                if (statement.isNull(columnIndexOrThrow1)) {
                                    pathText = null;
                                } else {
                                    pathText = statement.getText(columnIndexOrThrow1);
                                }
                                Uri uri;
                                if (pathText == null) {
                                    uri = null;
                                } else {
                                    uri = Uri.parse(pathText);
                                }
                                if (uri == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                                }
                                String name = statement.getText(columnIndexOrThrow2);
                                Long webFileSize = statement.isNull(columnIndexOrThrow3) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow3));
                                long cacheFileSize = statement.getLong(columnIndexOrThrow4);
                                long cacheFileSizeUpdateDate = statement.getLong(columnIndexOrThrow5);
                                String appendInfo = statement.isNull(columnIndexOrThrow6) ? null : statement.getText(columnIndexOrThrow6);
                                String imageTypeList = statement.isNull(columnIndexOrThrow7) ? null : statement.getText(columnIndexOrThrow7);
                                long rootId = statement.getLong(columnIndexOrThrow8);
                                long id = statement.getLong(columnIndexOrThrow9);
                                // Unlike op 10, no ordering is requested, so the list follows
                                // SQLite's scan order.
                                list.add(new CacheSizeHolder(chapterFormat, uri, name, webFileSize, cacheFileSize, cacheFileSizeUpdateDate, appendInfo, imageTypeList, rootId, id));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 12:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Sets is_default_h to 1 on the config with id key, but only while its
                        // is_default is 0, and returns the changed-row count. A config with a
                        // non-zero is_default is left as it is, and the count is 0.
                        SQLiteStatement statement = database.prepare("UPDATE mh_view_config SET is_default_h = 1 WHERE id = ? AND is_default = 0");
                        int totalChangedRows;
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(database);
                        } finally {
                            statement.close();
                        }
                        return totalChangedRows;
                    }
                case 13:
                    // Op 13 reads one view config. See queryViewConfig for the missing-row and
                    // NULL-column cases.
                    return queryViewConfig(input);
                case 14:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Reads the mh_root row with id key into a ComicCover, or returns null
                        // when none exists. state and uri are required, while cover, tab_id,
                        // added_tab_date, config_id, h_config_id and summary may be NULL.
                        SQLiteStatement statement = database.prepare("SELECT * FROM mh_root WHERE id = ?");
                        try {
                            statement.bindLong(1, key);
                            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "warehouse_id");
                            int columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uri");
                            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_name");
                            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_offprint");
                            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_date");
                            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tab_id");
                            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_tab_date");
                            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "config_id");
                            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "h_config_id");
                            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary");
                            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            if (statement.step()) {
                                long warehouseId = statement.getLong(columnIndexOrThrow);
                                Integer stateValue;
                                if (statement.isNull(columnIndexOrThrow1)) {
                                    stateValue = null;
                                } else {
                                    stateValue = (int) statement.getLong(columnIndexOrThrow1);
                                }
                                RootState state;
                                if (stateValue == null) {
                                    state = null;
                                } else {
                                    state = WarehouseConverters.toRootState(stateValue);
                                }
                                if (state == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.RootState', but it was NULL.");
                                }
                                String uriText;
                                if (statement.isNull(columnIndexOrThrow2)) {
                                    uriText = null;
                                } else {
                                    uriText = statement.getText(columnIndexOrThrow2);
                                }
                                Uri uri;
                                if (uriText == null) {
                                    uri = null;
                                } else {
                                    uri = Uri.parse(uriText);
                                }
                                if (uri == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                                }
                                String name = statement.getText(columnIndexOrThrow3);
                                String sortName = statement.getText(columnIndexOrThrow4);
                                boolean isOffprint = (int) statement.getLong(columnIndexOrThrow5) != 0;
                                String coverText;
                                if (statement.isNull(columnIndexOrThrow6)) {
                                    coverText = null;
                                } else {
                                    coverText = statement.getText(columnIndexOrThrow6);
                                }
                                MHBaseImageBean cover = coverText == null ? null : Converters.toImageBean(coverText);
                                long updateDate = statement.getLong(columnIndexOrThrow7);
                                Long tabId = statement.isNull(columnIndexOrThrow8) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow8));
                                Long addedTabDate = statement.isNull(columnIndexOrThrow9) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow9));
                                Long configId = statement.isNull(columnIndexOrThrow10) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow10));
                                Long hConfigId = statement.isNull(columnIndexOrThrow11) ? null
                                        : Long.valueOf(statement.getLong(columnIndexOrThrow11));
                                // summary is collected into the shared local s, which starts as
                                // null, so a NULL column passes null to ComicCover.
                                if (!statement.isNull(columnIndexOrThrow12)) {
                                    s = statement.getText(columnIndexOrThrow12);
                                    result = s;
                                }
                                long id = statement.getLong(columnIndexOrThrow13);
                                result = new ComicCover(warehouseId, state, uri, name, sortName, isOffprint, cover, updateDate, tabId, addedTabDate, configId, hConfigId, s, id);
                            }
                        } finally {
                            statement.close();
                        }
                        // result is still null here when step found no row.
                        return result;
                    }
                case 15:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Deletes the root with id key and returns Unit rather than a row count.
                        SQLiteStatement statement = database.prepare("DELETE FROM mh_root WHERE id = ?");
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 16:
                    return queryCachedRootIds(input);
                case 17:
                    return queryRootSummaries(input);
                case 18:
                    // Op 18 binds key as the new update_date value rather than using it as a
                    // filter.
                    return updateRootStates(input);
                case 19:
                    return queryFavorite(input);
                case 20:
                    return queryHistory(input);
                case 21:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Clears all history rows for root key and returns how many were deleted.
                        SQLiteStatement statement = database.prepare("DELETE FROM mh_history WHERE root_id = ?");
                        int totalChangedRows;
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(database);
                        } finally {
                            statement.close();
                        }
                        return totalChangedRows;
                    }
                case 22:
                    return queryTab(input);
                case 23:
                    return queryComicTags(input);
                case 24:
                    return queryWarehouse(input);
                default:
                    {
                        SQLiteConnection database = (SQLiteConnection) input;
                        database.getClass();
                        // Deletes the warehouse with id key and returns the deleted-row count. Any
                        // opCode not listed above reaches this case.
                        SQLiteStatement statement = database.prepare("DELETE FROM mh_warehouse WHERE id = ?");
                        int totalChangedRows;
                        try {
                            statement.bindLong(1, key);
                            statement.step();
                            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(database);
                        } finally {
                            statement.close();
                        }
                        return totalChangedRows;
                    }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally. The throw in front only tells the compiler this path
            // ends, and the original throwable, checked or not, leaves invoke unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Argument order here is key then opCode. With two int literals, for example new
     * RoomQueryTask(3, 7), Java picks this overload because it is the only two-argument one,
     * giving key 3 and opCode 7.
     */
    public RoomQueryTask(long key, int opCode) {
        this.opCode = opCode;
        this.key = key;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site. The throwable is therefore thrown as itself, with no wrapping and no runtime type
        // check.
        throw (T) thrown;
    }
}
