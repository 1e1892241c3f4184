/*
 * A custom Android view that shows comic pages by handing drawing, scrolling, volume-key, layout
 * and control-visibility work to external native functions, while Kotlin loads the page images and
 * passes native callbacks on to the reading fragment. loadComicPages checks the cache and finds
 * the start page, then posts the native setup. Native code later calls the @Keep private methods
 * by name: mv1996 requests a page image through Coil, m5124v cancels that request, and m2998v and
 * m5430v record progress and read marks. loadingTasks, keyed "index-splitType", is the shared
 * record of image jobs still running. applyConfigBean fills mhLoadParameter, and the listener
 * setters must run before any callback that uses requireOnMHListener.
 */
package com.zenrevo.mhview

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.databean.config.MHDeviceInfoBean
import com.zenrevo.mhview.databean.config.MHViewConfigBean
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import com.zenrevo.mhview.utils.filehelper.MHPdfHelper
import com.zenrevo.mhview.widget.touch.MHTouchGesture
import dalvik.annotation.optimization.FastNative
import unnamed.AppVariant
import unnamed.ChapterFormat
import unnamed.DataStoreContext
import unnamed.EpubNavHandler
import unnamed.FileEntry
import unnamed.IndividualPageDrawable
import unnamed.MoshiProvider
import unnamed.AddBookmarkConfirm
import unnamed.locate
import unnamed.currentEntry
import unnamed.readState
import unnamed.LoadFailedCallback
import unnamed.LoadIndex
import unnamed.LoadState
import unnamed.LoadTask
import unnamed.MHLoadParameter
import unnamed.MhHelper
import androidx.annotation.Keep
import unnamed.OnMHListener
import unnamed.OnMHTouchEventListener
import unnamed.PageData
import unnamed.PageLoadListener
import unnamed.PageLocator
import unnamed.PagesLoadedCallback
import unnamed.PostFrameCallback
import unnamed.ReadBackgroundType
import unnamed.ReadBinding
import unnamed.ReadMHListener
import unnamed.ReadTouchEventListener
import unnamed.ReaderCacheManager
import unnamed.ReaderViewModel
import unnamed.ResultHandler
import unnamed.SaveReadStateTask
import unnamed.ScaleProvider
import unnamed.ScanCallback
import unnamed.ScanSource
import unnamed.ScrollType
import unnamed.SplitType
import unnamed.TipAction
import unnamed.TipDrawable
import unnamed.ToastHelper
import unnamed.ViewAnim
import unnamed.WarehouseType

class MHView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), DefaultLifecycleObserver {

    /**
     * Each Coil job that is still running is stored under the key "index-splitType". mv1996 adds
     * entries, m5124v removes one, and clearLoadedPages cancels and clears all of them.
     * LinkedHashMap keeps the entries in insertion order.
     */
    internal val loadingTasks = LinkedHashMap<String, LoadTask>()
    /**
     * applyConfigBean compares this value with the configured background type, so the view is
     * redrawn only when the type changes.
     */
    internal var displayMode: ReadBackgroundType = ReadBackgroundType.DEFAULT
    /**
     * m4970v pauses and resumes this drawable and does nothing while it is null.
     */
    @JvmField var autoPlayer: LottieDrawable? = null
    /**
     * The three tap targets get indexes 0, 1 and 2. createPageDrawable gives the left one only to
     * states 7 and 8.
     */
    private val touchPointLeft = TipAction(this, 0)
    private val touchPointCenter = TipAction(this, 1)
    private val touchPointRight = TipAction(this, 2)
    val mhTouchGesture = MHTouchGesture(context)
    /**
     * These defaults stay in place until applyConfigBean overwrites every field set here. Until
     * then Width and Height are 0. mv1996 attaches this object to each image request.
     */
    val mhLoadParameter = MHLoadParameter().apply {
        Width = 0
        Height = 0
        customWidth = false
        customHeight = AppVariant.MH_ARK
        trimThreshold = 0.2f
        isDefaultLeftToRight = false
        isRTL2LTR = true
        splitType = SplitType.NO
        scrollType = ScrollType.VERTICAL_LINE
        isVerticalEnable = true
        isChapterEnable = true
        Theme = 0
    }

    private var onMHTouchEventListener: OnMHTouchEventListener? = null
    private var onMHListener: OnMHListener? = null
    /**
     * Passed to the gesture handler on every touch, so taps can act on whether the controls are
     * shown.
     */
    private var uiShow = false
    /**
     * loadComicPages sets this for each load, and IndividualPageDrawable receives it.
     */
    private var webComic = false

