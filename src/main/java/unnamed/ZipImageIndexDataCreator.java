package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator whose type depends on kind. Kind 1 reads a ZipImageIndexData (index, then
 * size), the order ZipImageIndexData.writeToParcel writes.
 */
public final class ZipImageIndexDataCreator implements Parcelable.Creator {
   public final int kind;

   public ZipImageIndexDataCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      switch(kind) {
      case 1:
         return new ZipImageIndexData(parcel.readLong(), parcel.readLong());
      default:
         throw new IllegalArgumentException("unknown creator kind " + kind);
      }
   }

   @Override
   public Object[] newArray(int size) {
      switch(kind) {
      case 1:
         return new ZipImageIndexData[size];
      default:
         throw new IllegalArgumentException("unknown creator kind " + kind);
      }
   }
}
