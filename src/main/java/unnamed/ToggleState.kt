package unnamed

/** Data of a row with a trailing check box; also the base of [SwitchItemData]. */
open class ToggleState(@JvmField var checked: Boolean) {
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass && (other as ToggleState).checked == checked
    override fun hashCode(): Int = checked.hashCode()
    override fun toString(): String = "${javaClass.simpleName}(checked=$checked)"
}
