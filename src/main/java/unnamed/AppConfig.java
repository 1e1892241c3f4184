/*
 * Holds the app's settings as static preference objects and exposes them through getter and setter
 * pairs called on the shared instance. Each pair passes its receiver and a fixed entry of
 * delegatedProperties to a BooleanPref or IntPref keyed by the "app_config" id and a key string.
 * The default tab id bypasses those objects and reads and writes MMKV directly. The tab holders
 * carry each tab's starting sort order and display type.
 */
package unnamed;

import com.zenrevo.mhview.databean.config.MHTabConfigBean;
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppConfig {
	/**
	 * The accessors below use entries 0 to 6, so this array's order must stay matched to their
	 * indices: 0 initMMKV, 1 haptic feedback, 2 night mode, 3 theme color, 4 skip comic detail, 5
	 * its util UI flag, 6 sync date mode.
	 */
	public static final KProperty[] delegatedProperties;
	public static final BooleanPref hapticFeedbackConfig;
	public static final BooleanPref skipComicDetailConfig;
	public static final BooleanPref skipComicDetailUtilUiConfig;
	public static final IntPref nightModeConfig;
	public static final IntPref themeColorConfig;
	public static final AppConfig INSTANCE = new AppConfig();
	/**
	 * Starts false and is paired with delegatedProperties[0] in isInitMMKV and setInitMMKV.
	 */
	public static final BooleanPref initMmkvConfig = new BooleanPref("app_config", "is_init_mmkv", false);
	/**
	 * Here the int argument (0) comes first, then the id and key, whereas BooleanPref takes its
	 * boolean last.
	 */
	public static final IntPref syncDateModeConfig = new IntPref(0, "app_config", "sync_date_mode");
	/**
	 * A bare id and key pair with no default or delegate, used only by getDefaultTabId and
	 * setDefaultTabId.
	 */
	public static final MMKVKey defaultTabIdConfig = new MMKVKey("app_config", "default_tab_id");
	/**
	 * The update and history tabs both start with UPDATE_DOWN but differ in layout, a large grid
	 * here and a list for history.
	 */
	public static final TabConfigHolder updateTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.UPDATE_DOWN, new MHTabShowTypeBean(ComicListShowType.GRID_LARGE)));
	public static final TabConfigHolder favoriteTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.ADD_FAVORITE_DOWN, new MHTabShowTypeBean(ComicListShowType.GRID_LARGE)));
	public static final TabConfigHolder historyTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.UPDATE_DOWN, new MHTabShowTypeBean(ComicListShowType.LIST)));
	public static final TabConfigHolder bookmarksTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.ADD_BOOKMARKS_DOWN, new MHTabShowTypeBean(ComicListShowType.GRID_LARGE)));
	/**
	 * Built from a show-type bean alone, with no sort type, unlike the four tab holders above.
	 */
	public static final TabConfigHolder searchComicListShowTypeConfig = new TabConfigHolder(new MHTabShowTypeBean(ComicListShowType.GRID_LARGE));

	static {
		// Property metadata handed to the preference delegates
		delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AppConfig.class, "isInitMMKV", "isInitMMKV()Z", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "isHapticFeedback", "isHapticFeedback()Z", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "nightMode", "getNightMode()I", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "themeColor", "getThemeColor()I", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "isSkipComicDetail", "isSkipComicDetail()Z", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "isSkipComicDetailShowUtilUi", "isSkipComicDetailShowUtilUi()Z", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "syncDateMode", "getSyncDateMode()I", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "defaultTabId", "getDefaultTabId()J", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "tabAllConfigBean", "getTabAllConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "tabFavoriteConfigBean", "getTabFavoriteConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "tabHistoryConfigBean", "getTabHistoryConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "tabBookmarksConfigBean", "getTabBookmarksConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;", 0)),
				Reflection.property1(new PropertyReference1Impl(AppConfig.class, "searchComicListShowType", "getSearchComicListShowType()Lcom/zenrevo/mhview/databean/other/MHTabShowTypeBean;", 0))};
		// Haptic feedback starts on, while both skip flags in this block start off.
		hapticFeedbackConfig = new BooleanPref("app_config", "is_haptic_feedback", true);
		// Night mode starts at -1, not 0 like theme color and sync date mode.
		nightModeConfig = new IntPref(-1, "app_config", "night_mode");
		themeColorConfig = new IntPref(0, "app_config", "theme_color");
		skipComicDetailConfig = new BooleanPref("app_config", "is_skip_comic_detail", false);
		skipComicDetailUtilUiConfig = new BooleanPref("app_config", "is_skip_comic_detail_show_util_ui", false);
	}

	public final long getDefaultTabId() {
		// decodeLong returns 0 for a key that was never written, so 0 is the tab id before any
		// save.
		return MMKV.mmkvWithID(defaultTabIdConfig.mmkvId).decodeLong(defaultTabIdConfig.key);
	}

	public final int getSyncDateMode() {
		// Index 6 is the syncDateMode entry, the same one setSyncDateMode passes.
		return syncDateModeConfig.getValue(this, delegatedProperties[6]);
	}

	public final boolean isHapticFeedback() {
		return hapticFeedbackConfig.getValue(this, delegatedProperties[1]);
	}

	public final void setDefaultTabId(long tabId) {
		// Writes to the same MMKV id and key that getDefaultTabId reads.
		MMKV.mmkvWithID(defaultTabIdConfig.mmkvId).encode(defaultTabIdConfig.key, tabId);
	}

	public final boolean isInitMMKV() {
		return initMmkvConfig.getValue(this, delegatedProperties[0]);
	}

	public final void setInitMMKV(boolean value) {
		initMmkvConfig.setValue(this, delegatedProperties[0], value);
	}

	public final void setHapticFeedback(boolean value) {
		hapticFeedbackConfig.setValue(this, delegatedProperties[1], value);
	}

	public final int getNightMode() {
		return nightModeConfig.getValue(this, delegatedProperties[2]);
	}

	public final void setNightMode(int value) {
		nightModeConfig.setValue(this, delegatedProperties[2], value);
	}

	public final int getThemeColor() {
		return themeColorConfig.getValue(this, delegatedProperties[3]);
	}

	public final void setThemeColor(int value) {
		themeColorConfig.setValue(this, delegatedProperties[3], value);
	}

	public final boolean isSkipComicDetail() {
		return skipComicDetailConfig.getValue(this, delegatedProperties[4]);
	}

	public final void setSkipComicDetail(boolean value) {
		skipComicDetailConfig.setValue(this, delegatedProperties[4], value);
	}

	public final boolean isSkipComicDetailShowUtilUi() {
		return skipComicDetailUtilUiConfig.getValue(this, delegatedProperties[5]);
	}

	public final void setSkipComicDetailShowUtilUi(boolean value) {
		skipComicDetailUtilUiConfig.setValue(this, delegatedProperties[5], value);
	}

	public final void setSyncDateMode(int value) {
		syncDateModeConfig.setValue(this, delegatedProperties[6], value);
	}
}
