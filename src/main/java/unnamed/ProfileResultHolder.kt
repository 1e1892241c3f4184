/*
 * Gives one class many unrelated roles: SQL argument binding, flow collection, layout measuring,
 * window-insets padding, rope balancing and profile-installer logging. Each constructor sets kind
 * and the untyped delegate, and most members cast delegate to the one type they need. Calling a
 * member whose type does not match the delegate throws a ClassCastException, so the constructor
 * chosen decides which members are usable.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsetsController

import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.material.navigationrail.NavigationRailView

import java.util.Stack

import kotlin.math.max

class ProfileResultHolder : SqlBindable, FlowSource, LayoutMeasurer, WindowInsetsListener,
    DiagnosticListener, SqlStatementProvider, ResultCallback {
    var delegate: Any? = null
    val kind: Int

    /**
     * Kind 9 wraps this in a StateListener and kind 11 leaves delegate null. Every other kind gets
     * an empty Stack, which pushByteString later fills.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> delegate = StateListener(this)
            11 -> {
            }
            else -> delegate = Stack<ComicItem>()
        }
    }

    constructor(view: View) {
        this.kind = 10
        // On API 30 and above the view goes into an InsetsHelper, and below that into a
        // RequestExecutor; kind is 10 either way.
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = InsetsHelper(18, view)
            helper.view = view
            delegate = helper
        } else {
            delegate = RequestExecutor(18, view)
        }
    }

    constructor(controller: WindowInsetsController) {
        this.kind = 10
        val helper = InsetsHelper(18, null)
        helper.controller = controller
        delegate = helper
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    override suspend fun collect(action: FlowAction): Any? {
        // The action is wrapped in a MapFlowCoroutine before the delegate collects it.
        return (delegate as FlowSource).collect(MapFlowCoroutine(action, null, 0))
    }

    override fun asFlow(): SourceFlow {
        return (delegate as FlowSource).asFlow()
    }

    override fun bindTo(statement: SqlProgram) {
        val args = delegate as BindArgs
        val argCount = args.types.size
        // type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
        for (i in 1 until argCount) {
            when (args.types[i]) {
                5 -> statement.bindNull(i)
                1 -> statement.bindLong(i, args.longs[i])
                2 -> statement.bindDouble(i, args.doubles[i])
                3 -> statement.bindString(i, args.strings[i]!!)
                4 -> statement.bindBlob(i, args.blobs[i]!!)
            }
        }
    }

    @Suppress("kotlin:S6325")
    override fun setSelected(selected: Boolean) {
        (delegate as FragmentSearchBinding).indicator.update(selected, true)
    }

    override val remainingSpace: Int
        get() {
            val helper = delegate as LayoutHelper
            // For example, endSpace 900 and startSpace() 100 give 800.
            return helper.endSpace - helper.startSpace()
        }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(result: Int, payload: Any?) {
        val msg = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 log as errors, so payload must be null or a Throwable. Codes that are not
        // listed, such as 9, log an empty message, yet every code is still passed to the receiver.
        if (result == 6 || result == 7 || result == 8)
            Log.e("ProfileInstaller", msg, payload as Throwable?)
        else
            Log.d("ProfileInstaller", msg)
        (delegate as ProfileInstallReceiver).setResultCode(result)
    }

    @Suppress("kotlin:S3776", "kotlin:S127")
    fun pushByteString(byteString: ComicItem) {
        // Only leaves enter the balancing; a ConcatItem is split below, so the Stack holds trees
        // whose sizes grow toward the bottom.
        if (byteString.isLeaf) {
            val byteStringLength = byteString.size()
            var index = ConcatItem.lengthBounds.binarySearch(byteStringLength)
            // binarySearch returns -(insertion point)-1 for a length it does not find, and this
            // step turns that into the index of the largest bound below the length. For example,
            // -4 becomes 2.
            if (index < 0) index = -(index + 1) - 1
            val maxLength: Int = ConcatItem.lengthBounds[index + 1]
            // The top tree is below this leaf's upper bound, so it is popped and merged instead of
            // being left under a larger neighbour.
            if (!(delegate as Stack<ComicItem>).isEmpty() && (delegate as Stack<ComicItem>).peek().size() < maxLength) {
                val minLength: Int = ConcatItem.lengthBounds[index]
                var newTree = (delegate as Stack<ComicItem>).pop()
                // Smaller trees beneath it that sit under the leaf's lower bound are folded in as
                // left children first, keeping left-to-right order.
                while (!(delegate as Stack<ComicItem>).isEmpty() && (delegate as Stack<ComicItem>).peek().size() < minLength) {
                    val left = (delegate as Stack<ComicItem>).pop()
                    val newLeft = ConcatItem(left, newTree)
                    newTree = newLeft
                }
                var newRight = ConcatItem(newTree, byteString)
                // Merging goes on while the tree below is smaller than the next bound above the
                // new tree's size, and stops once it is at least that large.
                while (!(delegate as Stack<ComicItem>).isEmpty()) {
                    val newRightLength = newRight.size()
                    var loopIndex = ConcatItem.lengthBounds.binarySearch(newRightLength)
                    if (loopIndex < 0) loopIndex = -(loopIndex + 1) - 1
                    val minLoopLength: Int = ConcatItem.lengthBounds[loopIndex + 1]
                    if ((delegate as Stack<ComicItem>).peek()
                            .size() >= minLoopLength
                    ) break

                    val left = (delegate as Stack<ComicItem>).pop()
                    val loopRight = newRight
                    val newLoopRight = ConcatItem(left, loopRight)
                    newRight = newLoopRight
                }
                (delegate as Stack<ComicItem>).push(newRight)
            } else {
                (delegate as Stack<ComicItem>).push(byteString)
            }
        } else if (byteString is ConcatItem) {
            // Left is pushed before right, so the stack keeps the original order.
            pushByteString(byteString.left)
            pushByteString(byteString.right)
        } else {
            val valueOf = byteString.javaClass.toString()
            DebugUtils.fail("Has a new type of ByteString been created? Found $valueOf")
        }
    }

    override val argCount: Int
        get() = (delegate as BindArgs).types.size

    override val sql: String
        get() = (delegate as BindArgs).sql

    fun findConfig(parentName: ClassName, deserializer: Loader): SearchListConfig? {
        // Nested names are joined with '$' and prefixed by the package unless it is the root. For
        // example, package a.b with Outer.Inner gives a.b.Outer$Inner.
        var path = parentName.relativeName().asString().replace('.', '$')
        if (!parentName.packageName().isRoot()) {
            path = "${parentName.packageName()}.$path"
        }
        var serializerClass: Class<*>? = null
        try {
            // The class is looked up through the delegate ClassLoader without being initialized.
            serializerClass = Class.forName(
                path,
                false,
                delegate as ClassLoader?
            )
        } catch (e: ClassNotFoundException) {
            // class not present: no config
        }
        // Returns null when the class is missing or NavUtils.findInfo finds nothing; otherwise the
        // info is wrapped in a SearchListConfig of kind 29.
        return serializerClass?.let { c ->
            val config = NavUtils.findInfo(c)
            return config?.let { SearchListConfig(29, it) }
        }
    }

    override fun getViewStart(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        val decorated = LayoutHelper.getDecoratedStart(view)
        // Margins are taken from top and bottom here, so a decorated start of 120 with topMargin 8
        // gives 112; getViewEnd adds bottomMargin in the same way.
        return decorated - params.topMargin
    }

    suspend fun collectFlow(action: CoroutineAction) {
        try {
            collectInScope(SuspendTask2(this, action, null, 22))
        } catch (e: FlowAbortException) {
            // Only an abort raised for this instance ends collection quietly, and aborts that
            // belong to other collectors propagate.
            if (e.owner !== this) throw e
        }
    }

    override fun getChildAt(index: Int): View? {
        return (delegate as LayoutHelper).getChildAt(index)
    }

    override fun getChildCount(): Int {
        return (delegate as LayoutHelper).childCount
    }

    override fun getViewEnd(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        val ret = LayoutHelper.getDecoratedEnd(view)
        return ret + params.bottomMargin
    }

    override fun setEnabledState(active: Boolean) {
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 13 needs a String delegate, rendered as <text>.
            13 -> {
                val sb = StringBuilder()
                sb.append('<')
                sb.append(delegate as String)
                sb.append('>')
                sb.toString()
            }

            else -> super.toString()
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: InsetsWrapper,
        initialPadding: PaddingState
    ): InsetsWrapper {
        val impl = insets.impl
        val systemBarInsets = impl.getInsets(519)
        val imeInsets = impl.getInsets(128)
        val railView = (delegate as NavigationRailView?)!!
        // Each side follows the rail's explicit setting when it is non-null, and falls back to
        // fitsSystemWindows otherwise.
        if (if (railView.paddingTopSystemWindowInsets != null) railView.paddingTopSystemWindowInsets!! else railView.fitsSystemWindows) {
            initialPadding.top += systemBarInsets.top
        }
        if (if (railView.paddingBottomSystemWindowInsets != null) railView.paddingBottomSystemWindowInsets!! else railView.fitsSystemWindows) {
            initialPadding.bottom += systemBarInsets.bottom
        }
        if (if (railView.paddingStartSystemWindowInsets != null) railView.paddingStartSystemWindowInsets!! else railView.fitsSystemWindows) {
            // For right-to-left layout the start side is on the right, so the larger of the right
            // system-bar and ime insets is added.
            if (view.layoutDirection == 1) {
                initialPadding.left += max(systemBarInsets.right, imeInsets.right)
            } else {
                initialPadding.left += max(systemBarInsets.left, imeInsets.left)
            }
        }
        // Padding is applied relative to layout direction, and the same insets object is returned.
        view.setPaddingRelative(
            initialPadding.left.toInt(),
            initialPadding.top.toInt(),
            initialPadding.right.toInt(),
            initialPadding.bottom.toInt()
        )
        return insets
    }
}
