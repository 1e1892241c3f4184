/*
 * Parcelable result holding a list type with a new and an old index. It has value equality over
 * all three fields and is written to a parcel as the type name followed by both indices.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowIndexResult implements Parcelable {

    /**
     * Reading back goes through ParcelableSwitchCreator, which must consume the fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ShowIndexResult> CREATOR = new ParcelableSwitchCreator(16);

    public final ListType showType;
    public final int index;
    public final int oldIndex;

    public ShowIndexResult(ListType showType, int i, int i2) {
        this.showType = showType;
        this.index = i;
        this.oldIndex = i2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowIndexResult)) {
            return false;
        }
        ShowIndexResult showIndexResult = (ShowIndexResult) obj;
        if (this.showType != showIndexResult.showType) {
            return false;
        }
        if (this.index != showIndexResult.index) {
            return false;
        }
        return this.oldIndex == showIndexResult.oldIndex;
    }

    public final int hashCode() {
        // The type's hash is multiplied by 31 and mixed with index through SqlRunner.mixInt, then
        // oldIndex's hash is added.
        return Integer.hashCode(this.oldIndex) + SqlRunner.mixInt(this.index, this.showType.hashCode() * 31, 31);
    }

    public final String toString() {
        return "ResultBean(showType=" + this.showType + ", index=" + this.index + ", oldIndex=" + this.oldIndex + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // The enum is written by name, so the parcel stays readable only while that constant name
        // exists.
        dest.writeString(this.showType.name());
        dest.writeInt(this.index);
        dest.writeInt(this.oldIndex);
    }
}
