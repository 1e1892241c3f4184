/*
 * Parcelable value holding a required config, an optional second config and two flags. They are
 * written to and read from a Parcel in one fixed order: configBean, configForHBean, isRead,
 * isDefaultForH. equals and hashCode cover all four fields; a null configForHBean equals only null
 * and hashes as 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrevo.mhview.databean.room.config.MHConfigBean;

public final class RequestBean3 implements Parcelable {
   public final MHConfigBean configBean;
   public final MHConfigBean configForHBean;
   public final boolean isRead;
   public final boolean isDefaultForH;
   public static final Parcelable.Creator<RequestBean3> CREATOR = new Parcelable.Creator<RequestBean3>() {
      // Reads the fields in the order writeToParcel writes them.
      @Override
      public RequestBean3 createFromParcel(Parcel parcel) {
         // Both beans are read with MHConfigBean's class loader, so readParcelable can rebuild
         // them.
         ClassLoader loader = MHConfigBean.class.getClassLoader();
         MHConfigBean configBean = parcel.readParcelable(loader);
         MHConfigBean configForHBean = parcel.readParcelable(loader);
         // Booleans travel as ints, and any nonzero int reads back as true.
         return new RequestBean3(configBean, configForHBean, parcel.readInt() != 0, parcel.readInt() != 0);
      }

      @Override
      public RequestBean3[] newArray(int size) {
         return new RequestBean3[size];
      }
   };

   public RequestBean3(MHConfigBean configBean, MHConfigBean configForHBean, boolean isRead, boolean isDefaultForH) {
      // getClass throws NullPointerException for a null configBean; configForHBean may be null.
      configBean.getClass();
      this.configBean = configBean;
      this.configForHBean = configForHBean;
      this.isRead = isRead;
      this.isDefaultForH = isDefaultForH;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RequestBean3)) {
         return false;
      }
      RequestBean3 that = (RequestBean3) other;
      if (!java.util.Objects.equals(this.configBean, that.configBean)) {
         return false;
      }
      if (!java.util.Objects.equals(this.configForHBean, that.configForHBean)) {
         return false;
      }
      if (this.isRead != that.isRead) {
         return false;
      }
      return this.isDefaultForH == that.isDefaultForH;
   }

   @Override
   public final int hashCode() {
      int hash = this.configBean.hashCode() * 31;
      MHConfigBean forH = this.configForHBean;
      // hash = ((config*31 + forH)*31 + isRead)*31 + isDefaultForH, where Boolean.hashCode gives
      // 1231 for true and 1237 for false, and a null configForHBean adds 0.
      int combined = ((hash + (forH == null ? 0 : forH.hashCode())) * 31 + Boolean.hashCode(this.isRead)) * 31;
      return Boolean.hashCode(this.isDefaultForH) + combined;
   }

   @Override
   public final String toString() {
      return "RequestBean(configBean=" + this.configBean + ", configForHBean=" + this.configForHBean + ", isRead=" + this.isRead + ", isDefaultForH=" + this.isDefaultForH + ")";
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.getClass();
      dest.writeParcelable(this.configBean, flags);
      dest.writeParcelable(this.configForHBean, flags);
      // Writes 1 for true and 0 for false, in the order createFromParcel reads them back.
      dest.writeInt(this.isRead ? 1 : 0);
      dest.writeInt(this.isDefaultForH ? 1 : 0);
   }
}
