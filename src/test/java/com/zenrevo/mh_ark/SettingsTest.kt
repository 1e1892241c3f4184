/*
 * Drives the settings pages under Robolectric as a user would, then checks the stored result in
 * the database, AppConfig, DiskCacheSettings, the cache folders or the started Intent. Each test
 * opens SettingActivity through settings() or from an Intent another screen sent, registers its
 * controllers with kept(), and closeScreens() destroys them after the test. Rows are found in the
 * shown navigation page's MenuAdapter list, awaited with waitFor, scrolled to, laid out and
 * tapped, so a row's id or data picks what is clicked. Changes made with the DAOs are read back by
 * polling because the pages write them from coroutines. The two restart steps close the database
 * and run app.onCreate() again, and ShadowThemeRebase gives the asset manager the rebase step the
 * seed-colour test needs.
 */
package com.zenrevo.mh_ark

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.content.res.AssetManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.search.SearchBar
import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.activity.cache.CacheActivity
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeContent
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.res.android.Registries
import org.robolectric.shadows.ShadowArscAssetManager14
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.CacheSizeHolder
import unnamed.ColorPickerDialogFragment
import unnamed.ChapterFormat
import unnamed.ComicCover
import unnamed.MhCacheManager
import unnamed.RootState
import unnamed.WarehouseType
import unnamed.DiskCacheSettings
import unnamed.MHTag
import unnamed.MenuAdapter
import unnamed.MhDataRepository
import unnamed.MhHelper
import unnamed.PasswordInputFragment
import unnamed.TabHideType
import unnamed.WarehouseItem
import unnamed.HomeTab
import unnamed.HomeTabFragment
import unnamed.SetUtil
import com.zenrevo.mh_ark.TestHost.texts
import com.zenrevo.mh_ark.TestHost.popupClick
import com.zenrevo.mh_ark.TestHost.findView
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.TestHost.nextStarted

