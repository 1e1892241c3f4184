package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch

abstract class SettingsListFragment : SettingPageBase<FragmentMdSettingBinding>(), SettingItemListener {

    // 실제 아이템 클릭 시 호출 (하위 클래스에서 override)
    override fun onItemClick(view: View, position: Int, item: MenuItem2) {}
    override fun onItemChanged(item: MenuItem2) {}

    /** A check box row was tapped: flips it and reports the change. */
    override fun onItemClick(position: Int, item: MenuItem2, state: ToggleState) {
        state.checked = !state.checked
        adapter?.notifyItemUpdated(position, item)
    }

    /** The rows (a list of [MenuItem2]); by default the rows [items] builds. */
    open fun createState(): Any? = items

    final override val coroutineScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    final override fun createInnerBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentMdSettingBinding {
        // Inflated without attaching and then added by hand, so the returned view is the layout
        // root rather than the container.
        val root = inflater.inflate(R.layout.fragment_md_setting, container, false)
        container.addView(root)

        // Assumes the layout root is a RecyclerView; any other root fails this cast.
        val list = (root ?: throw NullPointerException("rootView")) as RecyclerView
        // The same list view fills both binding fields.
        return FragmentMdSettingBinding(
            list,
            list
        )
    }

    final override fun getRootContainer(): ViewGroup = binding.recyclerView

    /**
     * 실제 화면 구성
     */
    override suspend fun applyInsetsSuspend(applyTop: Boolean) {
        super.applyInsetsSuspend(applyTop)
        // Tied to viewLifecycleOwner, so the listener is dropped with the view; each color result
        // reloads the list.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_FOR_COLOR_SELECT", viewLifecycleOwner) { _, _ ->
            loadData()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // Starts with no items; they arrive later through loadData.
            val adapter = MenuAdapter(null).apply {
                onItemClick = this@SettingsListFragment
                fragment = this@SettingsListFragment
                onBtnClick = this@SettingsListFragment
                // 상태 확인 로직 연결
                onItemChangedListener = { position -> isItemEnabled(position) }
            }
            // Must be set before loadData, because the adapter getter reads it back from the
            // RecyclerView and updateList does nothing without it.
            this.adapter = adapter

            val decoration = SpacingItemDecoration()

            // getter 결과 받아서 null이 아니면 decoration에 세팅
            getHorizontalSpacing()?.let { decoration.horizontalSpacing = it }
            getVerticalSpacing()?.let { decoration.verticalSpacing = it }

            addItemDecoration(decoration)

            loadData()
        }
    }

    /**
     * 하위에서 override 해서 원하는 값으로 변경 가능.
     * null이면 decoration의 기본값을 그대로 사용
     */
    /** A list page's refresh (SettingsListFragmentBase); nothing calls it. */
    open fun onRefresh() {}

    open fun getHorizontalSpacing(): Int? = null
    open fun getVerticalSpacing(): Int? = null

    /**
     * Empty whenever no MenuAdapter is attached.
     */
    open val items: List<MenuItem2>
        get() = adapter?.itemList ?: emptyList()

    val adapter: MenuAdapter?
        get() = binding.recyclerView.adapter as? MenuAdapter

    /**
     * 리스트 갱신 함수
     */
    fun updateList(newItems: List<MenuItem2>, newState: DiffUtil.DiffResult?) {
        if (newState == null) {
            adapter?.setItems(newItems)
        } else {
            adapter?.setItemsWithState(newItems, newState)
        }
    }

    /**
     * 코루틴에서 데이터를 불러와 리스트를 갱신합니다.
     */
    fun loadData() {
        // Needs a live view, because viewLifecycleOwner throws before the view exists or after it
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val newState = createState()
            // A list from createState becomes the rows; anything else resubmits the current
            // items, and a state that is not a diff result is treated as null. An empty list (the
            // cache pages, which build their rows in setupSuspend) keeps the rows already there.
            @Suppress("UNCHECKED_CAST")
            updateList(newItems = (newState as? List<*>)?.takeIf { it.isNotEmpty() }?.filterIsInstance<MenuItem2>() ?: items, newState = newState as? DiffUtil.DiffResult)
        }
    }

    /**
     * 특정 아이템의 활성화 여부를 반환합니다.
     * @param position 아이템의 위치
     * @return 활성화 여부 (기본값: true)
     * 서브 클래스에서 이 메소드를 오버라이드하여 동적으로 상태를 제어할 수 있습니다.
     */
    open fun isItemEnabled(position: Int): Boolean {
        return true
    }

    open fun updateItem(position: Int, item: MenuItem2, payload: ToggleState) {
        adapter?.let { currentAdapter ->
            // 체크 상태를 반전한 뒤 해당 위치의 아이템을 교체합니다.
            payload.checked = !payload.checked
            // The checked flag is flipped before the replace; with no adapter neither happens.
            currentAdapter.replaceItem(position, item)
        }
    }

    /**
     * ID가 일치하는 아이템을 찾아, 조건을 만족하면 해당 위치의 변경을 알립니다.
     *
     * @param uniqueIdColumn 찾을 아이템의 ID
     * @param checkRemoved 변경 알림 여부를 판단하는 함수 (아이템 객체를 넘겨줌)
     */
    fun removeItemByFilter(
        uniqueIdColumn: Int,
        checkRemoved: (MenuItem2) -> Boolean
    ) {
        adapter?.let { adapter ->
            val currentItems = adapter.itemList
            // 인덱스 찾기
            val indexToRemove = currentItems.indexOfFirst { item ->
                val itemId = item.itemId
                // ID 일치 여부 확인
                itemId != null && itemId == uniqueIdColumn
            }

            // 조건을 만족하면 변경 알림
            if (indexToRemove > -1) {
                // Only the first match counts, and an item with a null itemId never matches.
                val itemToRemove = currentItems.getOrNull(indexToRemove)
                if (itemToRemove != null && checkRemoved(itemToRemove)) {
                    val UPDATE_PAYLOAD = 1042
                    // The row is only rebound with payload 1042; itemList itself is left
                    // unchanged.
                    adapter.notifyItemChanged(indexToRemove, UPDATE_PAYLOAD)
                }
            }
        }
    }

    /**
     * Changes the row with this id through [update] and redraws it; nothing happens when no row
     * has the id.
     */
    fun updateItem(id: Int, update: (MenuItem2) -> Unit) {
        val adapter = adapter ?: return
        val index = adapter.itemList.indexOfFirst { it.itemId == id }
        if (index < 0) return
        update(adapter.itemList[index])
        adapter.notifyItemChanged(index, MenuAdapter.UPDATE_PAYLOAD)
    }

    /**
     * 팝업 표시를 위한 분리된 함수
     */
    fun showPopupMenu(menuRes: Int, anchorView: View, onMenuPrepared: ((Menu) -> Unit)?,
                      onItemSelected: (android.view.MenuItem) -> Boolean
    ) {
        val wrapper = PopupMenu(requireContext(), anchorView)
        wrapper.menuInflater.inflate(menuRes, wrapper.menu)

        wrapper.gravity = Gravity.END
        // 메뉴가 생성된 직후 Menu 인스턴스에 접근할 수 있도록 콜백 제공
        onMenuPrepared?.invoke(wrapper.menu)

        wrapper.setOnMenuItemClickListener { onItemSelected(it) }
        wrapper.show()
    }
}
