package unnamed

/**
 * Builds the rows of the settings lists ([MenuItem2]). Positions count inside a group (headers
 * take none) and groupSize is the group's row count.
 */
object SettingItems {

    /** A group title. */
    @JvmStatic
    fun header(title: String): MenuItem2 = MenuItem2(title)

    /** A category title of the main list. */
    @JvmStatic
    fun category(title: String): MenuItem2 = header(title)

    /** A row with a leading [icon] that leads to the navigation action [actionId]. */
    @JvmStatic
    fun navItem(id: Int, title: String, actionId: Int?, icon: Int? = null, position: Int = 0, groupSize: Int = 1, summary: String? = null): MenuItem2 =
        MenuItem2(title, position, groupSize, id, summary, IconData(actionId, icon))

    /** A row whose tap runs [data] (an [IconData]: its action, else the list's onItemClick). */
    @JvmStatic
    fun actionItem(id: Int, title: String, position: Int, groupSize: Int, data: Any?, summary: String?): MenuItem2 =
        MenuItem2(title, position, groupSize, id, summary, data)

    /** A standalone switch row. */
    @JvmStatic
    fun switchItem(id: Int, title: String, checked: Boolean): MenuItem2 =
        MenuItem2(title, 0, 1, id, null, SwitchItemData(checked))

    /** A check box row. */
    @JvmStatic
    fun checkItem(id: Int, title: String, position: Int, groupSize: Int, state: ToggleState, summary: String?): MenuItem2 =
        MenuItem2(title, position, groupSize, id, summary, state)

    /** A radio row of a single-choice group. */
    @JvmStatic
    fun singleSelectItem(id: Int, title: String, position: Int, groupSize: Int, data: MDSingleSelectItemData, summary: String?): MenuItem2 =
        MenuItem2(title, position, groupSize, id, summary, data)

    /** A note under a group. */
    @JvmStatic
    fun tip(id: Int, text: String): MenuItem2 =
        MenuItem2("", 0, 1, id, null, TipItemData().apply { tipStr = text })

    /**
     * One radio row a choice: ids[i] and titles[i] with the value values[i], the one equal to
     * [value] selected. Only indices below the shortest array's length are used; any null
     * yields the empty list. [onCreated] sees each row before it is added.
     */
    @JvmStatic
    fun singleChoiceItems(ids: Array<Int>, titles: Array<String>, values: Array<String>, value: String, onCreated: ((MenuItem2) -> Unit)?): List<MenuItem2> {
        val count = minOf(ids.size, titles.size, values.size)
        val list = ArrayList<MenuItem2>(count)
        for (i in 0 until count) {
            val item = MenuItem2(titles[i], i, count, ids[i], null, MDSingleSelectItemData(values[i], value == values[i]))
            onCreated?.invoke(item)
            list.add(item)
        }
        return list
    }
}

/** A row with [data] deciding its widget. */
fun settingsData(id: Int, title: String, position: Int, groupSize: Int, data: Any?, summary: String?): MenuItem2 =
    MenuItem2(title, position, groupSize, id, summary, data)

/** A group title. */
fun settingsHeaderData(title: String): MenuItem2 = SettingItems.header(title)

/** A row leading to the navigation action [actionId]; without one the tap goes to onItemClick. */
fun settingsMenuData(id: Int, title: String, actionId: Int?, position: Int = 0, groupSize: Int = 1, summary: String? = null): MenuItem2 =
    MenuItem2(title, position, groupSize, id, summary, MenuData(actionId, null))

/** A row picking one of [entries] in a dialog; [value] is the current entry of [entryValues]. */
fun settingsListData(id: Int, title: String, value: String?, entries: List<String>, entryValues: List<String>, position: Int, groupSize: Int): MenuItem2 =
    MenuItem2(title, position, groupSize, id, null, ListItemData().also {
        it.value = value
        it.entries = entries
        it.entryValues = entryValues
    })
