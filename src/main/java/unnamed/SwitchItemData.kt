package unnamed

/** Data of a row with a trailing switch. */
class SwitchItemData(checked: Boolean) : ToggleState(checked) {
    /** Kotlin callers read the state as `value`. */
    var value: Boolean
        get() = checked
        set(v) {
            checked = v
        }
}
