package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment

/*
 * RemoteWarehouseFragment's names: its warehouse query and the callback that turns the rows into
 * cards (the local list's counterparts are DatabaseQueryDispatcher 29 and DispatchFunction 19).
 */

/** The WEBDAV warehouses (type 10 and up) as a LiveData query: DatabaseQueryDispatcher 28. */
fun WarehouseQueryCallable(dao: WarehouseDao_Impl) = DatabaseQueryDispatcher(28, dao)

/**
 * The remote warehouse rows (kind 3, RemoteWarehouseFragment): one card a warehouse, titled with
 * its name, its URL below, and submitted to the page's list.
 */
class RemoteListCallbacks(private val kind: Int, private val fragment: RemoteWarehouseFragment) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val warehouses = value as List<*>
        val size = warehouses.size
        val items = ArrayList<MenuItem2>(size)
        warehouses.forEachIndexed { index, next ->
            val warehouse = next as WarehouseEntity
            val cardData = MDCardItemData(fragment.getString(R.string.warehouse_setting_item_refresh_loc), true, warehouse)
            items.add(MenuItem2(warehouse.name, index, size, warehouse.id.toInt(), warehouse.path.toString(), cardData, 64))
        }
        fragment.submitList(items)
        return Unit
    }
}
