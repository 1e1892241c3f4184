/*
 * Runs one image load by nesting the source, target, key, view, request, options and callback into
 * a chain of flow wrappers, then collecting that chain into the image view with a shared lock held
 * throughout.
 */
package unnamed

import android.widget.ImageView
import kotlinx.coroutines.sync.withLock

class ImageLoadCoroutine2(
    private val initialSource: ComicCover,
    private val initialTarget: LoadTarget,
    private val initialKey: MHBaseImageBean,
    private val initialView: ImageView,
    private val initialRequest: Dispatcher2,
    private val initialOptions: DbTask,
    private val initialCallback: LoaderComponents,
    private val initialTimeout: Long,
    private val initialErrorHandler: DispatchFunction,
) {

    suspend fun run() {
        // Only one holder of ImageLoadLocks.mutex runs at a time, so concurrent loads wait here
        // until the current collection finishes.
        ImageLoadLocks.mutex.withLock {
            val withTransform = ChainedFlow(BlockFlow(5, SourceLoadLambda(initialSource, null, 1)), initialTarget, 2)
            val withProgress = ImageStepFlow(withTransform, initialKey, initialView, initialRequest)
            val withCallback = ImageStepFlow(withProgress, initialView, initialOptions, initialCallback)
            FlowCollectors.collectWith(
                ChainedFlow(withCallback, SuspendStep(3, null), 0),
                ImageCollectAction(initialView, initialTimeout, initialErrorHandler, null)
            )
        }
    }
}
