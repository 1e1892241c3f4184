package unnamed

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.transition.CrossfadeTransition
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The cover loads of MHImageView.loadImage (ImageLoadCoroutine2 is this pipeline in flow form). A
 * load is tagged on its view (key 1012878903, [ImageLoadTag]); a newer load or [prepare] cancels it,
 * and only the load whose time still matches the tag delivers its result (imageLoadCoroutine).
 */
object ImageCache {
    /** The scope the loads run in; they outlive the call that started them. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Shared by every load, so loads run one at a time. */
    private val mutex = Mutex()

    /** Cancels the load still running for [view]. */
    fun prepare(view: ImageView) {
        (view.getTag(1012878903) as? ImageLoadTag)?.job?.cancel()
    }

    /**
     * Loads [image] (the comic's own cover when null) with [loader]: 540 px wide, cross-faded,
     * the error image on failure, then [configure] adds its part. [listener] hears of the comic
     * first; [onCacheResolved] is not called here (it follows a WebDAV cache sync).
     */
    suspend fun load(
        comic: ComicCover,
        listener: BaseComicListener?,
        image: MHBaseImageBean?,
        view: ImageView,
        onCacheResolved: (() -> Any?)?,
        configure: (ImageRequest.Builder) -> Unit,
        loader: ImageLoader,
        time: Long,
        onFinished: (ImageScope) -> Unit
    ) = mutex.withLock {
        listener?.onLoadCover(comic)
        val builder = ImageRequest.Builder(view.context)
            .data(image ?: comic.cover)
            .error(R.drawable.ic_image_error)
            .transitionFactory(CrossfadeTransition.Factory(100))
            .size(Size(Dimension.Pixels(540), Dimension.Undefined))
            .scale(Scale.FILL)
        configure(builder)
        val result = loader.execute(builder.build())
        imageLoadCoroutine(view, time, onFinished)(result)
    }
}

/** What MHImageView.loadImage tags its cover with: the load's job and its start time. */
class ImageLoadTag(val job: kotlinx.coroutines.Job, val requestKey: Long)

/** Told by MHImageView.loadImage (its options) about the comic whose cover it loads. */
fun interface BaseComicListener {
    fun onLoadCover(comic: ComicCover)
}

typealias ComicListener = BaseComicListener
