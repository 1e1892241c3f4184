/*
 * Builds suspend functions that take a Long id: one forwards the id to the given action, one tests
 * it, and two pass it to MhDataRepository with the captured show or sort type.
 */
package unnamed

/**
 * 直接转交给 action
 */
fun <T> forwardById(
  action: suspend (Long) -> T
): suspend (Long) -> T = { id ->
  action(id)
}

/**
 * predicate 通过时返回 1, 否则返回 null
 */
fun matchById(
  predicate: (Long) -> Boolean
): suspend (Long) -> Long? = { id ->
  if (predicate.invoke(id)) 1L else null
}

/**
 * The lambda's result is whatever updateTabSetting returns, typed as Any?.
 */
fun updateShowType(
  showType: ComicListShowType
): suspend (Long) -> Any? = { id ->
  MhDataRepository.updateTabSetting(id, showType)
}

fun updateSortType(
  sortType: ComicListSortType
): suspend (Long) -> Boolean = { id ->
  MhDataRepository.updateTabFilter(id, sortType)
}
