package unnamed

/**
 * Data of a row that picks one of [entries] in a dialog; [value] is the matching entry of
 * [entryValues], shown through its label as the row's summary.
 */
class ListItemData {
    @JvmField var value: String? = null
    @JvmField var entries: List<String> = emptyList()
    @JvmField var entryValues: List<String> = emptyList()

    /** The label of the current value, or null when the value is not in [entryValues]. */
    fun entry(): String? = entries.getOrNull(entryValues.indexOf(value))
}
