/*
 * Parcelable value pairing an index with a size. It is compared and hashed by both fields and
 * written to a parcel as two longs, index first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZipImageIndexData implements Parcelable {
   public static final Creator<ZipImageIndexData> CREATOR = new ZipImageIndexDataCreator(1);
   public final long index;
   public final long size;


   public ZipImageIndexData(long index, long size) {
      this.index = index;
      this.size = size;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ZipImageIndexData)) {
         return false;
      } else {
         ZipImageIndexData data = (ZipImageIndexData)other;
         // Two instances are equal only when both index and size match.
         return this.index != data.index?false:this.size == data.size;
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields with the usual 31 multiplier, consistent with equals.
      return Long.hashCode(this.index) * 31 + Long.hashCode(this.size);
   }

   @Override
   public String toString() {
      return StringFormatter.format(this.index, "MHZipImageIndexData(index=", ", size=").append(this.size).append(")").toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The order matters: the creator must read index before size to rebuild the same value.
      parcel.writeLong(index);
      parcel.writeLong(size);
   }
}
