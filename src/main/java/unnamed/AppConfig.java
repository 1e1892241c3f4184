package unnamed;

import com.zenrevo.mhview.databean.config.MHTabConfigBean;
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean;
import com.tencent.mmkv.MMKV;

public final class AppConfig {
	public static final v61[] delegatedProperties;
	public static final BooleanPref hapticFeedbackConfig;
	public static final BooleanPref skipComicDetailConfig;
	public static final BooleanPref skipComicDetailUtilUiConfig;
	public static final ImageViewHelper nightModeConfig;
	public static final ImageViewHelper themeColorConfig;
	public static final AppConfig INSTANCE = new AppConfig();
	/**
	 * All keys live in the "app_config" store. Renaming a key leaves values saved under the old
	 * name unread.
	 */
	public static final BooleanPref initMmkvConfig = new BooleanPref("app_config", "is_init_mmkv", false);
	public static final ImageViewHelper syncDateModeConfig = new ImageViewHelper(0, 4, "app_config", "sync_date_mode");
	public static final MMKVKey defaultTabIdConfig = new MMKVKey("app_config", "default_tab_id");
	/**
	 * Each tab builds its own MHTabShowTypeBean, so no two configs share one instance.
	 */
	public static final UpdateTabConfig updateTabConfig = new UpdateTabConfig(new MHTabConfigBean(ComicListSortType.UPDATE_DOWN, new MHTabShowTypeBean(ComicListShowType.GRID_LARGE, false, false, null, false, null, null, 126, null)));
	public static final TabConfigHolder favoriteTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.ADD_FAVORITE_DOWN, (MHTabShowTypeBean) new MHTabShowTypeBean(ComicListShowType.GRID_LARGE, false, false, null, false, null, null, 126, null)));
	public static final UpdateTabConfig historyTabConfig = new UpdateTabConfig(new MHTabConfigBean(ComicListSortType.UPDATE_DOWN, new MHTabShowTypeBean(ComicListShowType.LIST, false, false, null, false, null, null, 126, null)));
	public static final TabConfigHolder bookmarksTabConfig = new TabConfigHolder(new MHTabConfigBean(ComicListSortType.ADD_BOOKMARKS_DOWN, (MHTabShowTypeBean) new MHTabShowTypeBean(ComicListShowType.GRID_LARGE, false, false, null, false, null, null, 126, null)));
	public static final AtomicCounter searchComicListShowTypeConfig = new AtomicCounter(8, new MHTabShowTypeBean(ComicListShowType.GRID_LARGE, false, false, null, false, null, null, 126, null));

	static {
		// Property metadata handed to the preference delegates
		es2 factory = ds2.a;
		delegatedProperties = new v61[]{factory.d(new u62(AppConfig.class, "isInitMMKV", "isInitMMKV()Z")),
				factory.d(new u62(AppConfig.class, "isHapticFeedback", "isHapticFeedback()Z")),
				factory.d(new u62(AppConfig.class, "nightMode", "getNightMode()I")),
				factory.d(new u62(AppConfig.class, "themeColor", "getThemeColor()I")),
				factory.d(new u62(AppConfig.class, "isSkipComicDetail", "isSkipComicDetail()Z")),
				factory.d(new u62(AppConfig.class, "isSkipComicDetailShowUtilUi", "isSkipComicDetailShowUtilUi()Z")),
				factory.d(new u62(AppConfig.class, "syncDateMode", "getSyncDateMode()I")),
				factory.d(new u62(AppConfig.class, "defaultTabId", "getDefaultTabId()J")),
				factory.d(new u62(AppConfig.class, "tabAllConfigBean",
						"getTabAllConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;")),
				factory.d(new u62(AppConfig.class, "tabFavoriteConfigBean",
						"getTabFavoriteConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;")),
				factory.d(new u62(AppConfig.class, "tabHistoryConfigBean",
						"getTabHistoryConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;")),
				factory.d(new u62(AppConfig.class, "tabBookmarksConfigBean",
						"getTabBookmarksConfigBean()Lcom/zenrevo/mhview/databean/config/MHTabConfigBean;")),
				factory.d(new u62(AppConfig.class, "searchComicListShowType",
						"getSearchComicListShowType()Lcom/zenrevo/mhview/databean/other/MHTabShowTypeBean;"))};
		// Haptic feedback is the only flag here that defaults to true.
		hapticFeedbackConfig = new BooleanPref("app_config", "is_haptic_feedback", true);
		nightModeConfig = new ImageViewHelper(-1, 4, "app_config", "night_mode");
		themeColorConfig = new ImageViewHelper(0, 4, "app_config", "theme_color");
		skipComicDetailConfig = new BooleanPref("app_config", "is_skip_comic_detail", false);
		skipComicDetailUtilUiConfig = new BooleanPref("app_config", "is_skip_comic_detail_show_util_ui", false);
	}

	public final long getDefaultTabId() {
		// Reads the store directly by mmkvId and key, not through delegatedProperties[7].
		// setDefaultTabId writes the same pair.
		return Long.valueOf(MMKV.n(defaultTabIdConfig.mmkvId).e(defaultTabIdConfig.key)).longValue();
	}

	public final int getSyncDateMode() {
		return ((Number) syncDateModeConfig.getValue(delegatedProperties[6], this)).intValue();
	}

	public final boolean isHapticFeedback() {
		// The value is cast and then unboxed, so a null from getValue would throw
		// NullPointerException.
		return (Boolean) hapticFeedbackConfig.getValue(delegatedProperties[1], this);
	}

	public final void setDefaultTabId(long tabId) {
		MMKV.n(defaultTabIdConfig.mmkvId).i(tabId, defaultTabIdConfig.key);
	}
}
