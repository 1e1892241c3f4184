/*
 * A single FlowCollector whose emit acts in one of three ways chosen by type, with first, second
 * and third holding untyped per-mode arguments that are cast on use. Type 0 gives latest-value
 * collection: each value cancels and joins the previous child job, then launches a transform into
 * downstream. Type 1 resolves a comic cover's scan cache, syncing WebDav caches first, and emits
 * the result. Any other type builds an image request for an incoming scan cache and emits the
 * loader's result. The first constructor fixes the type 0 argument order; the general one relies
 * on the caller to match the argument types to the mode.
 */
package unnamed

import android.widget.ImageView
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Objects
import kotlin.jvm.internal.Ref

class ImageLoadingCollector : FlowCollector<Any?> {
    val type: Int
    val downstream: FlowCollector<Any?>
    /**
     * By type: 0 holds job ref, scope and flow; 1 holds an optional scan cache, the ImageView and
     * a callback; any other type holds the ImageView, a builder-configuring lambda and the loader.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        previousJob: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        flow: LatestTransformFlow,
        downstream: FlowCollector<Any?>
    ) {
        type = 0
        this.first = previousJob
        this.second = scope
        this.third = flow
        this.downstream = downstream
    }

    constructor(
        downstream: FlowCollector<Any?>,
        first: Any?,
        second: Any?,
        third: Any?,
        type: Int
    ) {
        this.type = type
        this.downstream = downstream
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Cancel the collector of the previous value before starting the latest one
                val previousJob = first as Ref.ObjectRef<Job?>
                val previous: Job? = previousJob.element
                if (previous != null) {
                    previous.cancel(ScopedFlowCancelledException("Child of the scoped flow was cancelled"))
                    // Joining makes the old transform finish before the new one starts, so the two
                    // never emit into downstream at the same time.
                    previous.join()
                }
                val flow = third as LatestTransformFlow
                // UNDISPATCHED starts the transform in the current thread until its first
                // suspension, and the stored job is what the next emit cancels.
                previousJob.element = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    flow.transform(downstream, value)
                }
            }

            1 -> {
                val view = second as ImageView
                val bean = value as ComicCover
                // A scan cache passed in first takes priority over the bean's own.
                var current: ScanCache? = first as ScanCache? ?: bean.scanCache
                if (current is WebDavScanCache) {
                    ScanCacheStore.syncFile(view.context, bean, FileType.WEBDAV)
                    // If the reload yields null, the original WebDav cache is emitted and the
                    // callback is not run.
                    val resolved = ScanCacheStore.loadScanCache(view.context, bean) as ScanCache?
                    if (resolved != null) {
                        current = resolved
                        // The callback runs on the main dispatcher, and only when a reloaded cache
                        // has replaced the old one.
                        withContext(Dispatchers.Main) {
                            (third as () -> Unit).invoke()
                        }
                    }
                }
                downstream.emit(current)
            }

            else -> {
                val data = value as ScanCache?
                val builder = RequestBuilder(
                    Objects.requireNonNull((first as ImageView).context)
                )
                builder.data = data
                builder.errorResId = R.drawable.ic_image_error
                builder.transitionFactory = CrossfadeFactory(100)
                // One dimension is fixed at 540 pixels and the other is left undefined.
                val size = ImageSize(PixelDimension(540), UndefinedDimension)
                builder.sizeResolver = FixedSizeResolver(size)
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = null
                builder.scale = ScaleMode.FILL
                (second as (RequestBuilder) -> Unit).invoke(builder)
                val request: ContextHolder2 = builder.build()
                val loader = third as LoaderComponents
                // Main.immediate skips re-dispatching when the code is already on the main thread.
                val result = withContext(Dispatchers.Main.immediate) {
                    ImageFetchCoroutine(loader, request, 1).invoke()
                }
                downstream.emit(result)
            }
        }
    }
}
