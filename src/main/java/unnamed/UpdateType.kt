package unnamed

/**
 * What a ListUpdateBus event asks of the main screen's lists (MainActivityAction 0): REFRESH shows
 * their loading state; UPDATE_ITEM adds or replaces the event's entries.
 */
enum class UpdateType {
    REFRESH,
    UPDATE_ITEM,
}
