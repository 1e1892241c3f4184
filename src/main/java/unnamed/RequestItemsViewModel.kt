package unnamed

class RequestItemsViewModel(handle: uv2) : BaseViewModel() {
    /**
     * The handle must contain "request_bean", or construction throws.
     */
    val requestBean = handle.a<RequestBean>("request_bean")!!

    val items = ArrayList<CacheSizeHolder>()
    var totalSize = 0L

    /**
     * 加载大小大于 0 的缓存项，排序后更新列表及总大小
     */
    suspend fun loadSortedItems() {
        val requestBean = requestBean
        val itemSequence = MhDataRepository.queryChildren(requestBean.orientation, false)
        val filteredList = ArrayList<CacheSizeHolder>()
        for (element in itemSequence) {
            // Every child must be a CacheSizeHolder, or the cast throws.
            val holder = element as CacheSizeHolder
            // Zero-size entries are left out of both the list and the total.
            if (holder.size > 0L) {
                filteredList.add(holder)
            }
        }
        val sortedList = ListUtils.sort(filteredList, Comparator2(4))
        var totalSize = 0L
        for (holder in sortedList) {
            totalSize += holder.size
        }
        this.totalSize = totalSize
        // Existing list contents are replaced in place.
        val itemsList = this.items
        itemsList.clear()
        itemsList.addAll(sortedList)
    }
}