/**
 * The settings jobs (issue 10), each started the way the app starts them: SettingActivity from
 * the main screen's search-bar settings item, or with the fragmentAction extra (as the speed
 * dial's "+" does), then the pages' own rows, buttons, menus and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {

    /**
     * The Robolectric application: it resolves string resources to find rows and popup items by
     * their text, and shadowOf(app) reads the Intents the screens send without starting them.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks MHDatabase.getInstance() anew rather than holding one instance
     * fixed when the test object was built; the restart steps close the database and run
     * app.onCreate() between uses.
     */
    private val db get() = MHDatabase.getInstance()

    /**
     * Every controller passed through kept(), in the order built; closeScreens() tears them all
     * down, and the theme test reads the newest entry to reach the recreated settings screen.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after each test and again inside the restart steps; because the list is emptied at the
     * end, a second call in the same test finds only the screens kept since the first.
     */
    @After
    fun closeScreens() {
        // Open dialogs are dismissed before their screens are destroyed.
        MhHelper.dismissDialog(true)
        // A screen that is already destroyed, for example one replaced by a recreation or one that
        // finished, is skipped; the others go through pause, stop and destroy in that order.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        screens.clear()
    }

    /**
     * Registers the controller for teardown and returns the same controller, so it chains straight
     * after setup().
     */
    private fun <T : android.app.Activity> ActivityController<T>.kept() = also { screens += it }

    /**
     * Starts from the main screen's search-bar menu rather than from the fragmentAction extra,
     * then checks that each list row navigates to its own page.
     */
    @Test
    fun settingsItemOfTheMainScreenOpensTheListWhoseRowsLeadToEachPage() {
        // Built without the splash and not kept, so it is destroyed at the end of this test.
        val mainPage = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainPage.get()
        idle()
        // performIdentifierAction fires the settings item as a tap would; the Intent it sends is
        // then taken from the application's queue of started activities.
        main.findViewById<SearchBar>(R.id.search_bar)!!.menu.performIdentifierAction(R.id.action_settings, 0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        // The settings screen is built from the Intent the main screen sent, so its component and
        // extras are exactly the ones the app produces.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().kept().get()
        idle()
        val pages = mapOf(
            R.id.setting_tab_manage to R.id.tabListFragment,
            R.id.setting_tag_manage to R.id.tagListFragment,
            R.id.setting_config_manage to R.id.configListFragment,
            R.id.setting_app_setting to R.id.appSettingFragment,
            R.id.setting_about to R.id.aboutFragment,
        )
        // Each pair maps a row id to the navigation destination it must open; navigateUp() returns
        // to the list so the next row can be found.
        for ((row, page) in pages) {
            settings.clickRow(row)
            assertEquals(page, settings.nav().currentDestination!!.id)
            settings.nav().navigateUp()
            idle()
        }
        // The main screen is not in screens, so it is destroyed here.
        mainPage.pause().stop().destroy()
    }

    @Test
    @Config(shadows = [ShadowThemeRebase::class])
    fun appSwitchesAreKeptInAppConfigAndNightModeAndSeedColourApplyAndStayAfterARestart() {
        val settings = settings(R.id.action_mainSettingFragment_to_appSettingFragment)
        // The starting values are read first, so the assertions check that one tap flips each
        // switch whatever value an earlier run left stored.
        val skip = AppConfig.INSTANCE.isSkipComicDetail
        val haptic = AppConfig.INSTANCE.isHapticFeedback
        settings.clickRow(R.id.setting_skip_comic_detail)
        settings.clickRow(R.id.setting_haptic_feedback)
        assertEquals(!skip, AppConfig.INSTANCE.isSkipComicDetail)
        assertEquals(!haptic, AppConfig.INSTANCE.isHapticFeedback)

        settings.clickRow(R.id.setting_theme)
        assertEquals(R.id.themeFragment, settings.nav().currentDestination!!.id)
        // This row must change both the stored mode and AppCompatDelegate's default mode; the
        // default mode is what recreates the open screens.
        settings.clickRow(R.id.night_mode_3)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppConfig.INSTANCE.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The seed colour, picked with the colour dialog's sliders (the night mode recreated the
        // screen, so the theme page is opened again).
        val again = settings(R.id.action_mainSettingFragment_to_appSettingFragment)
        // A fresh screen opened after the night-mode recreation; before any seed colour is set it
        // carries no ResourcesLoader.
        again.clickRow(R.id.setting_theme)
        assertTrue(again.resources.loaders.isEmpty())
        again.clickRow(R.id.setting_theme_mode)
        // The colour dialog is a child of the theme page and is looked up by its class name, which
        // is used as its fragment tag.
        val picker = again.page().childFragmentManager.findFragmentByTag(ColorPickerDialogFragment::class.java.name) as ColorPickerDialogFragment
        // Together with the next two sliders this makes the seed: red 200, green 40 and blue 90
        // give Color.rgb(200, 40, 90), the value themeColor must hold after the positive button.
        picker.binding!!.rSlider.value = 200f
        picker.binding!!.gSlider.value = 40f
        picker.binding!!.bSlider.value = 90f
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The screens were recreated with the seed's colours: DynamicColorLifecycleCallbacks gives
        // them Material's content scheme of the seed as a ResourcesLoader. (The theme's colorPrimary
        // is not checked: under Robolectric it still names m3_sys_color_*_primary after the
        // recreation, not the personalized colour the overlay sets.)
        val seed = Color.rgb(200, 40, 90)
        // themeColor is kept as the packed colour int built from the three slider values.
        assertEquals(seed, AppConfig.INSTANCE.themeColor)
        // The newest kept controller now returns the recreated activity, a different instance from
        // again, with the seed's loader attached.
        val recreated = screens.last().get() as SettingActivity
        assertTrue(recreated !== again)
        assertTrue(recreated.resources.loaders.isNotEmpty())
        // The overlay colour is looked up by resource name in the app package and must equal the
        // primary colour that seedPrimary computes for the same seed and the screen's light or
        // dark theme.
        assertEquals(seedPrimary(recreated, seed), recreated.getColor(recreated.resources.getIdentifier("material_personalized_color_primary", "color", app.packageName)))

        // A new process: the launcher's start applies the kept night mode and seed colour.
        try {
            // Starts a new process in place: the screens are closed, the database is closed and
            // the Application's onCreate runs again.
            closeScreens()
            MHDatabase.getInstance().close()
            // The mode is reset before the restart, so the assertion after the splash can only
            // pass if start-up applies the kept night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            app.onCreate()
            // The cached theme is dropped before the restart, since a new process would not have
            // one.
            App.instance.themeCache = null
            // Set before the splash runs, since the splash reads this value during start-up.
            AppSettings.policyGrantedLiveData.value.value = true
            // Built from the package's launch Intent, as the launcher starts it; nextStarted()
            // then takes the Intent the splash sends to MainActivity.
            Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().kept()
            val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().kept().get()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(main.resources.loaders.isNotEmpty())
        } finally {
            // The finally block resets the colour, the night mode and the cached theme whether or
            // not the assertions passed, because AppConfig and AppCompatDelegate outlive this test
            // in the same JVM.
            AppConfig.INSTANCE.themeColor = 0
            App.instance.themeCache = null
            closeScreens()
            AppConfig.INSTANCE.nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** The primary colour Material's content scheme makes of [seed] for the screen's light or dark theme. */
    private fun seedPrimary(screen: android.app.Activity, seed: Int) =
        TypedValue().let { light -> screen.theme.resolveAttribute(com.google.android.material.R.attr.isLightTheme, light, true)
            // isLightTheme resolves to 0 on a dark theme, so light.data == 0 is passed as the
            // scheme's isDark flag, with contrast 0.0; a light screen, whose data is non-zero,
            // gets the light content scheme of the seed.
            MaterialDynamicColors().primary().getArgb(SchemeContent(Hct.fromInt(seed), light.data == 0, 0.0)) }

    @Test
    fun tabsAreAddedRenamedMovedDeletedAndOneIsTheDefault() = runBlocking {
        // Opens straight on the tab list through the fragmentAction extra, as the speed dial's add
        // does.
        val settings = settings(R.id.action_mainSettingFragment_to_tabListFragment)
        // The add button of the page asks for the name.
        settings.findViewById<View>(R.id.action_btn)!!.performClick()
        // Fills the name dialog's text field and confirms it; the tab is then looked up by name in
        // the database rather than read from the list.
        enterText("Reading")
        val reading = waitForTab("Reading")
        settings.addTab("Done")
        val done = waitForTab("Done")

        // button = true taps the row's trailing icon, which opens the popup menu with rename and
        // delete; the row's item id is the tab's database id as an Int.
        settings.clickRow(reading.id.toInt(), button = true)
        popupClick(app.getString(R.string.rename))
        enterText("Now reading")
        // The rename is written from a coroutine, so the stored name is polled until it changes.
        waitFor("renamed") { runBlocking { db.mhTabDao().queryById(reading.id)!!.name == "Now reading" } }

        // A comic of "Done" moves into the tapped tab.
        val warehouse = MhDataRepository.insertWarehouse(app, WarehouseType.WEBDAV, null, "Shelf", "http://localhost/c/", null, null, null, 0, true, 4, null)!!
        // A comic is inserted straight into the database and put into "Done", so the move dialog
        // has something to offer.
        val comic = db.mhDao().insert(ComicCover(warehouse.id, RootState.entries.first(), Uri.parse("http://localhost/c/a.zip"), "A", "a", false))
        db.mhDao().updateTab(listOf(comic), done.id)
        // Tapping the row itself, not its button, opens the dialog that moves comics into that
        // tab; list item 0 is picked and then confirmed.
        settings.clickRow(reading.id.toInt())
        val move = latestDialog()
        move.listView.performItemClick(null, 0, 0)
        move.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Passes once the comic's tabId has become the tapped tab's id.
        waitFor("comic moved") { runBlocking { db.mhDao().queryRootRecord(comic)!!.tabId == reading.id } }

        // Tab rules: the default tab the main screen opens on.
        settings.toolbarMenu(R.id.tab_rule)
        // The rules popup of the page's toolbar opens the default-tab dialog.
        popupClick(app.getString(R.string.default_tab))
        // Waits for a showing dialog that is not the earlier move dialog, since getLatestDialog()
        // returns that one until the new dialog is created.
        waitFor("default tab dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== move }
        latestDialog().listView.performItemClick(null, 3, 3)
        assertEquals(reading.id, AppConfig.INSTANCE.defaultTabId)

        // Delete asks for confirmation; the row is gone only once queryById returns null.
        settings.clickRow(done.id.toInt(), button = true)
        popupClick(app.getString(R.string.delete))
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { runBlocking { db.mhTabDao().queryById(done.id) == null } }
    }

    @Test
    fun aTabIsHiddenBehindASixDigitPasswordAskedTwice() = runBlocking {
        // The tab is added through the repository before the page opens, so the list shows it when
        // first loaded.
        val tabId = MhDataRepository.addTab("Private")!!
        val settings = settings(R.id.action_mainSettingFragment_to_tabListFragment)
        // The list loads asynchronously; the row must be present before clickRow taps it.
        waitFor("tab row") { settings.rows().any { it.itemId == tabId.toInt() } }
        settings.clickRow(tabId.toInt(), button = true)
        // Choosing the hide option navigates to the hide-tab page, which is asserted before its
        // rows are used.
        popupClick(app.getString(R.string.set_as_hide_tab))
        assertEquals(R.id.hideTabFragment, settings.nav().currentDestination!!.id)

        settings.clickRow(R.id.hide_tab)
        settings.clickRow(R.id.hide_tab_type_password)
        // The keypad sheet is added to the page's parent fragment manager under its class name as
        // the tag.
        val sheet = settings.page().parentFragmentManager.findFragmentByTag(PasswordInputFragment::class.java.name) as PasswordInputFragment
        // The first entry is taken as the new password; the second entry here differs from it.
        sheet.type("123456")
        sheet.type("654321")
        // A second entry that differs is refused: the sheet stays and asks again.
        assertTrue(sheet.isAdded)
        assertEquals(app.getString(R.string.password_input_two_error), sheet.binding.messageText.text.toString())
        // A third entry that equals the first one closes the sheet.
        sheet.type("123456")
        idle()
        assertFalse(sheet.isAdded)
        // Leaving the page with back is followed by polling until the hide type is stored.
        settings.onBackPressedDispatcher.onBackPressed()
        waitFor("saved") { runBlocking { db.mhTabDao().queryById(tabId)!!.hideType == TabHideType.PASSWORD } }
        // The stored password is the six digits as typed.
        assertEquals("123456", db.mhTabDao().queryById(tabId)!!.hidePassword)

    }

    @Test
    fun tagsAreAddedRenamedAndDeleted() = runBlocking {
        val settings = settings(R.id.action_mainSettingFragment_to_tagListFragment)
        settings.findViewById<View>(R.id.action_btn)!!.performClick()
        enterText("Sci-fi")
        var tag: MHTag? = null
        // tag is assigned inside the polling lambda, so once the wait ends it holds the first tag
        // named "Sci-fi".
        waitFor("tag added") { tag = runBlocking { db.mhTagDao().queryAll() }.firstOrNull { it.name == "Sci-fi" }; tag != null }
        // The row's item id is the tag's database id cut to an Int.
        waitFor("tag row") { settings.rows().any { it.itemId == tag!!.id.toInt() } }
        settings.clickRow(tag!!.id.toInt(), button = true)
        popupClick(app.getString(R.string.rename))
        enterText("Space")
        waitFor("tag renamed") { runBlocking { db.mhTagDao().queryAll() }.any { it.name == "Space" } }
        settings.clickRow(tag!!.id.toInt(), button = true)
        popupClick(app.getString(R.string.delete))
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The database holds only this one tag, so an empty table means it was deleted.
        waitFor("tag deleted") { runBlocking { db.mhTagDao().queryAll() }.isEmpty() }
    }

    @Test
    fun cacheSizeIsSetWithTheSliderAndTheCacheCleared() = runBlocking {
        // A WebDAV comic with a cached chapter.
        val warehouse = remote("http://localhost/r/")
        // A chapter with a cacheFileSize of 64 gives the comic a cache size; cached() writes its
        // folder on disk.
        val comic = db.mhDao().insert(ComicCover(warehouse.id, RootState.entries.first(), Uri.parse("http://localhost/r/a.zip"), "A", "a", false))
        val chapter = db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.parse("http://localhost/r/a.zip"), "a.zip", cacheFileSize = 64, rootId = comic))
        val folder = cached(warehouse.id, comic, chapter)

        val settings = settings(R.id.action_mainSettingFragment_to_appSettingFragment)
        // This row starts CacheActivity with an Intent rather than navigating inside
        // SettingActivity, so the Intent is taken from the queue and built.
        settings.clickRow(R.id.setting_app_cache)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CacheActivity::class.java.name, intent.component!!.className)
        val cache = Robolectric.buildActivity(CacheActivity::class.java, intent).setup().kept().get()
        // The current limit, read before the dialog opens.
        val before = DiskCacheSettings.INSTANCE.diskCacheMaxSize
        cache.clickRow(R.id.setting_max_cache_size)
        val dialog = latestDialog()
        // The dialog's slider is found by type under its window's decor view; its range is
        // asserted as 1 to 30.
        val slider = findView(dialog.window!!.decorView) { it is Slider } as Slider
        assertEquals(1f, slider.valueFrom)
        assertEquals(30f, slider.valueTo)
        // The target always differs from the current value: a stored 12 makes it 13, any other
        // value makes it 12, so the assertion shows the dialog wrote it.
        val wanted = if (before == 12) 13 else 12
        slider.value = wanted.toFloat()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(wanted, DiskCacheSettings.INSTANCE.diskCacheMaxSize)

        // Clearing asks for confirmation, then the chapter folder must disappear.
        cache.clickRow(R.id.cache_clear)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("cache cleared") { !folder.exists() }
    }

    @Test
    fun aWarehouseAComicAndOneChapterAreClearedOnTheirOwnPagesAndTheImageCacheToo() = runBlocking {
        val warehouse = remote("http://localhost/w/")
        // Local helpers for comics and chapters of this warehouse; each chapter is recorded with a
        // 64-byte cache size.
        fun comic(name: String) = runBlocking { db.mhDao().insert(ComicCover(warehouse.id, RootState.entries.first(), Uri.parse("http://localhost/w/$name.zip"), name, name, false)) }
        fun chapter(comic: Long, name: String) = runBlocking {
            db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.parse("http://localhost/w/$comic/$name"), name, cacheFileSize = 64, rootId = comic))
        }
        val a = comic("A"); val b = comic("B")
        val a1 = chapter(a, "1.zip"); val a2 = chapter(a, "2.zip"); val b1 = chapter(b, "1.zip")
        // Three cached folders: two chapters of A and one of B, so each clear step can be checked
        // to leave the others in place.
        val a1Files = cached(warehouse.id, a, a1); val a2Files = cached(warehouse.id, a, a2); val bFiles = cached(warehouse.id, b, b1)

        // App settings' cache row, the warehouse's row, then comic A's row.
        settings(R.id.action_mainSettingFragment_to_appSettingFragment).clickRow(R.id.setting_app_cache)
        val cache = Robolectric.buildActivity(CacheActivity::class.java, shadowOf(app).nextStartedActivity).setup().kept().get()
        // The warehouse row is matched by its data's target, since its item id is not known here.
        cache.clickRow("warehouse row") { ((it.data as? unnamed.CacheItemData)?.target as? unnamed.WarehouseEntity)?.id == warehouse.id }
        assertEquals(R.id.warehouseCacheFragment, cache.nav().currentDestination!!.id)
        cache.clickRow("comic A") { ((it.data as? unnamed.CacheItemData)?.target as? unnamed.CacheEntry2)?.comic?.id == a }
        assertEquals(R.id.comicCacheFragment, cache.nav().currentDestination!!.id)
        // On comic A's page each chapter row's item id is the chapter id; tapping it and
        // confirming removes only that chapter's folder.
        cache.clickRow(a1.toInt())
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("chapter row gone") { cache.rows().none { it.itemId == a1.toInt() } }
        assertFalse(a1Files.exists())
        assertTrue(a2Files.exists())
        // The comic page's clear removes A's remaining chapter, while B's files stay and A's
        // recorded cache size drops to 0.
        cache.clickRow(R.id.cache_clear)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("comic cleared") { !a2Files.exists() && cache.rows().none { it.itemId == a2.toInt() } }
        assertTrue(bFiles.exists())
        assertEquals(0L, db.mhCacheDao().getRootCacheSize(a))

        // Back on the warehouse page, its clear removes B's folder as well, then the warehouse's
        // recorded size is polled until it reaches 0.
        cache.nav().navigateUp()
        idle()
        cache.clickRow(R.id.cache_clear)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("warehouse cleared") { !bFiles.exists() }
        waitFor("warehouse sizes") { runBlocking { db.mhCacheDao().getWarehouseCacheSize(warehouse.id) } == 0L }

        // The image cache: Coil's disk cache, picked with the type row.
        val disk = unnamed.getCoil(app).diskCache!!
        // Writes one 128-byte entry into Coil's disk cache through an editor and commits it, so
        // the cache has a non-zero size before it is cleared.
        disk.openEditor("page")!!.apply { disk.fileSystem.write(data) { write(ByteArray(128)) } }.commitAndOpenSnapshot()!!.close()
        assertTrue(disk.size > 0)
        cache.nav().navigateUp()
        idle()
        // The type row's popup switches the page to the image cache, and the clear row then
        // empties Coil's disk cache.
        cache.clickRow(R.id.cache_select)
        popupClick(app.getString(R.string.image_cache))
        cache.clickRow(R.id.cache_clear)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("image cache cleared") { disk.size == 0L }
    }

    @Test
    fun aPasswordTabTakesTheFingerprintOnceTheDeviceReadsOneAndAsksForItAfterARestart() = runBlocking {
        val tabId = MhDataRepository.addTab("Vault")!!
        // The tab starts as a password tab with a stored password, so the hide page offers the
        // fingerprint in its place.
        db.mhTabDao().updateHide(tabId, TabHideType.PASSWORD, false, "123456")
        val settings = settings(R.id.action_mainSettingFragment_to_tabListFragment)
        settings.clickRow(tabId.toInt(), button = true)
        popupClick(app.getString(R.string.set_as_hide_tab))
        // The shadow of the platform BiometricManager decides whether the device reports a usable
        // reader.
        val reader = Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        // A device without a usable reader says so and keeps the password.
        reader.setCanAuthenticate(false)
        settings.clickRow(R.id.hide_tab_type_fingerprint)
        assertTrue(app.getString(R.string.fingerprint_unavailable) in texts(settings.window.decorView))
        reader.setCanAuthenticate(true)
        settings.clickRow(R.id.hide_tab_type_fingerprint)
        // The shadow prompt reports a successful scan for the session the row opened.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        // Leaving the page with back is followed by polling until FINGERPRINT is stored.
        settings.onBackPressedDispatcher.onBackPressed()
        waitFor("saved") { runBlocking { db.mhTabDao().queryById(tabId)!!.hideType == TabHideType.FINGERPRINT } }

        // A new process: the main screen opens the tab only after the fingerprint.
        closeScreens()
        // Second restart: the database is closed and the Application created again.
        MHDatabase.getInstance().close()
        app.onCreate()
        // The unlocked and shown sets are emptied, since they hold their ids across the simulated
        // restart.
        SetUtil.unlockedIds.clear()
        SetUtil.shownIds.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().kept().get()
        // The main screen loads its tabs asynchronously; the hidden tab must appear among the menu
        // items before it can be chosen.
        waitFor("tabs") { main.viewModel.menuItems.value?.any { it.id == tabId } == true }
        val tab = main.viewModel.menuItems.value!!.single { it.id == tabId }
        (main.getTabFragment(HomeTab.TAB) as HomeTabFragment).onCategorySelected(tab)
        idle()
        // Choosing the tab does not unlock it until the prompt reports success.
        assertFalse(tabId in SetUtil.unlockedIds)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(tabId in SetUtil.unlockedIds)
        // After the scan the chosen tab becomes the current one.
        assertEquals(tabId, main.viewModel.getCurrentTab().id)
    }

    @Test
    fun aboutRowsOpenTheLicencesAndLinksAndCountVersionTaps() {
        val settings = settings(R.id.action_mainSettingFragment_to_aboutFragment)
        settings.clickRow(R.id.about_item)
        // Tapping the about item sets AppSettings.isAbout, which is polled.
        waitFor("about mark cleared") { AppSettings.isAbout }
        settings.clickRow(R.id.about_licenses)
        // The licences dialog lists its entries in a RecyclerView, found under its decor view.
        val licences = findView(latestDialog().window!!.decorView) { it is RecyclerView } as RecyclerView
        assertEquals(15, licences.adapter!!.itemCount)
        settings.clickRow(R.id.about_bei_an)
        // The record row sends a view Intent whose data is compared with a fixed address.
        assertEquals("https://beian.miit.gov.cn/", shadowOf(app).nextStartedActivity.data.toString())
        // Repeated taps on the version row end with the first of the version-tap messages as the
        // latest toast.
        repeat(25) { settings.clickRow(R.id.about_version) }
        assertEquals(app.getString(R.string.about_click_message_1), ShadowToast.getTextOfLatestToast())
    }

    // --- the app's screens as a user drives them ---

    private fun settings(action: Int): SettingActivity {
        // fragmentAction carries a navigation action id that the settings screen follows at start,
        // so a test opens directly on the page it needs.
        val intent = Intent(app, SettingActivity::class.java).putExtra("fragmentAction", action)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().kept().get()
        idle()
        return activity
    }

    /**
     * The screen's NavHostFragment owns the navigation controller used to check and change the
     * current destination.
     */
    private fun FragmentActivity.nav() =
        (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).navController

    /**
     * The primary navigation fragment is the page now shown, so helpers search only its view.
     */
    private fun FragmentActivity.page(): Fragment =
        (supportFragmentManager.fragments.first { it is NavHostFragment }).childFragmentManager.primaryNavigationFragment!!

    /**
     * Only a RecyclerView with a MenuAdapter counts, so other lists inside the page are skipped.
     */
    private fun FragmentActivity.list(): RecyclerView =
        findView(page().requireView()) { it is RecyclerView && it.adapter is MenuAdapter } as RecyclerView

    /**
     * The adapter's backing item list, read directly so a row is found even before it is laid out.
     */
    private fun FragmentActivity.rows() = (list().adapter as MenuAdapter).itemList

    /** Taps the row with [id] (or its trailing button). */
    private fun FragmentActivity.clickRow(id: Int, button: Boolean = false) = clickRow("row $id", button) { it.itemId == id }

    /**
     * Finds the first row matching match, scrolls to it, lays out the list and taps the row or its
     * icon button.
     */
    private fun FragmentActivity.clickRow(what: String, button: Boolean = false, match: (unnamed.MenuItem2) -> Boolean) {
        // A row that never appears fails with every row's id and data in the message.
        runCatching { waitFor(what) { rows().any(match) } }.onFailure { throw AssertionError("$what not in ${rows().map { it.itemId to it.data }}", it) }
        val list = list()
        // Position of the first matching row; the wait above guarantees there is one.
        val position = rows().indexOfFirst(match)
        // Scrolling and a manual measure and layout at 1080 by 2400 make the list bind views,
        // since findViewHolderForAdapterPosition returns null for a position with no laid-out
        // holder.
        list.scrollToPosition(position)
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (button) row.findViewById<View>(R.id.icon_btn)!! else row).performClick()
        idle()
    }

    private fun FragmentActivity.toolbarMenu(id: Int) {
        // The toolbar is searched inside the current page's view, so the menu used is that page's
        // menu.
        val toolbar = findView(page().requireView()) { it is androidx.appcompat.widget.Toolbar } as androidx.appcompat.widget.Toolbar
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * The page's action button opens the same name dialog as the first tab, and the name is
     * entered there.
     */
    private fun SettingActivity.addTab(name: String) {
        findViewById<View>(R.id.action_btn)!!.performClick()
        enterText(name)
    }

    /**
     * Any dialog with a text1 field and a positive button works, such as the add and rename
     * dialogs of tabs and tags.
     */
    private fun enterText(text: String) {
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.text1)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Each digit is tapped on its keypad button; a character other than 0 to 9 makes getValue
     * throw.
     */
    private fun PasswordInputFragment.type(digits: String) {
        val keys = mapOf('0' to R.id.btn_0, '1' to R.id.btn_1, '2' to R.id.btn_2, '3' to R.id.btn_3, '4' to R.id.btn_4,
            '5' to R.id.btn_5, '6' to R.id.btn_6, '7' to R.id.btn_7, '8' to R.id.btn_8, '9' to R.id.btn_9)
        for (d in digits) binding.rootLayout.findViewById<View>(keys.getValue(d))!!.performClick()
        idle()
    }

    /** The dialog on show. */
    private fun latestDialog(): AlertDialog {
        // Pending work is run first so a dialog that is being opened is already showing.
        idle()
        // The cast fails if the newest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    /**
     * A WebDAV warehouse whose id, the first folder under the cache directory (the host's shared
     * java.io.tmpdir), is this JVM's pid: test runs side by side clear their own small ids' folders.
     */
    private suspend fun remote(url: String): unnamed.WarehouseEntity {
        // SQLite gives an AUTOINCREMENT table's next row one more than the larger of this sequence
        // value and the table's largest id.
        db.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence WHERE name = 'mh_warehouse'")
        // The sequence is set to the JVM's pid: with pid 4321 and no larger id already in the
        // table, the next warehouse gets id 4322.
        db.openHelper.writableDatabase.execSQL("INSERT INTO sqlite_sequence VALUES ('mh_warehouse', ?)", arrayOf(ProcessHandle.current().pid()))
        // The warehouse is inserted right after the sequence change, so it takes the id that
        // follows.
        return MhDataRepository.insertWarehouse(app, WarehouseType.WEBDAV, null, "Remote", url, null, null, null, 0, true, 4, null)!!
    }

    /** A cached chapter's folder as the reader writes it (MHFile.cacheFile: warehouse/comic/chapter). */
    private fun cached(warehouse: Long, comic: Long, chapter: Long): File =
        File(MhCacheManager.cacheDirectory, "$warehouse/$comic/$chapter").apply { mkdirs(); File(this, "0").writeBytes(ByteArray(64)) }

    /**
     * The tab is read from the database by name, polling until the add has been written.
     */
    private fun waitForTab(name: String): WarehouseItem {
        var tab: WarehouseItem? = null
        // tab is set inside the polling lambda, so it holds the match once the wait ends.
        waitFor("tab $name") { tab = runBlocking { db.mhTabDao().queryAllTab() }.firstOrNull { it.name == name }; tab != null }
        return tab!!
    }


}

/**
 * Two steps of the device's AssetManager2 that Robolectric's binary-resources port (Android 10)
 * lacks, for Material's seed colour, which adds a ResourcesLoader to a screen's Resources:
 * - since Android 11 a loader's package wins over the app's entry of the same configuration (the
 *   rule the port knows for overlays only), so the loader's package is marked as an overlay;
 * - Theme::Rebase (nativeThemeRebase) moves the screen's Theme onto the new asset manager and
 *   applies its styles again; without it the Theme keeps the old one and its next applyStyle fails.
 */
@Implements(AssetManager::class)
class ShadowThemeRebase : ShadowArscAssetManager14() {
    companion object {
        /**
         * Reads a field declared on the object's own runtime class, not on a superclass, and opens
         * it for access; a missing name throws NoSuchFieldException.
         */
        private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

        /**
         * Replaces the native rebase with a version that marks the loader's packages and then
         * moves the theme onto this asset manager.
         */
        @JvmStatic
        @Implementation
        fun nativeThemeRebase(ptr: Long, themePtr: Long, styleIds: IntArray, force: BooleanArray, count: Int) {
            // The registry turns the native pointer back into the Java asset manager the port
            // keeps.
            val assetManager = Registries.NATIVE_ASSET_MANAGER_REGISTRY.getNativeObject(ptr)
            // A loader's package comes after the app's package of the same id.
            val ids = HashSet<Int>()
            // APK assets are scanned in order; a package id seen a second time belongs to a later
            // loader, and that package is marked as an overlay.
            for (assets in assetManager.GetApkAssets()) {
                val arsc = assets.GetLoadedArsc()
                // HashSet.add returns false for an id already present, so only repeats of an id
                // are flagged, and the first package with that id stays as it is.
                for (pkg in field(arsc, "packages_").get(arsc) as List<*>) if (!ids.add(field(pkg!!, "package_id_").getInt(pkg))) field(pkg, "overlay_").setBoolean(pkg, true)
            }
            // The theme the pointer names is taken from the same registry kind of lookup.
            val theme = Registries.NATIVE_THEME9_REGISTRY.getNativeObject(themePtr)
            // The theme is cleared, pointed at the new asset manager and has each style applied
            // again.
            theme.Clear()
            field(theme, "asset_manager_").set(theme, assetManager)
            // styleIds and force are read in pairs for the first count entries, in the order the
            // theme applied them.
            for (i in 0 until count) theme.ApplyStyle(styleIds[i], force[i])
        }
    }
}
