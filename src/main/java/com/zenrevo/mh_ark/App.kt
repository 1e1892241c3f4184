package com.zenrevo.mh_ark

import android.app.Application
import android.net.Uri
import androidx.room.Room
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import java.io.File
import android.app.Activity
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.AppInitializer
import unnamed.BeanMapper
import unnamed.ChapterRequest
import unnamed.DynamicColorLifecycleCallbacks
import unnamed.FileBean
import unnamed.MHBaseImageBean
import unnamed.PdfFileBean
import unnamed.SourceFetcher
import unnamed.SourceKeyer
import unnamed.StartInitializer
import unnamed.Transformer
import unnamed.UriFlagBean
import unnamed.VersionMigration
import java.util.ArrayList
import java.util.Optional

class App : Application() {

    /** The live activities, in creation order (kept by [activityCallbacks]). */
    val activities = ArrayList<Activity>()

    /**
     * The theme seed colour read from AppConfig by [activityCallbacks]: null until first read,
     * empty when no seed is set. Cleared when the theme changes, before activities are recreated.
     */
    var themeCache: Optional<Int>? = null

    val activityCallbacks = DynamicColorLifecycleCallbacks(this)

    override fun onCreate() {
        super.onCreate()
        // Set first so that code run by the later steps can read App.instance. Reading it before
        // this line runs throws.
        instance = this

        // --- 1. 基础设施与 SDK 初始化 ---
        MMKV.initialize(this)
        UMConfigure.setLogEnabled(false)
        // Logging is switched off before preInit so that the setting already applies during
        // pre-initialisation. The app key argument is left null here.
        UMConfigure.preInit(instance, null, "VIVO")

        val initializer = StartInitializer<Any?>(0)
        val callFactoryInitializer = StartInitializer<okhttp3.Call.Factory>(1)
        // MH is filled in before the database, loader and Lottie steps below, which may read it.
        MH.application = this
        MH.initializer = initializer

        // --- 2. 核心数据库初始化 ---
        MHDatabase.instance = Room.databaseBuilder(this, MHDatabase::class.java, "mh_local.db")
            .addCallback(MHDatabase.callback)
            .addMigrations(VersionMigration(1, 2, 15))
            .addMigrations(VersionMigration(2, 3, 19))
            .addMigrations(VersionMigration(3, 4, 20))
            .addMigrations(VersionMigration(4, 5, 21))
            .addMigrations(VersionMigration(5, 6, 22))
            .addMigrations(VersionMigration(6, 7, 23))
            .addMigrations(VersionMigration(7, 8, 24))
            .addMigrations(VersionMigration(8, 9, 25))
            .addMigrations(VersionMigration(9, 10, 26))
            .addMigrations(VersionMigration(10, 11, 5))
            .addMigrations(VersionMigration(11, 12, 6))
            .addMigrations(VersionMigration(12, 13, 7))
            .addMigrations(VersionMigration(13, 14, 8))
            .addMigrations(VersionMigration(14, 15, 9))
            .addMigrations(VersionMigration(15, 16, 10))
            .addMigrations(VersionMigration(16, 17, 11))
            .addMigrations(VersionMigration(17, 18, 12))
            .addMigrations(VersionMigration(18, 19, 13))
            .addMigrations(VersionMigration(19, 20, 14))
            .addMigrations(VersionMigration(20, 21, 16))
            .addMigrations(VersionMigration(21, 22, 17))
            .addMigrations(VersionMigration(28, 29, 18))
            .build()

        // --- 3. 加载器组件初始化 ---
        val builder = ImageLoader.Builder(this)
        builder.memoryCache(AppInitializer(this, 0))
        builder.diskCache(AppInitializer(this, 1))
        builder.callFactory(callFactoryInitializer)
        val components = ComponentRegistry.Builder()
        components.add(BeanMapper(3), MHBaseImageBean::class.java)
        components.add(SourceKeyer(1), UriFlagBean::class.java)
        components.add(SourceKeyer(2), Uri::class.java)
        components.add(SourceKeyer(0), File::class.java)
        components.add(SourceFetcher(2), FileBean::class.java)
        components.add(SourceFetcher(0), PdfFileBean::class.java)
        components.add(SourceFetcher(1), ChapterRequest::class.java)
        components.add(Transformer())
        builder.components(components.build())
        val loader = builder.build()
        // Coil.setImageLoader publishes the loader under Coil's lock, so threads that ask Coil for
        // the loader see the fully built one.
        Coil.setImageLoader(loader)

        // --- 4. 预加载 Lottie 动画 ---
        val application = MH.getInstance()
        // The same cache key must be used by later loads of lottie_load for them to reuse this
        // preloaded result.
        // fromRawRes(context, res) uses that key (Lottie's raw-resource cache key).
        LottieCompositionFactory.fromRawRes(application, R.raw.lottie_load)

        // --- 5. 注册全局生命周期回调 ---
        registerActivityLifecycleCallbacks(activityCallbacks)
    }

    companion object {
        // 使用 var 而不是 val，允许在 onCreate 中赋值
        lateinit var instance: App

        /** The application context (set in onCreate). */
        @JvmStatic
        val context: App
            get() = instance

    }
}
