package unnamed

/** A value a block fills for its caller (kotlin.jvm.internal.Ref.ObjectRef under the app's name; [kind] kept from the caller). */
class Ref(@JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}

/** A Boolean a block fills for its caller (kotlin.jvm.internal.Ref.BooleanRef; null until set). */
class BooleanRef {
    @JvmField
    var value: Boolean? = null
}
