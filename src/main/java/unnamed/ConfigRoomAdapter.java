/*
 * Room adapter that serves three statements, picked by the type field. Type 0 deletes an mh_child
 * row by id, type 1 updates every column of an mh_view_config row from an MHConfigBean, and any
 * other type deletes an mh_favorite row by root_id. Room calls createQuery for the SQL and bind
 * for each entity, and both switch on the same type. So the placeholder numbers bound in bind must
 * match the order of the question marks in the matching query. The type is final, so one instance
 * always serves one statement.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;

import com.zenrevo.mhview.databean.room.config.MHConfigBean;

public final class ConfigRoomAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Selects the statement: 0 for child deletion, 1 for the config update, and anything else for
     * favorite deletion.
     */
    public final int type;

    /**
     * Always builds the config-update adapter; the DAO argument is neither stored nor used.
     */
    public ConfigRoomAdapter(ConfigDao_Impl configDao) {
        super();
        this.type = 1;
    }

    /**
     * Builds an adapter for any type; values other than 0 and 1 fall through to favorite deletion
     * in both bind and createQuery.
     */
    public ConfigRoomAdapter(int n) {
        super();
        this.type = n;
    }

    /**
     * Binds one entity to the statement from createQuery. The object must be the class its type
     * expects (FavoriteBean, MHConfigBean or CacheSizeHolder), or the cast throws
     * ClassCastException.
     */
    @Override
    public final void bind(SQLiteStatement sQLiteStatement2, Object object) {
        switch (this.type) {
            // Any type other than 0 or 1 binds the favorite's rootId to the single root_id
            // placeholder.
            default: {
                object = (FavoriteBean)object;
                sQLiteStatement2.bindLong(1, ((FavoriteBean)object).rootId);
                break;
            }
            // The config update binds 46 placeholders: 1 to 44 in the order of the SET list, then
            // the id twice.
            case 1: {
                Object object2;
                Object object3;
                object = (MHConfigBean)object;
                // The id is read once here and bound last, to both the SET id and the WHERE id.
                long l2 = ((MHConfigBean)object).configId;
                // Booleans below are stored as 1 or 0 because SQLite has no boolean type; for
                // example, isDefault set to true binds 1 at placeholder 2.
                sQLiteStatement2.bindText(1, ((MHConfigBean)object).name);
                sQLiteStatement2.bindLong(2, ((MHConfigBean)object).isDefault ? 1L : 0L);
                sQLiteStatement2.bindLong(3, ((MHConfigBean)object).isDefaultH ? 1L : 0L);
                // Each nullable enum is turned into its integer value, and a null enum binds SQL
                // NULL instead of a number; a null scrollingType leaves column 4 NULL.
                object2 = ((MHConfigBean)object).scrollingType;
                if (object2 != null) {
                    object2 = ((ScrollType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                // This single null test covers both a null enum and a null value field inside it.
                if (object2 == null) {
                    sQLiteStatement2.bindNull(4);
                } else {
                    sQLiteStatement2.bindLong(4, (Integer)object2);
                }
                if ((object2 = ((MHConfigBean)object).splitType) != null) {
                    object2 = ((SplitType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(5);
                } else {
                    sQLiteStatement2.bindLong(5, (Integer)object2);
                }
                // BigDecimal settings are stored as text through DecimalAndEnumConverter; a null
                // result binds NULL in column 6.
                if ((object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).flipSensitivity)) == null) {
                    sQLiteStatement2.bindNull(6);
                } else {
                    sQLiteStatement2.bindText(6, (String)object2);
                }
                sQLiteStatement2.bindLong(7, ((MHConfigBean)object).isDoubleScale ? 1L : 0L);
                // Scale types go through LayoutConverters.fromScaleType to a nullable Integer, and
                // null binds NULL in column 8.
                object2 = LayoutConverters.fromScaleType(((MHConfigBean)object).doubleTapHScaleType);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(8);
                } else {
                    sQLiteStatement2.bindLong(8, (Integer)object2);
                }
                // The vertical scale type uses the same conversion as the horizontal one and fills
                // column 9.
                object2 = LayoutConverters.fromScaleType(((MHConfigBean)((Object)object)).doubleTapVScaleType);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(9);
                } else {
                    sQLiteStatement2.bindLong(9, (Integer)object2);
                }
                if ((object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).doubleTapScaleFactor)) == null) {
                    sQLiteStatement2.bindNull(10);
                } else {
                    sQLiteStatement2.bindText(10, (String)object2);
                }
                sQLiteStatement2.bindLong(11, ((MHConfigBean)object).isLongPressScale ? 1L : 0L);
                object2 = LayoutConverters.fromScaleType(((MHConfigBean)object).longPressScaleType);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(12);
                } else {
                    sQLiteStatement2.bindLong(12, (Integer)object2);
                }
                if ((object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).longPressScaleFactor)) == null) {
                    sQLiteStatement2.bindNull(13);
                } else {
                    sQLiteStatement2.bindText(13, (String)object2);
                }
                // Plain int settings are widened to long and bound directly, with no null case.
                sQLiteStatement2.bindLong(14, ((MHConfigBean)object).longPressScaleScrollFactor);
                sQLiteStatement2.bindLong(15, ((MHConfigBean)object).isPageShow ? 1L : 0L);
                sQLiteStatement2.bindLong(16, ((MHConfigBean)object).isEverBright ? 1L : 0L);
                // The preload bounds and maxFling (placeholders 17 to 19) are decimals stored as
                // text, each NULL when the converter returns null.
                object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).beginPreLoad);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(17);
                } else {
                    sQLiteStatement2.bindText(17, (String)object2);
                }
                object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).endPreLoad);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(18);
                } else {
                    sQLiteStatement2.bindText(18, (String)object2);
                }
                object2 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).maxFling);
                if (object2 == null) {
                    sQLiteStatement2.bindNull(19);
                } else {
                    sQLiteStatement2.bindText(19, (String)object2);
                }
                sQLiteStatement2.bindLong(20, ((MHConfigBean)object).isTrimImage ? 1L : 0L);
                object2 = ((MHConfigBean)object).trimType;
                if (object2 != null) {
                    object2 = ((TrimType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(21);
                } else {
                    sQLiteStatement2.bindLong(21, (Integer)object2);
                }
                // trimFactor is stored as text like the other decimal settings and bound to
                // placeholder 22.
                object3 = DecimalAndEnumConverter.fromBigDecimal(((MHConfigBean)object).trimFactor);
                if (object3 == null) {
                    sQLiteStatement2.bindNull(22);
                } else {
                    sQLiteStatement2.bindText(22, (String)object3);
                }
                sQLiteStatement2.bindLong(23, ((MHConfigBean)object).isTrimNoH ? 1L : 0L);
                sQLiteStatement2.bindLong(24, ((MHConfigBean)object).isTrimSafe ? 1L : 0L);
                sQLiteStatement2.bindLong(25, ((MHConfigBean)object).isVolumeKeyFlip ? 1L : 0L);
                sQLiteStatement2.bindLong(26, ((MHConfigBean)object).isOtherDeviceFlip ? 1L : 0L);
                // clickFlipType goes to 27 and, like the other enums, binds NULL when absent.
                object2 = ((MHConfigBean)object).clickFlipType;
                if (object2 != null) {
                    object2 = ((ClickFlipType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(27);
                } else {
                    sQLiteStatement2.bindLong(27, (Integer)object2);
                }
                sQLiteStatement2.bindLong(28, ((MHConfigBean)object).isClickFlipSwitch ? 1L : 0L);
                sQLiteStatement2.bindLong(29, ((MHConfigBean)object).isStartReadShowClickFlipTip ? 1L : 0L);
                object2 = ((MHConfigBean)object).autoFlipLengthType;
                if (object2 != null) {
                    object2 = ((AutoFlipLengthType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(30);
                } else {
                    sQLiteStatement2.bindLong(30, (Integer)object2);
                }
                sQLiteStatement2.bindLong(31, ((MHConfigBean)object).isFlipAnimation ? 1L : 0L);
                sQLiteStatement2.bindLong(32, ((MHConfigBean)object).isRealSize ? 1L : 0L);
                object2 = ((MHConfigBean)object).deviceOrientationsType;
                if (object2 != null) {
                    object2 = ((DeviceOrientationsType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(33);
                } else {
                    sQLiteStatement2.bindLong(33, (Integer)object2);
                }
                // imageHorizontalMargin is a plain number bound to 34; only enum, scale-type and
                // decimal columns can be NULL.
                sQLiteStatement2.bindLong(34, ((MHConfigBean)object).imageHorizontalMargin);
                object2 = ((MHConfigBean)object).readBackgroundType;
                if (object2 != null) {
                    object2 = ((ReadBackgroundType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(35);
                } else {
                    sQLiteStatement2.bindLong(35, (Integer)object2);
                }
                sQLiteStatement2.bindLong(36, ((MHConfigBean)object).isFastEpub ? 1L : 0L);
                sQLiteStatement2.bindLong(37, ((MHConfigBean)object).isImageARGBColor ? 1L : 0L);
                // pdfLoadSizeOffset and flipAnimationTimeOffset (38 and 39) are numbers bound as
                // they are.
                sQLiteStatement2.bindLong(38, ((MHConfigBean)object).pdfLoadSizeOffset);
                sQLiteStatement2.bindLong(39, ((MHConfigBean)object).flipAnimationTimeOffset);
                object2 = ((MHConfigBean)object).imageReadScaleType;
                if (object2 != null) {
                    object2 = ((ImageReadScaleType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(40);
                } else {
                    sQLiteStatement2.bindLong(40, (Integer)object2);
                }
                object2 = ((MHConfigBean)object).doublePageShowType;
                if (object2 != null) {
                    object2 = ((DoublePageShowType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(41);
                } else {
                    sQLiteStatement2.bindLong(41, (Integer)object2);
                }
                object2 = ((MHConfigBean)object).doublePageReadType;
                if (object2 != null) {
                    object2 = ((DoublePageReadType)((Object)object2)).value;
                } else {
                    object2 = null;
                }
                if (object2 == null) {
                    sQLiteStatement2.bindNull(42);
                } else {
                    sQLiteStatement2.bindLong(42, (Integer)object2);
                }
                // skipEmptyPage is bound as its own number, not as a 1/0 flag like its neighbours.
                sQLiteStatement2.bindLong(43, ((MHConfigBean)object).skipEmptyPage);
                sQLiteStatement2.bindLong(44, ((MHConfigBean)object).isFileChildLoadAllImage ? 1L : 0L);
                // The same configId fills the SET id (45) and the WHERE id (46), so the row keeps
                // its key and only the row with that id changes.
                sQLiteStatement2.bindLong(45, l2);
                sQLiteStatement2.bindLong(46, l2);
                break;
            }
            // Child deletion binds the holder's id to the only placeholder; as the last case it
            // needs no break.
            case 0: {
                object = (CacheSizeHolder)object;
                sQLiteStatement2.bindLong(1, ((CacheSizeHolder)object).id);
            }
        }
    }

    /**
     * Returns the SQL for the type; its placeholder count must match what bind fills: one for each
     * delete and 46 for the update.
     */
    @Override
    public final String createQuery() {
        int n = this.type;
        if (n != 0) {
            if (n != 1) {
                // Favorite deletion, used for every type other than 0 and 1.
                return "DELETE FROM `mh_favorite` WHERE `root_id` = ?";
            }
            // With UPDATE OR ABORT, a constraint conflict aborts this statement and undoes its
            // changes. The column order here fixes the placeholder numbers used in bind.
            return "UPDATE OR ABORT `mh_view_config` SET `name` = ?,`is_default` = ?,`is_default_h` = ?,`scrolling_type` = ?,`split_type` = ?,`flip_sensitivity` = ?,`is_double_scale` = ?,`double_tap_h_scale_type` = ?,`double_tap_v_scale_type` = ?,`double_tap_scale_factor` = ?,`is_long_press_scale` = ?,`long_press_scale_type` = ?,`long_press_scale_factor` = ?,`long_press_scale_scroll_factor` = ?,`is_page_show` = ?,`is_ever_bright` = ?,`begin_pre_load` = ?,`end_pre_load` = ?,`max_fling` = ?,`is_trim_image` = ?,`trim_type` = ?,`trim_factor` = ?,`is_trim_no_h` = ?,`is_trim_safe` = ?,`is_volume_key_flip` = ?,`is_other_device_flip` = ?,`click_flip_type` = ?,`is_click_flip_switch` = ?,`is_start_read_show_click_flip_tip` = ?,`auto_flip_length_type` = ?,`is_flip_animation` = ?,`is_real_size` = ?,`device_orientations_type` = ?,`image_horizontal_margin` = ?,`read_background_type` = ?,`is_fast_epub` = ?,`is_image_argb_color` = ?,`pdf_load_size_offset` = ?,`flip_animation_time_offset` = ?,`image_read_scale_type` = ?,`double_page_show_type` = ?,`double_page_read_type` = ?,`skip_empty_page` = ?,`is_file_child_load_all_image` = ?,`id` = ? WHERE `id` = ?";
        }
        // Type 0 deletes one child row by id.
        return "DELETE FROM `mh_child` WHERE `id` = ?";
    }
}
