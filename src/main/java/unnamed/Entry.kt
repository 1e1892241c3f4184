/*
 * Saves MHColorView's colour alongside the view's parent state, so the colour survives being
 * written to a Parcel and rebuilt from it through CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** The saved state of MHColorView: the colour on top of the view's own state. */
class Entry : View.BaseSavedState {
    val color: Int

    constructor(color: Int, superState: Parcelable?) : super(superState) {
        this.color = color
    }

    /**
     * Reads in the same order writeToParcel writes: the parent state first, then the colour.
     */
    private constructor(source: Parcel) : super(source) {
        color = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entry> = object : Parcelable.Creator<Entry> {
            // The platform calls this when it restores the view's state.
            override fun createFromParcel(source: Parcel): Entry = Entry(source)
            override fun newArray(size: Int): Array<Entry?> = arrayOfNulls(size)
        }
    }
}
