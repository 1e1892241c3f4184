/*
 * Runs a coroutine step that shows a loading indicator through MhHelper while a LaunchComicFlow,
 * built from the same activity, flag and three callbacks, does its work. create copies the
 * captured values into a fresh instance, and invoke builds that instance and starts it with Unit.
 */
package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ComicActivityLaunchJob(
    val activity: ComicActivity,
    val flag: Boolean,
    val onFirst: rq2,
    val onSecond: rq2,
    val onThird: rq2,
    continuation: Continuation4
) : c83(2, continuation), ds0 {

    // Resume point: 0 before the call, 1 after it
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation4): Continuation4 {
        return ComicActivityLaunchJob(activity, flag, onFirst, onSecond, onThird, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope4, completion as Continuation4) as ComicActivityLaunchJob)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        when (label) {
            0 -> {
                hj1.d0(obj)
                // Set before the call, so a later resume enters branch 1 instead of calling
                // showLoading a second time.
                label = 1
                val outcome = MhHelper.instance.showLoading(
                    activity,
                    LaunchComicFlow(activity, flag, onFirst, onSecond, onThird, null),
                    this
                )
                // On suspension the marker is returned and this object, passed as the
                // continuation, is resumed later with label 1.
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> hj1.d0(obj)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
