package unnamed

/**
 * One row of a settings list. [position] is the row's index inside its group and [groupSize]
 * the group's row count (they pick the rounded corners of the row's ListItemLayout). A row with
 * neither [id] nor [data] is a group header. [data] decides the row's widget: SwitchItemData,
 * MDSingleSelectItemData, ListItemData, RangeItemData, IconData, NavigationSwitchData,
 * IconButtonData, TextData or MenuData.
 */
open class MenuItem2(
    @JvmField val title: String?,
    @JvmField val position: Int = 0,
    @JvmField val groupSize: Int = 0,
    @JvmField val id: Int? = null,
    @JvmField var summary: String? = null,
    @JvmField var data: Any? = null,
    @JvmField var enable: Boolean = true,
) {

    /**
     * The form Java callers use: [mask] is the Kotlin default-argument mask (bit n set = the
     * n-th argument takes its default), so 64 keeps every argument but [enable] and 126 keeps
     * only the title.
     */
    constructor(title: String?, position: Int, groupSize: Int, id: Int?, summary: String?, data: Any?, mask: Int) : this(
        title,
        if (mask and 2 != 0) 0 else position,
        if (mask and 4 != 0) 0 else groupSize,
        if (mask and 8 != 0) null else id,
        if (mask and 16 != 0) null else summary,
        if (mask and 32 != 0) null else data,
        true,
    )

    val itemId: Int? get() = id

    val payload: Any? get() = data

    val extra: Any? get() = data

    val groupIndex: Int get() = position

    val isHeader: Boolean get() = id == null && data == null

    /** A hidden row stays in the list but takes no space. */
    var isVisible: Boolean = true

    /** The checked state of a check or switch row; setting it replaces the row's data. */
    var toggleState: ToggleState?
        get() = data as? ToggleState
        set(value) {
            data = value
        }

    fun switchData(): SwitchItemData? = data as? SwitchItemData

    fun singleSelectData(): MDSingleSelectItemData? = data as? MDSingleSelectItemData

    /** The option a single-choice row stands for, once it is the selected one. */
    fun selectedOption(): MDSingleSelectItemData? = singleSelectData()?.takeIf { it.isSelect }

    fun listData(): ListItemData? = data as? ListItemData

    fun rangeData(): RangeItemData? = data as? RangeItemData

    fun sliderConfig(): RangeItemData? = rangeData()

    fun mainSwitchData(): NavigationSwitchData? = data as? NavigationSwitchData

    fun navigationSwitchData(): NavigationSwitchData? = mainSwitchData()

    fun iconData(): IconData? = data as? IconData

    override fun toString(): String =
        "MenuItem2(title=$title, position=$position, groupSize=$groupSize, id=$id, summary=$summary, data=$data, enable=$enable)"
}
