/*
 * Carries five one-shot suspending jobs in one class, picked by variant. Variant 0 checks a comic
 * and variant 2 checks an attachment, each storing the Boolean result into a RequestHolder.
 * Variant 1 passes a chapter id to MemoryFileWriter.updateLastRead, variant 3 applies tag results
 * to a SearchFragment, and variant 4 opens the comic returned by findLastRead from MainActivity.
 * Each constructor fills host, payload and secondary in its own layout, and create rebuilds an
 * instance with that same layout from those fields. Every variant makes one suspending call under
 * resumeLabel 1, then finishes its work on either the direct return or the resume.
 */
package unnamed

import android.os.Parcelable
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LastReadCoroutine : SuspendLambda, ProgressCallback {
    @JvmField
    var resumeLabel = 0

    /**
     * Chooses both the field layout and the branch in invokeSuspend. The value 4 is set by the
     * first constructor and reaches the else branch, as does any value outside 0 to 3 given to the
     * third constructor.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the comic id for variant 4 and the chapter id for variant 1. Variants 0, 2 and 3 start
     * with it null and store their holder or fragment here before suspending, so the resume path
     * can read it back.
     */
    @JvmField
    var payload: Any? = null

    /**
     * With the third constructor this gets the Parcelable (a ComicBundle, Attachment or
     * TagResult), and the target goes into secondary.
     */
    @JvmField
    val host: Any?

    @JvmField
    val secondary: Any?

    constructor(comicId: Long?, scope: CoroutineScope, activity: MainActivity, completion: Continuation?) : super(1, completion) {
        this.variant = 4
        this.payload = comicId
        this.secondary = scope
        this.host = activity
    }

    constructor(bundle: ComicBundle, chapterId: String, onUpdated: ProgressCallback, completion: Continuation?) : super(1, completion) {
        this.variant = 1
        this.host = bundle
        this.payload = chapterId
        this.secondary = onUpdated
    }

    /**
     * Shared by variants 0, 2 and 3; payload stays null here and is filled in later by
     * invokeSuspend.
     */
    constructor(target: Any, parcelable: Parcelable, completion: Continuation?, variant: Int) : super(1, completion) {
        this.variant = variant
        this.secondary = target
        this.host = parcelable
    }

    /**
     * The casts must match the constructor that built this instance. For example, variant 2
     * expects a RequestHolder in secondary and an Attachment in host, and a mismatch throws
     * ClassCastException.
     */
    override fun create(completion: Continuation): Continuation? {
        return when (variant) {
            0 -> LastReadCoroutine(secondary as RequestHolder, host as ComicBundle, completion, 0)
            1 -> LastReadCoroutine(host as ComicBundle, payload as String, secondary as ProgressCallback, completion)
            2 -> LastReadCoroutine(secondary as RequestHolder, host as Attachment, completion, 2)
            3 -> LastReadCoroutine(secondary as SearchFragment, host as TagResult, completion, 3)
            else -> LastReadCoroutine(payload as Long?, secondary as CoroutineScope, host as MainActivity, completion)
        }
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation) as LastReadCoroutine).invokeSuspend(Unit)
    }

    // Label 0 starts the call, label 1 resumes after the suspended call returned.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val holder: RequestHolder
                var value = result
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the holder is read from payload, where label 0 stored it before
                    // suspending.
                    holder = payload as RequestHolder
                    Checks.throwOnFailure(result)
                } else {
                    Checks.throwOnFailure(result)
                    holder = secondary as RequestHolder
                    val id = (host as ComicBundle).info.id
                    payload = holder
                    resumeLabel = 1
                    value = MemoryFileWriter.checkComic(id, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Both the direct return and the resumed result reach here, so the Boolean from
                // checkComic lands in the holder either way.
                holder.value = value as Boolean
                return Unit
            }
            1 -> {
                val bundle: ComicBundle = host as ComicBundle
                val chapterId: String = payload as String
                var updated = result
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Checks.throwOnFailure(result)
                } else {
                    Checks.throwOnFailure(result)
                    val id = bundle.info.id
                    resumeLabel = 1
                    updated = MemoryFileWriter.updateLastRead(id, chapterId, this)
                    if (updated === suspended) {
                        return suspended
                    }
                }
                // Only a true result from updateLastRead sets bundle.info.name to the chapter id
                // and notifies the callback; false leaves both unchanged.
                if (updated as Boolean) {
                    bundle.info.name = chapterId
                    (secondary as ProgressCallback).invoke(chapterId)
                }
                return Unit
            }
            2 -> {
                val holder: RequestHolder
                var value = result
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = payload as RequestHolder
                    Checks.throwOnFailure(result)
                } else {
                    Checks.throwOnFailure(result)
                    holder = secondary as RequestHolder
                    val comicId = (host as Attachment).comicId
                    payload = holder
                    resumeLabel = 1
                    value = MemoryFileWriter.checkEntry(comicId, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                holder.value = value as Boolean
                return Unit
            }
            3 -> {
                val searchFragment: SearchFragment
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    searchFragment = payload as SearchFragment
                    Checks.throwOnFailure(result)
                } else {
                    Checks.throwOnFailure(result)
                    searchFragment = secondary as SearchFragment
                    val items = (host as TagResult).items
                    payload = searchFragment
                    resumeLabel = 1
                    if (searchFragment.applyItems(items, true, this) === suspended) {
                        return suspended
                    }
                }
                // Runs after applyItems completes, whether it returned directly or resumed.
                SearchFragment.refresh(searchFragment, 23)
                return Unit
            }
            else -> {
                var lastRead = result
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Checks.throwOnFailure(result)
                } else {
                    Checks.throwOnFailure(result)
                    // A null comic id is passed through to findLastRead unchanged.
                    val comicId = payload as Long?
                    resumeLabel = 1
                    lastRead = MemoryFileWriter.findLastRead(comicId, this)
                    if (lastRead === suspended) {
                        return suspended
                    }
                }
                val mainActivity: MainActivity = host as MainActivity
                // findLastRead yields a Pair of an optional ComicBundle and a Boolean. A bundle
                // opens the chapter using the current tab's sort type. Without a bundle, the
                // Boolean selects the last_read_is_encrypt toast when true and the no_last_read
                // toast when false.
                val pair = lastRead as Pair<*, *>
                val bundle: ComicBundle? = pair.first as ComicBundle?
                val booleanValue: Boolean = pair.second as Boolean
                if (bundle != null) {
                    val scope = mainActivity.lifecycleScope
                    val listConfig = mainActivity.getViewModel().getCurrentTab().sortType
                    ChapterLauncher.open(mainActivity, scope, SearchMode.LIST, bundle, listConfig, 0, 0, 224)
                } else if (booleanValue) {
                    BaseBindingActivity.showToast(mainActivity, R.string.last_read_is_encrypt)
                } else {
                    BaseBindingActivity.showToast(mainActivity, R.string.no_last_read)
                }
                return Unit
            }
        }
    }
}
