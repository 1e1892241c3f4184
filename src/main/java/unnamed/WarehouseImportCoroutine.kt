package unnamed

import android.net.Uri
import android.os.Parcelable

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment

import kotlinx.coroutines.CoroutineScope

class WarehouseImportCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * Mode decides how run casts the untyped fields. Mode 0 fills all five of them. Mode 1 sets
     * only uri and fragment2 and leaves the rest null.
     */
    val mode: Int
    var warehouse: Any? = null
    var fragment: Any? = null
    var uri: Parcelable? = null
    var fragment2: Any? = null
    var mode2: Ref? = null

    // The mode 0 constructor waits in WarehouseImportCoroutinePending.kt.

    // 模式 1 构造
    constructor(
        uri: Uri?,
        fragment: LocWarehouseFragment
    ) {
        this.mode = 1
        this.uri = uri
        this.fragment2 = fragment
    }

    /** The compiled form the picker's result uses (CallbackDispatcher): the continuation slot is unused. */
    constructor(uri: Uri?, fragment: LocWarehouseFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(uri, fragment)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return this.run()
    }

    suspend fun run(): Any? {
        // Mode 0 (an import into a warehouse) waits in WarehouseImportCoroutinePending.kt.
        check(this.mode == 1) { "WarehouseImportCoroutine mode 0 is not in the build yet" }
        val helper = MhHelper
        val uri = this.uri as Uri?
        val fragment = this.fragment2 as LocWarehouseFragment
        // Every exception ends in the catch below, which shows an error dialog; run always returns
        // Unit.
        try {
            // A null uri or missing segment throws here and ends up in the catch below.
            val lastSeg = checkNotNull(uri).lastPathSegment
                ?: throw Exception("lastPathSegment is null")
            val ref = Ref(0)
            // A segment "a/b" becomes ["a", "b"].
            val items = lastSeg.split("/")
            val warehouse = BooleanRef()
            val context = fragment.requireContext()
            val req = BlockRequest(ref, fragment, warehouse, items, null, 5)
            helper.runTask(context, req)
            // runTask is expected to fill ref. Null opens the add editor, and anything
            // else is formatted into the collision message.
            val collision = ref.value
            if (collision == null) {
                val context1 = fragment.requireContext()
                val lists = SingleLists.fromUri(context1, uri)
                // Falls back to the raw segment when no file name resolves.
                val name = lists.fileName() ?: lastSeg
                val navigator = SingleLists.findNavigator(fragment)
                EnumConverters.openWarehouseEditor(
                    navigator, WarehouseType.LOCAL, WarehouseAction.ADD, name, AlbumBean(uri, null)
                )
            } else {
                val context1 = fragment.requireContext()
                var string1 = fragment.resources.getString(R.string.action_error)
                var string2 = fragment.resources.getString(R.string.insert_warehouse_collision)
                val arr = arrayOf<Any?>(ref.value)
                val fmt = java.lang.String.format(string2!!, *arr)
                MhHelper.showMessageDialog(
                    context1, string1!!, fmt, null, null,
                    104,
                )
            }
        } catch (e: Exception) {
            fragment.context?.let {
                MhHelper.showMessageDialog(
                    it, it.getString(R.string.action_error), e.message ?: e.toString(), null, null,
                    104,
                )
            }
        }
        return Unit
    }
}
