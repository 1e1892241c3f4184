/*
 * Exposes the disk cache size limit as a read-write property of a single shared instance, stored
 * through an IntPref built with "mh_view" and "disk_cache_max_size".
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DiskCacheSettings {
   public static final DiskCacheSettings INSTANCE = new DiskCacheSettings();
   public static final IntPref diskCacheMaxSizeKey;
   public static final KProperty[] properties;

   static {
      // The getter and setter pass this property reference, properties[0], to IntPref along with
      // the owner.
      PropertyReference1Impl reference = new PropertyReference1Impl(DiskCacheSettings.class, "diskCacheMaxSize", "getDiskCacheMaxSize()I", 0);
      properties = new KProperty[]{Reflection.property1(reference)};
      diskCacheMaxSizeKey = new IntPref(5, "mh_view", "disk_cache_max_size");
   }

   /** The most the disk cache may hold, in GiB (MhCacheManager). */
   public final int getDiskCacheMaxSize() {
      return diskCacheMaxSizeKey.getValue(this, properties[0]);
   }

   public final void setDiskCacheMaxSize(int value) {
      diskCacheMaxSizeKey.setValue(this, properties[0], value);
   }
}
