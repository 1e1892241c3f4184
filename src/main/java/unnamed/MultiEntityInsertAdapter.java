/*
 * Binds entity objects to Room insert statements for ten tables, with one int kind choosing both
 * the SQL text and the binding branch. Room's EntityInsertAdapter takes the statement text from
 * createQuery and then calls bind for each entity, so for any kind the two switches must agree:
 * bind fills placeholders 1 to N in exactly the column order listed in that kind's query. Nullable
 * fields, enum-like types, URIs, image beans and decimals are turned into SQLite integers, text or
 * NULL before binding. Kinds 0 to 8 have their own branch, and every other value, negative ones
 * included, is handled as the mh_warehouse case.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;

import android.net.Uri;

import androidx.room.EntityInsertAdapter;

import com.zenrevo.mhview.databean.room.config.MHConfigBean;

public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Fixed at construction and read by both createQuery and bind, so one adapter instance only
     * ever writes one table; for example kind 4 always yields the mh_favorite query and the
     * FavoriteBean branch.
     */
    public final int kind;

    public MultiEntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each case returns one constant string; kinds 1, 3, 4 and 5 use OR REPLACE, so a row that
        // clashes on a unique key is replaced, while the others use OR ABORT, so a clash fails the
        // statement with a constraint error.
        switch (this.kind) {
            case 0:
                // The last placeholder is wrapped in nullif(?, 0), so an entity whose id is 0
                // inserts NULL in the id column instead of 0; in SQLite a NULL written to an
                // INTEGER PRIMARY KEY column gets a newly chosen rowid.
                return "INSERT OR ABORT INTO `mh_bookmarks` (`image`,`root_id`,`child_id`,`page`,`start_loc`,`append_info`,`note`,`date`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                // Ten placeholders, the tenth being the id; bind case 1 must fill indexes 1 to 10
                // in this order.
                return "INSERT OR REPLACE INTO `mh_child` (`type`,`path`,`name`,`web_file_size`,`cache_file_size`,`cache_file_size_update_date`,`append_info`,`image_type_list`,`root_id`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                // 44 plain placeholders plus the id, 45 in all; any column added here needs a
                // matching bind call at the same position in case 2, or every later value shifts
                // by one.
                return "INSERT OR ABORT INTO `mh_view_config` (`name`,`is_default`,`is_default_h`,`scrolling_type`,`split_type`,`flip_sensitivity`,`is_double_scale`,`double_tap_h_scale_type`,`double_tap_v_scale_type`,`double_tap_scale_factor`,`is_long_press_scale`,`long_press_scale_type`,`long_press_scale_factor`,`long_press_scale_scroll_factor`,`is_page_show`,`is_ever_bright`,`begin_pre_load`,`end_pre_load`,`max_fling`,`is_trim_image`,`trim_type`,`trim_factor`,`is_trim_no_h`,`is_trim_safe`,`is_volume_key_flip`,`is_other_device_flip`,`click_flip_type`,`is_click_flip_switch`,`is_start_read_show_click_flip_tip`,`auto_flip_length_type`,`is_flip_animation`,`is_real_size`,`device_orientations_type`,`image_horizontal_margin`,`read_background_type`,`is_fast_epub`,`is_image_argb_color`,`pdf_load_size_offset`,`flip_animation_time_offset`,`image_read_scale_type`,`double_page_show_type`,`double_page_read_type`,`skip_empty_page`,`is_file_child_load_all_image`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR REPLACE INTO `mh_root` (`warehouse_id`,`state`,`uri`,`name`,`sort_name`,`is_offprint`,`cover`,`update_date`,`tab_id`,`added_tab_date`,`config_id`,`h_config_id`,`summary`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                // No id column and no nullif: only root_id and date are written, and OR REPLACE
                // makes a repeat insert overwrite the row it clashes with rather than fail.
                return "INSERT OR REPLACE INTO `mh_favorite` (`root_id`,`date`) VALUES (?,?)";
            case 5:
                // Like mh_favorite, there is no id column here, so bind case 5 fills exactly six
                // placeholders.
                return "INSERT OR REPLACE INTO `mh_history` (`root_id`,`child_id`,`page`,`start_loc`,`date`,`append_info`) VALUES (?,?,?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `mh_tab` (`name`,`hide_type`,`hide_password`,`is_quick_hide`,`sort_type`,`show_type`,`is_show_card_background`,`is_only_show_cover`,`comic_name_size`,`is_name_double_line`,`list_h_padding`,`list_v_padding`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 7:
                return "INSERT OR ABORT INTO `mh_tag` (`name`,`id`) VALUES (?,nullif(?, 0))";
            case 8:
                return "INSERT OR ABORT INTO `mh_tag_link` (`tag_id`,`comic_id`,`sort_id`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                // Reached for any kind outside 0 to 8, so an unexpected kind silently targets
                // mh_warehouse rather than raising an error.
                return "INSERT OR ABORT INTO `mh_warehouse` (`type`,`path`,`name`,`coverName`,`to_tab_id`,`user_name`,`password`,`is_open`,`scan_date`,`create_version`,`thread_count`,`is_stream_read`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // The entity is cast at the top of each branch, so passing an object of the wrong class
        // throws ClassCastException before anything is bound.
        switch (this.kind) {
            case 0: {
                Attachment bookmark = (Attachment) entity;
                MHBaseImageBean image = bookmark.image;
                // The image bean is stored as its toString text; a null bean goes to the NULL
                // branch rather than calling toString on null.
                String imageText = image != null ? image.toString() : null;
                if (imageText == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, imageText);
                }
                // Primitive fields need no null check and go straight to bindLong; Java widens int
                // values to long here.
                statement.bindLong(2, bookmark.rootId);
                statement.bindLong(3, bookmark.childId);
                statement.bindLong(4, bookmark.page);
                statement.bindLong(5, bookmark.startLoc);
                String appendInfo = bookmark.appendInfo;
                if (appendInfo == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, appendInfo);
                }
                String note = bookmark.note;
                if (note == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, note);
                }
                statement.bindLong(8, bookmark.date);
                // Fills the nullif(?, 0) slot, so a bookmark with id 0, for example a new one, is
                // inserted with a NULL id.
                statement.bindLong(9, bookmark.id);
                break;
            }
            case 1: {
                CacheSizeHolder child = (CacheSizeHolder) entity;
                ChapterFormat type = child.type;
                // The enum-like type is stored as its boxed value field; a null type and a type
                // whose value is null both end up as NULL in column 1.
                Integer typeValue = type != null ? type.value : null;
                if (typeValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, typeValue.intValue());
                }
                Uri path = child.path;
                // The Uri is stored as its string form, and a null Uri becomes NULL.
                String pathText = path != null ? path.toString() : null;
                if (pathText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, pathText);
                }
                // The name has no null branch and is handed to bindText as is.
                statement.bindText(3, child.name);
                // Boxed Long fields are checked before binding because passing null to bindLong's
                // long parameter would auto-unbox and throw NullPointerException.
                Long webFileSize = child.webFileSize;
                if (webFileSize == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, webFileSize);
                }
                statement.bindLong(5, child.cacheFileSize);
                statement.bindLong(6, child.cacheFileSizeUpdateDate);
                String appendInfo = child.appendInfo;
                if (appendInfo == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, appendInfo);
                }
                String imageTypeList = child.imageTypeList;
                if (imageTypeList == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, imageTypeList);
                }
                statement.bindLong(9, child.rootId);
                // Position 10 is the nullif slot, so id 0 becomes NULL.
                statement.bindLong(10, child.id);
                break;
            }
            case 2: {
                MHConfigBean config = (MHConfigBean) entity;
                statement.bindText(1, config.name);
                // Booleans are stored as integers: true binds 1 and false binds 0, so isDefault
                // true writes 1 to is_default.
                statement.bindLong(2, config.isDefault ? 1L : 0L);
                statement.bindLong(3, config.isDefaultH ? 1L : 0L);
                ScrollType scrollingType = config.scrollingType;
                Integer scrollingTypeValue = scrollingType != null ? scrollingType.value : null;
                if (scrollingTypeValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, scrollingTypeValue.intValue());
                }
                SplitType splitType = config.splitType;
                Integer splitTypeValue = splitType != null ? splitType.value : null;
                if (splitTypeValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, splitTypeValue.intValue());
                }
                // Decimal settings are stored as text produced by
                // DecimalAndEnumConverter.fromBigDecimal, and a null result from it becomes NULL.
                String flipSensitivity = DecimalAndEnumConverter.fromBigDecimal(config.flipSensitivity);
                if (flipSensitivity == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, flipSensitivity);
                }
                statement.bindLong(7, config.isDoubleScale ? 1L : 0L);
                // Scale types go through LayoutConverters.fromScaleType into a boxed Integer; the
                // same null check guards columns 8, 9 and 12.
                Integer doubleTapHScaleType = LayoutConverters.fromScaleType(config.doubleTapHScaleType);
                if (doubleTapHScaleType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, doubleTapHScaleType.intValue());
                }
                Integer doubleTapVScaleType = LayoutConverters.fromScaleType(config.doubleTapVScaleType);
                if (doubleTapVScaleType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, doubleTapVScaleType.intValue());
                }
                String doubleTapScaleFactor = DecimalAndEnumConverter.fromBigDecimal(config.doubleTapScaleFactor);
                if (doubleTapScaleFactor == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, doubleTapScaleFactor);
                }
                statement.bindLong(11, config.isLongPressScale ? 1L : 0L);
                Integer longPressScaleType = LayoutConverters.fromScaleType(config.longPressScaleType);
                if (longPressScaleType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, longPressScaleType.intValue());
                }
                String longPressScaleFactor = DecimalAndEnumConverter.fromBigDecimal(config.longPressScaleFactor);
                if (longPressScaleFactor == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, longPressScaleFactor);
                }
                // Unlike the other factor fields, this one has no converter and no null branch and
                // is bound directly as a long.
                statement.bindLong(14, config.longPressScaleScrollFactor);
                statement.bindLong(15, config.isPageShow ? 1L : 0L);
                statement.bindLong(16, config.isEverBright ? 1L : 0L);
                String beginPreLoad = DecimalAndEnumConverter.fromBigDecimal(config.beginPreLoad);
                if (beginPreLoad == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, beginPreLoad);
                }
                String endPreLoad = DecimalAndEnumConverter.fromBigDecimal(config.endPreLoad);
                if (endPreLoad == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, endPreLoad);
                }
                String maxFling = DecimalAndEnumConverter.fromBigDecimal(config.maxFling);
                if (maxFling == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, maxFling);
                }
                statement.bindLong(20, config.isTrimImage ? 1L : 0L);
                TrimType trimType = config.trimType;
                // trimType follows the same value-field pattern as scrollingType, so a null enum
                // or null value writes NULL to column 21.
                Integer trimTypeValue = trimType != null ? trimType.value : null;
                if (trimTypeValue == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, trimTypeValue.intValue());
                }
                String trimFactor = DecimalAndEnumConverter.fromBigDecimal(config.trimFactor);
                if (trimFactor == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, trimFactor);
                }
                statement.bindLong(23, config.isTrimNoH ? 1L : 0L);
                statement.bindLong(24, config.isTrimSafe ? 1L : 0L);
                statement.bindLong(25, config.isVolumeKeyFlip ? 1L : 0L);
                statement.bindLong(26, config.isOtherDeviceFlip ? 1L : 0L);
                ClickFlipType clickFlipType = config.clickFlipType;
                Integer clickFlipTypeValue = clickFlipType != null ? clickFlipType.value : null;
                if (clickFlipTypeValue == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, clickFlipTypeValue.intValue());
                }
                statement.bindLong(28, config.isClickFlipSwitch ? 1L : 0L);
                statement.bindLong(29, config.isStartReadShowClickFlipTip ? 1L : 0L);
                AutoFlipLengthType autoFlipLengthType = config.autoFlipLengthType;
                Integer autoFlipLengthTypeValue = autoFlipLengthType != null ? autoFlipLengthType.value : null;
                if (autoFlipLengthTypeValue == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, autoFlipLengthTypeValue.intValue());
                }
                statement.bindLong(31, config.isFlipAnimation ? 1L : 0L);
                statement.bindLong(32, config.isRealSize ? 1L : 0L);
                DeviceOrientationsType deviceOrientationsType = config.deviceOrientationsType;
                Integer deviceOrientationsTypeValue = deviceOrientationsType != null ? deviceOrientationsType.value : null;
                if (deviceOrientationsTypeValue == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, deviceOrientationsTypeValue.intValue());
                }
                // The margin, the two offsets at 38 and 39, and skipEmptyPage at 43 are numeric
                // fields bound directly, not booleans turned into 1 or 0.
                statement.bindLong(34, config.imageHorizontalMargin);
                ReadBackgroundType readBackgroundType = config.readBackgroundType;
                Integer readBackgroundTypeValue = readBackgroundType != null ? readBackgroundType.value : null;
                if (readBackgroundTypeValue == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, readBackgroundTypeValue.intValue());
                }
                statement.bindLong(36, config.isFastEpub ? 1L : 0L);
                statement.bindLong(37, config.isImageARGBColor ? 1L : 0L);
                statement.bindLong(38, config.pdfLoadSizeOffset);
                statement.bindLong(39, config.flipAnimationTimeOffset);
                ImageReadScaleType imageReadScaleType = config.imageReadScaleType;
                Integer imageReadScaleTypeValue = imageReadScaleType != null ? imageReadScaleType.value : null;
                if (imageReadScaleTypeValue == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, imageReadScaleTypeValue.intValue());
                }
                DoublePageShowType doublePageShowType = config.doublePageShowType;
                Integer doublePageShowTypeValue = doublePageShowType != null ? doublePageShowType.value : null;
                if (doublePageShowTypeValue == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, doublePageShowTypeValue.intValue());
                }
                DoublePageReadType doublePageReadType = config.doublePageReadType;
                Integer doublePageReadTypeValue = doublePageReadType != null ? doublePageReadType.value : null;
                if (doublePageReadTypeValue == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, doublePageReadTypeValue.intValue());
                }
                statement.bindLong(43, config.skipEmptyPage);
                statement.bindLong(44, config.isFileChildLoadAllImage ? 1L : 0L);
                // configId fills the 45th placeholder, the id column behind nullif, so a config
                // with configId 0 is inserted with a NULL id.
                statement.bindLong(45, config.configId);
                break;
            }
            case 3: {
                ComicCover root = (ComicCover) entity;
                statement.bindLong(1, root.warehouseId);
                // The root state is converted by WarehouseConverters.fromRootState into a boxed
                // Integer, and a null result is stored as NULL.
                Integer state = WarehouseConverters.fromRootState(root.state);
                if (state == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, state.intValue());
                }
                Uri uri = root.uri;
                String uriText = uri != null ? uri.toString() : null;
                if (uriText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, uriText);
                }
                statement.bindText(4, root.name);
                // Like name, sortName is bound without a null branch.
                statement.bindText(5, root.sortName);
                statement.bindLong(6, root.isOffprint ? 1L : 0L);
                MHBaseImageBean cover = root.cover;
                // The cover bean is stored as its toString text in the same way as the bookmark
                // image.
                String coverText = cover != null ? cover.toString() : null;
                if (coverText == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, coverText);
                }
                statement.bindLong(8, root.updateDate);
                // tabId, addedTabDate, configId and hConfigId are nullable Longs, each checked
                // before binding so that a missing value writes NULL instead of unboxing null.
                Long tabId = root.tabId;
                if (tabId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, tabId);
                }
                Long addedTabDate = root.addedTabDate;
                if (addedTabDate == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, addedTabDate);
                }
                Long configId = root.configId;
                if (configId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, configId);
                }
                Long hConfigId = root.hConfigId;
                if (hConfigId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, hConfigId);
                }
                String summary = root.summary;
                if (summary == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, summary);
                }
                // Position 14 is the nullif slot for this root's id.
                statement.bindLong(14, root.id);
                break;
            }
            case 4: {
                // Only two values are bound, matching the two placeholders in the mh_favorite
                // query.
                FavoriteBean favorite = (FavoriteBean) entity;
                statement.bindLong(1, favorite.rootId);
                statement.bindLong(2, favorite.date);
                break;
            }
            case 5: {
                // Six values, none of them an id, matching the mh_history column list.
                ChapterFilter history = (ChapterFilter) entity;
                statement.bindLong(1, history.rootId);
                statement.bindLong(2, history.childId);
                statement.bindLong(3, history.page);
                statement.bindLong(4, history.startLoc);
                statement.bindLong(5, history.date);
                String appendInfo = history.appendInfo;
                if (appendInfo == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, appendInfo);
                }
                break;
            }
            case 6: {
                WarehouseItem tab = (WarehouseItem) entity;
                statement.bindText(1, tab.name);
                TabHideType hideType = tab.hideType;
                Integer hideTypeValue = hideType != null ? hideType.value : null;
                if (hideTypeValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, hideTypeValue.intValue());
                }
                // The hide password is written as given, and a null becomes NULL.
                String hidePassword = tab.hidePassword;
                if (hidePassword == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, hidePassword);
                }
                statement.bindLong(4, tab.isQuickHide ? 1L : 0L);
                ComicListSortType sortType = tab.sortType;
                Integer sortTypeValue = sortType != null ? sortType.value : null;
                if (sortTypeValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, sortTypeValue.intValue());
                }
                ComicListShowType showType = tab.showType;
                Integer showTypeValue = showType != null ? showType.value : null;
                if (showTypeValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, showTypeValue.intValue());
                }
                statement.bindLong(7, tab.isShowCardBackground ? 1L : 0L);
                statement.bindLong(8, tab.isOnlyShowCover ? 1L : 0L);
                // Size settings are converted by EnumConverters.fromSizeType into a boxed Integer,
                // and the same null branch is used for columns 9, 11 and 12.
                Integer comicNameSize = EnumConverters.fromSizeType(tab.comicNameSize);
                if (comicNameSize == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, comicNameSize.intValue());
                }
                statement.bindLong(10, tab.isNameDoubleLine ? 1L : 0L);
                Integer listHPadding = EnumConverters.fromSizeType(tab.listHPadding);
                if (listHPadding == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, listHPadding.intValue());
                }
                Integer listVPadding = EnumConverters.fromSizeType(tab.listVPadding);
                if (listVPadding == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, listVPadding.intValue());
                }
                // Position 13 is the nullif slot for the tab's id.
                statement.bindLong(13, tab.id);
                break;
            }
            case 7: {
                MHTag tag = (MHTag) entity;
                statement.bindText(1, tag.name);
                // The tag id goes into the nullif slot, so id 0 lets the database choose the id.
                statement.bindLong(2, tag.id);
                break;
            }
            case 8: {
                TagLinkEntity tagLink = (TagLinkEntity) entity;
                statement.bindLong(1, tagLink.tagId);
                statement.bindLong(2, tagLink.comicId);
                statement.bindLong(3, tagLink.sortId);
                // The link id is in the fourth, nullif-wrapped, slot, after tag_id, comic_id and
                // sort_id.
                statement.bindLong(4, tagLink.id);
                break;
            }
            default: {
                // Handles every kind not matched above, so the entity must be a WarehouseEntity or
                // the cast throws.
                WarehouseEntity warehouse = (WarehouseEntity) entity;
                WarehouseType type = warehouse.type;
                Integer typeValue = type != null ? type.value : null;
                if (typeValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, typeValue.intValue());
                }
                Uri path = warehouse.path;
                String pathText = path != null ? path.toString() : null;
                if (pathText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, pathText);
                }
                statement.bindText(3, warehouse.name);
                String coverName = warehouse.coverName;
                if (coverName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, coverName);
                }
                // toTabId is a nullable Long and gets the same null check as the other boxed
                // fields.
                Long toTabId = warehouse.toTabId;
                if (toTabId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, toTabId);
                }
                String userName = warehouse.userName;
                if (userName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, userName);
                }
                String password = warehouse.password;
                if (password == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, password);
                }
                // isOpen and isStreamRead are stored as 1 or 0, while scanDate, createVersion and
                // threadCount are bound as plain numbers.
                statement.bindLong(8, warehouse.isOpen ? 1L : 0L);
                statement.bindLong(9, warehouse.scanDate);
                statement.bindLong(10, warehouse.createVersion);
                statement.bindLong(11, warehouse.threadCount);
                statement.bindLong(12, warehouse.isStreamRead ? 1L : 0L);
                // Position 13 is the nullif slot for the warehouse id.
                statement.bindLong(13, warehouse.id);
            }
        }
    }

    /**
     * Sets kind exactly as the one-argument constructor does; the second argument is never stored.
     */
    public MultiEntityInsertAdapter(int kind, Object unused) {
        this.kind = kind;
    }
}