    /**
     * Throws IllegalStateException when no listener is set. The callbacks also cast the listener
     * to ReadMHListener, so any other listener type fails with ClassCastException.
     */
    private val requireOnMHListener: OnMHListener
        get() = onMHListener ?: error("onMHListener is null")

    init {
        // The native s4583v runs before the Lottie animation starts loading. fromRawRes loads
        // asynchronously and sends its result to ResultHandler together with this view.
        s4583v()
        LottieCompositionFactory.fromRawRes(context, R.raw.lottie_load).addListener(ResultHandler(1, this))
    }

    @FastNative
    private external fun s4583v()

    @FastNative
    private external fun s1843v()

    @FastNative
    private external fun a184ds(
        context: Context,
        jsonStr: String,
        isLight: Boolean
    )

    fun handleVolumeKey(keyCode: Int): Boolean {
        // Only the two volume keys reach native code. Any other key returns false, so the caller
        // can handle it.
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            b3847k(keyCode)
        } else {
            false
        }
    }

    @FastNative
    private external fun b3847k(keyCode: Int): Boolean

    override fun onDraw(canvas: Canvas) {
        // Any Exception from native drawing is reported as status -4 instead of ending the draw
        // with a crash. The report still needs a ReadMHListener to be set.
        try {
            s2345v(canvas)
        } catch (e: Exception) {
            (requireOnMHListener as ReadMHListener).reportStatus(-4)
        }
    }

    @FastNative
    private external fun s2345v(canvas: Canvas)

    fun dispatchScrollDelta(scrollFactor: Float): Boolean {
        // Returns the native result unchanged.
        return b3847w(scrollFactor)
    }

    @FastNative
    private external fun b3847w(scrollFactor: Float): Boolean

    @FastNative
    private external fun a7342s(
        offset: Long,
        pageIndex: Int,
        hasPrevious: Boolean,
        hasNext: Boolean,
        imgIdx: Int,
        windowPages: Int,
        isLongStrip: Boolean,
        isContinuous: Boolean,
        pageKeys: String?
    )

    @FastNative
    private external fun a2838s(
        pageIndex: Int,
        imgIdx: Int,
    )

    @FastNative
    private external fun a2332s(
        offset: Long,
        drawable: Drawable,
        key: Int,
        loadingWidth: Int,
        loadingHeight: Int,
        status: Int,
        pageIndex: Int,
        imgIdx: Int,
        isNext: Int
    )

    @FastNative
    private external fun s4385v()

    @FastNative
    private external fun b1333a()

    @FastNative
    private external fun b2232a(index: Int)

    @FastNative
    private external fun b7233a()

    @FastNative
    private external fun b1453a(isVisible: Boolean)


    suspend fun loadComicPages(
        scanSource: ScanSource,
        entry: FileEntry,
        scanCallback: ScanCallback,
        currentPage: Int,
        windowPages: Int,
        isContinuous: Boolean,
        isLongStrip: Boolean,
        isNext: Boolean,
        config: MHConfigBean,
        useCache: Boolean,
        onPagesLoaded: PagesLoadedCallback,
        pageLocator: PageLocator,
        onLoadFailed: LoadFailedCallback
    ) {
        // An unsupported PDF reports status -3 and returns. This is the only exit that skips
        // b1333a.
        if (MHPdfHelper.isPdfUnsupported && entry.type == ChapterFormat.PDF) {
            m5930v(-3)
            return
        }
        val format = scanCallback.type
        // Any scan type other than LOCAL marks the comic as a web comic.
        webComic = format != WarehouseType.LOCAL
        s1843v()
        post(PostFrameCallback(16, this))
        // The cache path collects failures in one shared errors list. EpubNavHandler fills it
        // during the cache check, and the IO-dispatched DataStoreContext block fills it while
        // loading. Each later step runs only while the list is still empty.
        if (useCache) {
            ReaderCacheManager.reset()
            val errors = ArrayList<Any>()
            ReaderCacheManager.checkAndCache(context, scanSource, entry, scanCallback, EpubNavHandler(errors, 7))
            if (errors.isEmpty()) {
                val pages = withContext(Dispatchers.IO, DataStoreContext(entry, this, format, config, errors, null, 5))
                if (errors.isEmpty()) {
                    // The loaded pair reaches the caller only if loading added no errors.
                    onPagesLoaded.invoke(pages.first, pages.second)
                }
            }
            // An error from either step ends the load: native b1333a runs, the errors go to
            // onLoadFailed, and the start page is not located.
            if (errors.isNotEmpty()) {
                b1333a()
                onLoadFailed.invoke(errors)
                return
            }
        }
        // locate gives a 1-based position, so subtracting 1 makes it zero-based. For example,
        // position 3 becomes 2, while position 0 becomes -1 and is reported as status -2.
        val result = pageLocator.locate(currentPage, isNext, isContinuous)
        val position = result.position - 1
        if (position < 0) {
            b1333a()
            m5930v(-2)
            return
        }
        // The native setup is posted so it runs on the UI thread after the frame callback queued
        // above. result.offset fills the imgIdx slot and result.label fills pageKeys. b1333a runs
        // after the setup.
        post {
            a7342s(
                entry.id,
                position,
                result.hasPrevious,
                result.hasNext,
                result.offset,
                windowPages,
                isLongStrip,
                isContinuous,
                result.label
            )
            b1333a()
        }
    }

    /**
     * Returning true for every event keeps the rest of each gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mhTouchGesture.dispatchTouch(uiShow, event)
        return true
    }

    // The private callbacks below are invoked from native code by name.
    @Keep
    private fun m5222v(isEnable: Boolean, event: MotionEvent) {
        mhTouchGesture.setLongPressEnabled(isEnable, event)
    }

    /**
     * Both control methods pass only a visibility flag to native b1453a.
     */
    fun showControls() {
        b1453a(true)
    }

    fun hideControls() {
        b1453a(false)
    }

    /**
     * Running jobs are cancelled before the map is cleared, so no request is left running without
     * a record. After that, native b2232a gets the index.
     */
    fun clearLoadedPages(index: Int) {
        val it = loadingTasks.entries.iterator()
        while (it.hasNext()) {
            val value = it.next().value.job
            if (value.isActive) {
                value.cancel(null)
            }
        }
        loadingTasks.clear()
        b2232a(index)
    }

    /**
     * Coil.imageLoader returns the app-wide loader, so clearing its memory cache affects every
     * image that loader holds. Native s4385v runs last.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ReaderCacheManager.reset()
        Coil.imageLoader(context).memoryCache?.clear()
        s4385v()
    }

    /**
     * Toggles the menu. In immersive mode it shows the menu unless the control panel is visible.
     * Otherwise it shows the menu unless it is already shown. Without a touch listener it does
     * nothing.
     */
    @Keep
    private fun m3999v() {
        val listener = onMHTouchEventListener
        if (listener != null) {
            val fragment = (listener as ReadTouchEventListener).fragment
            val immersive = fragment.getPagingState().immersiveMode.value == true
            var show = true
            if (immersive) {
                if ((fragment.binding as ReadBinding).controlPanel.visibility == View.VISIBLE) {
                    show = false
                }
            } else if (fragment.isMenuShown) {
                show = false
            }
            ReadFragment.showMenu(fragment, show, 6)
        }
    }

    /**
     * Publishes the (pageIndex, imgIdx) progress. When read marks exist and the move is reversed,
     * it rebuilds them from the zero-based page, so pageIndex 5 uses index 4.
     */
    @Keep
    private fun m2998v(
        pageIndex: Int,
        imgIdx: Int,
        isReverse: Boolean
    ) {
        val bVar = (requireOnMHListener as ReadMHListener).fragment as ReadFragment
        val state = bVar.getPagingState()
        state.progress.setValue(Pair(pageIndex, imgIdx))
        val index = pageIndex - 1
        if (state.hasReadMarks() && isReverse) {
            state.readMarks = state.buildReadMarks(state.toListIndex(index, true), false)
        }
    }

    /**
     * Plays the page-tip animation on the touch listener's binding. Without a touch listener it
     * does nothing.
     */
    @Keep
    private fun m5432v() {
        val listener = onMHTouchEventListener
        if (listener != null) {
            ViewAnim.play((listener as ReadTouchEventListener).binding.pageTip, 6)
        }
    }

    /**
     * Forwards a status code from native code to the listener.
     */
    @Keep
    private fun m5930v(status: Int) {
        (requireOnMHListener as ReadMHListener).reportStatus(status)
    }

    /**
     * With isNext set, it asks to add a bookmark for the page at list index g, or shows an error
     * toast when there is no such page. Otherwise it stores the read-mark string and updates the
     * playback position.
     */
    @Keep
    private fun m5430v(
        bookId: Long,
        pageIndex: Int,
        imgIdx: Int,
        hash: String,
        isNext: Boolean,
        isEditing: Boolean
    ) {
        val bVar = (requireOnMHListener as ReadMHListener).fragment as ReadFragment
        val g = bVar.getPagingState().toListIndex(pageIndex, isEditing)
        if (isNext) {
            val orNull = bVar.getPagingState().pages.getOrNull(g)
            if (orNull != null) {
                val context = bVar.requireContext()
                val string =
                    bVar.resources.getString(R.string.add_bookmark)
                val string2 =
                    bVar.resources.getString(R.string.add_bookmark_message)
                MhHelper.showConfirmDialog(
                    context,
                    string,
                    string2,
                    context.getString(R.string.dialog_positive), null, null, null, null,
                    AddBookmarkConfirm(bVar, bookId, g, imgIdx, orNull),
                    1016
                )
                return
            }
            ToastHelper.showToast(bVar, R.string.add_error)
            return
        }
        val marks: String
        val shouldSave: Boolean
        // When hash covers only part of the pages, it is spliced into a full-length string.
        // Example: 10 pages, no stored state, range (3, 6) and hash "111" give "0001110000", which
        // is saved. If the range does not fit, hash is kept but not saved.
        if (bVar.getPagingState().hasReadMarks()) {
            val size = bVar.getPagingState().pages.size
            if (size != hash.length) {
                val q =
                    bVar.getReaderViewModel().currentEntry()
                val str2 = if (q != null) {
                    q.readState
                } else {
                    null
                }
                val q2: String
                // A stored readState is reused only when its length matches the page count.
                // Otherwise the base is all "0".
                if (str2 != null && str2.length == size) {
                    q2 = str2
                } else {
                    q2 = "0".repeat(size)
                }
                val f = bVar.getPagingState().readMarkRange(isEditing)
                val intValue = f.first
                val intValue2 = f.second
                if (hash.length + intValue == intValue2 && intValue >= 0 && intValue2 <= q2.length) {
                    val sb = StringBuilder(q2)
                    sb.replace(intValue, intValue2, hash)
                    marks = sb.toString()
                    shouldSave = true
                } else {
                    marks = hash
                    shouldSave = false
                }
            } else {
                marks = hash
                shouldSave = true
            }
        } else {
            marks = hash
            shouldSave = true
        }
        val hVar = bVar.getReaderViewModel()
        // The save runs in viewModelScope, but updatePlayback runs whether or not anything is
        // saved.
        if (shouldSave) {
            hVar.viewModelScope.launch(block = SaveReadStateTask(hVar, marks, bookId, null))
        }
        hVar.updatePlayback(
            null,
            g,
            imgIdx
        )
    }

    fun setOnMHTouchEventListener(onMHTouchEventListener: OnMHTouchEventListener) {
        this.onMHTouchEventListener = onMHTouchEventListener
    }

    @Keep
    private fun m5124v(
        index: Int,
        imageSplitType: Int
    ) {
        // Builds the key the same way mv1996 does, so a cancel reaches the matching request. A key
        // with no entry is ignored.
        val ugg = "$index-$imageSplitType"
        this.loadingTasks[ugg]?.job?.let { cont ->
            if (cont.isActive) {
                cont.cancel(null)
            }
            this.loadingTasks.remove(ugg)
        }
    }

    fun setOnMHListener(onMHListener: OnMHListener) {
        this.onMHListener = onMHListener
    }

    fun setUIShow(uiShow: Boolean) {
        this.uiShow = uiShow
    }

    fun setWebComic(webComic: Boolean) {
        this.webComic = webComic
    }

    @Keep
    private fun m4940v(direction: Int) {
        val bVar = (this.requireOnMHListener as ReadMHListener).fragment as ReadFragment
        // A direction of -1 marks the paging as backward. Any other value clears that flag before
        // the edge is handled.
        bVar.getPagingState().isBackward = direction == -1
        ReadFragment.onPageEdge(bVar, direction)
    }

    fun createPageDrawable(
        state: LoadState,
        pageKey: String
    ): TipDrawable {
        // The drawable is chosen by the state's ordinal. Ordinals 0 to 6 give TipDrawable with the
        // centre and right targets, 7 gives ScaleProvider with the key, and 8 gives
        // IndividualPageDrawable. Any other ordinal throws. Width is the current view width, which
        // is 0 before layout.
        val drawable = when (state.ordinal) {
            0, 1, 2, 3, 4, 5, 6 -> TipDrawable(
                state,
                width,
                touchPointCenter,
                null,
                touchPointRight,
                8
            )

            7 -> ScaleProvider(
                state,
                pageKey,
                width,
                touchPointCenter,
                touchPointLeft,
                touchPointRight
            )

            8 -> IndividualPageDrawable(
                webComic,
                touchPointCenter,
                touchPointLeft,
                touchPointRight
            )

            else -> throw NoWhenBranchMatchedException()
        }
        // Each drawable starts animating as soon as it is created.
        drawable.setAutoStart(true)
        drawable.prepare()
        drawable.start()
        return drawable
    }

    fun drawPage(
        offset: Long,
        position: Int,
        drawable: Drawable,
        state: LoadState,
        splitType: Int,
        subIndex: Int,
        index: Int
    ) {
        // The intrinsic size is passed as the loading size. position fills the key slot,
        // state.value the status, and splitType, subIndex and index the last three slots in that
        // order.
        a2332s(
            offset,
            drawable,
            position,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            state.value,
            splitType,
            subIndex,
            index
        )
    }

    @Keep
    private fun m4970v(enable: Boolean) {
        // Resumes only a paused animation and pauses only a running one, so repeated calls change
        // nothing.
        val value = this.autoPlayer
        if (value != null) {
            if (enable && !value.isAnimating) {
                value.resumeAnimation()
            } else if (!enable && value.isAnimating) {
                value.pauseAnimation()
            }
        }
    }

    @Keep
    private fun mv1996(
        offset: Long,
        index: Int,
        position: Int,
        status: Int,
        splitType: Int,
        subIndex: Int,
        useSplit: Boolean
    ) {
        val ugg = "$index-$splitType"
        // The status is matched against LoadState.value, not against the ordinal. An unknown
        // status does nothing.
        val state = LoadState.entries.firstOrNull { it.value == status }

        if (state != null) {
            when (state.ordinal) {
                // Ordinals 0, 1 and 7 draw nothing here.
                0, 1, 7 -> {}

                2 -> {
                    // Index -101 draws a DOUBLE_PAGE_INDIVIDUAL drawable directly, with no image
                    // request.
                    if (index == -101) {
                        val lc = LoadState.DOUBLE_PAGE_INDIVIDUAL
                        drawPage(offset, position, createPageDrawable(lc, ugg), lc, splitType, subIndex, index)
                        return
                    }
                    val pagingState =
                        ((requireOnMHListener as ReadMHListener).fragment as ReadFragment).getPagingState()
                    // If there is no page at the computed list index, nothing is drawn or
                    // requested.
                    val nv = pagingState.pages.getOrNull(pagingState.toListIndex(index, useSplit))
                    if (nv != null) {
                        val loading = LoadState.LOADING_IMAGE
                        // A request that is already running only draws the loading drawable again,
                        // so no second job starts for the same key.
                        if (this.loadingTasks.containsKey(ugg)) {
                            drawPage(offset, position, createPageDrawable(loading, ugg), loading, splitType, subIndex, index)
                            return
                        }
                        val builder = ImageRequest.Builder(context)
                        builder.data(nv)
                        val parameter = mhLoadParameter
                        // The load parameters and a LoadIndex carrying the same key travel with
                        // the request, for use by the Coil pipeline.
                        builder.setParameter("MH_PARAMETERS_CONFIG_KEY", parameter)
                        val loadIndex = LoadIndex()
                        loadIndex.position = position
                        loadIndex.splitType = splitType
                        loadIndex.key = ugg
                        builder.setParameter("MH_PARAMETERS_LOAD_INDEX_KEY", loadIndex)
                        // With splitting on and a scroll type other than VERTICAL_LINE, the
                        // request may read from the memory cache but does not write to it.
                        if (parameter.splitType != SplitType.NO && parameter.scrollType != ScrollType.VERTICAL_LINE) {
                            builder.memoryCachePolicy(CachePolicy.READ_ONLY)
                        }
                        builder.target(PageLoadListener(
                            this,
                            ugg,
                            ugg,
                            offset,
                            position,
                            splitType,
                            subIndex,
                            index,
                            ugg,
                            position,
                            splitType,
                            offset,
                            subIndex,
                            index
                        ))
                        val request = builder.build()
                        val loader = Coil.imageLoader(context)
                        val job = loader.enqueue(request).job
                        val task = LoadTask(job, System.currentTimeMillis())
                        // Only a job still active after enqueue is tracked and shown as loading. A
                        // job already finished at this point is neither stored nor given a
                        // placeholder.
                        if (job.isActive) {
                            this.loadingTasks[ugg] = task
                            drawPage(offset, position, createPageDrawable(loading, ugg), loading, splitType, subIndex, index)
                        }
                    }
                }

                3, 4, 5, 6, 8 -> {
                    // These states are drawn directly with splitType 0, subIndex 0, and position
                    // in the index slot.
                    drawPage(offset, position, createPageDrawable(state, ugg), state, 0, 0, position)
                    return
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyConfigBean(
            mhView: MHView,
            pageData: PageData?,
            config: MHConfigBean,
            update: Boolean
        ) {
            // Reads the view size at call time, so calling this before layout gives a width and
            // height of 0.
            val packageInfo = mhView.context.packageManager
                .getPackageInfo(mhView.context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val width = mhView.width
            val height = mhView.height
            val densityDpi = mhView.context.resources.displayMetrics.densityDpi
            val packageName = packageInfo.packageName
            val signingInfo = mhView.context.packageManager
                .getPackageInfo(mhView.context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            // With multiple signers it uses the APK content signers. Otherwise it uses the signing
            // history. The first certificate becomes a character string.
            val signers = if (signingInfo!!.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
            val signerList = if (signers == null) emptyList() else signers.asList()
            val signature = signerList.first().toCharsString()
            // When pageData is null, the id, time and type default to "", 0 and 0.
            val id = if (pageData != null) pageData.id else ""
            val time = if (pageData != null) pageData.time else 0L
            val type = if (pageData != null) pageData.type else 0
            val deviceInfo = MHDeviceInfoBean(width, height, densityDpi, packageName, signature, id, time, type)
            val configBean = MHViewConfigBean(deviceInfo, config)
            // If Moshi fails to serialize, the stack trace is printed and an empty string is
            // passed on.
            val configJson = try {
                MoshiProvider.moshi.adapter(MHViewConfigBean::class.java).toJson(configBean)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Copies the screen size and config values into mhLoadParameter, which every later
            // image request from mv1996 carries.
            mhView.mhLoadParameter.apply {
                Width = deviceInfo.w
                Height = deviceInfo.h
                customWidth = config.isTrimImage
                customHeight = config.trimType
                trimThreshold = config.trimFactor.toFloat()
                isDefaultLeftToRight = config.isTrimNoH
                isRTL2LTR = config.isTrimSafe
                this.splitType = config.splitType
                this.scrollType = config.scrollingType
                this.isVerticalEnable = config.isRealSize
                this.isChapterEnable = config.isFastEpub
                this.Theme = config.imageHorizontalMargin
            }
            val mhTouchGesture = mhView.mhTouchGesture
            // Long-press gestures are enabled only for scroll types other than VERTICAL_LINE, and
            // only when isLongPressScale is set. The detector follows the same flag.
            mhTouchGesture.gestureEnabled =
                config.scrollingType != ScrollType.VERTICAL_LINE && config.isLongPressScale
            mhTouchGesture.detector.setIsLongpressEnabled(mhTouchGesture.gestureEnabled)
            val gestureListener = mhTouchGesture.gestureListener
            gestureListener.useTapConfirm = config.isDoubleScale
            // Any pending event is recycled and cleared, so a gesture started under the old config
            // is not finished under the new one.
            gestureListener.pendingEvent?.recycle()
            gestureListener.pendingEvent = null
            if (mhView.displayMode != config.readBackgroundType) {
                mhView.displayMode = config.readBackgroundType
                mhView.invalidate()
            }
            // The serialized config and the update flag go to native a184ds last, after the
            // Kotlin-side state is updated.
            mhView.a184ds(MH.getInstance(), configJson, update)
        }

        @JvmStatic
        fun runAfterLayout(mhView: MHView) {
            // A static entry point that forwards to native b7233a for callers that hold only the
            // view.
            mhView.b7233a()
        }

        @JvmStatic
        fun scrollToPage(mhView: MHView, pageIndex: Int, imgIdx: Int) {
            // Passes the page and image index to native a2838s unchanged.
            mhView.a2838s(pageIndex, imgIdx)
        }

        const val DEFAULT_FLAG = 0
    }
}
